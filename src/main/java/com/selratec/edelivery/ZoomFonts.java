/*
 * A bitmap font with one PNG image per character of a fixed alphabet, in the colour chosen by a
 * folder prefix. loadImages builds the image array index by index, in step with charset, so image
 * i draws charset[i].
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Image;

import mwt.Font;

public class ZoomFonts  extends Font{

        /**
         * Folder prefixes that are joined into each image path.
         */
        final static String WHITE="w/";
        final static String BLUE="b/";

        // used alphabet
        final static char[] charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789*.:\\/".toCharArray();


        public ZoomFonts(Image[] images,char[] charset,int style) {
               super(images,charset,style);
        }
        

        public static Image[] loadImages(String type)
	{

            // Example path: BLUE and 'A' give "/mwt/b/65.png". If one image fails to load, the
            // loop stops there, the later slots stay null and the array is still returned.
            Image[] images=new Image[charset.length];

            try
      	    { 

                for( int i=0; i < charset.length;i++)
    		     { 


                    // load /mwt/<type><char code>.png from the jar
                    images[i] = Image.createImage("/mwt/"+type+(int) charset[i]+".png");
		     }
      		}
      		catch(Exception e)
      		{

            		e.printStackTrace();
  	  	}

                return images;
    	}
}

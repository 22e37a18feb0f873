/*
 * A "please wait" screen: a label above a row of five indicator buttons, with one lit at a time,
 * and the lit one moves forward on each paint. The constructor loads on and off image skins and
 * builds two sets of five buttons at the same positions, one set per skin. Each paint advances a
 * counter and, for each slot, adds the on or off button to the window. run() repaints in a loop,
 * so the lit slot moves about once per frame. The counter, the skins and the button vectors are
 * static, so every instance shares them.
 */
package com.selratec.edelivery;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mwt.Button;
import mwt.Component;
import mwt.EventListener;
import mwt.Label;
import mwt.Skin;

public class ZoomCanvasWaiting extends Canvas implements Runnable,EventListener{

    ZoomWindow win;
    Display disp;
    final int ACTION_BACK=1;
    boolean exit;
    int width,height;
    /**
     * Starts at -1 so the first paint raises it to 0 and lights slot 0.
     */
    static int on=-1;
    static ZoomImageSkin skin_on,skin_off;
    static Vector arrayButtonsOn=new Vector();
    static Vector arrayButtonsOff=new Vector();

    public ZoomCanvasWaiting(Display d) {

        disp = d;
        // Slot i sits at x = width/2 - 70 + 20*i; for width 240 that gives 50, 70, 90, 110 and
        // 130.
        int space_x=20;
        width = getWidth();
        height = getHeight();



        try{
            skin_on = new ZoomImageSkin(Image.createImage("/mwt/on.png"));
            skin_off = new ZoomImageSkin(Image.createImage("/mwt/off.png"));

        }catch(Exception e){e.printStackTrace();}



        // The default skin is static and read when a button is created, so switching it between
        // the two loops gives each vector its own image.
        Button.setDefaultSkin(0,skin_on);

        for(int i=0;i<5;i++){

           // Empty 20x20 buttons whose listener is this canvas; processEvent ignores their events.
           arrayButtonsOn.addElement(new ZoomButtonB(width/2-70+(space_x*i),40,20,20,"",this,0));

        }

        Button.setDefaultSkin(0,skin_off);

        for(int i=0;i<5;i++){

           arrayButtonsOff.addElement(new ZoomButtonB(width/2-70+(space_x*i),40,20,20,"",this,0));

        }


        ZoomFonts font = new ZoomFonts(ZoomFonts.loadImages(ZoomFonts.BLUE), ZoomFonts.charset,0);
        Label.setDefaultFont(0,font);

        // Window colours kept locally, not the shared eDelivery.winColors.
        int[] winColors = {0xebebeb, /* background*/
                            0xebebeb, /* focus element */
                            0xffffff, /* frame */
                            0x71a0e8, /* border */
                            0xffffff /* shadow */};

        win = new ZoomWindow(10,50,300,100);
        win.setSkin(0, new Skin(winColors));

        win.add(new Label(width/2-70,10,200,20,"Por Favor Espere..."));


        win.setFocusFirst();
    }

    public void run () {
        try {
            while (!exit) {
                repaint();
                serviceRepaints();
                Thread.sleep(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Events from the indicator buttons are ignored.
     */
    public void processEvent(int event, Component component, Object[] obj) {
    }

    protected void keyPressed(int keyCode) {

        int ACTION = eDelivery.canvas.getGameAction(keyCode);

        switch(ACTION)
        {
            case Canvas.DOWN:
                win.setFocusNext();
            break;
            case Canvas.UP:
                win.setFocusPrevious();
            break;
            // FIRE does nothing on this screen.
            case Canvas.FIRE:
            break;

            default:

                    System.out.println("Nothing");

        }

        // Each key is still passed on to the window after the switch.
        win.setKeyState(keyCode, 1, true);

    }

    protected void keyReleased(int keyCode) {
    }

    public void paint (Graphics g) {

        try {
            Image poweredImg = Image.createImage("/mwt/zoom_top.png");
            g.drawImage(poweredImg, width/2, 0, Graphics.TOP|Graphics.HCENTER);
            // Counts paints; on%5 picks the lit slot.
            on++;


            // light up one indicator per frame, cycling through the five
            for(int i=0;i<5;i++){


                // Example: after the eighth paint, on is 7 and 7%5 is 2, so slot 2 gets the on
                // button and the other four get off buttons.
                if(i==on%5)
                {
                win.add((ZoomButtonB)arrayButtonsOn.elementAt(i));
                }
                else
                {
                win.add((ZoomButtonB)arrayButtonsOff.elementAt(i));
                }

            }



            win.paint(g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

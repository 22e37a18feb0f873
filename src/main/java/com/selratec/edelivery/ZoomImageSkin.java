/*
 * A skin that draws one image centred in the component's area.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mwt.Skin;

public class ZoomImageSkin  extends  Skin{

    Image image;

    ZoomImageSkin(Image image){

            this.image=image;
    }

    protected void paint(Graphics g, int width, int height) {
        // Centre anchoring: on a 20x20 button the image centre lands at (10,10), whatever the
        // image size.
        g.drawImage(image, width/2, height/2, Graphics.VCENTER | Graphics.HCENTER);
    }

    // used by clone
    private ZoomImageSkin(){}

    /**
     * The private constructor gives an empty instance and copy fills it, so the clone shares the
     * same Image object.
     */
    public Skin clone () {
        ZoomImageSkin t = new ZoomImageSkin();
        copy(t);
        return t;
    }

    /**
     * clone passes a ZoomImageSkin, so this overload is the one chosen; it copies the base skin
     * state and then the image reference.
     */
    protected void copy (ZoomImageSkin skin) {
        super.copy(skin);
        skin.image=image;
}

}

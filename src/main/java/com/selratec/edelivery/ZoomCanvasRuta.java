/*
 * A route-entry screen: a window with a title bar, a "Ruta:" label, a text box and an "Ingresar"
 * button, drawn under a header image. Pressing fire clicks the button. This canvas is the button's
 * listener, so processEvent starts a ZoomNetworkManager on its own thread with the typed route and
 * the GUIAS action, and keeps it in eDelivery.Nmanager. Button and Label font and skin defaults
 * are static, so each one must be set before the components that should use it are created. run()
 * repaints while exit is false.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mwt.Button;
import mwt.Component;
import mwt.EventListener;
import mwt.Label;
import mwt.Skin;

public class ZoomCanvasRuta extends Canvas implements Runnable,EventListener{

    ZoomWindow win;
    Display disp;
    final int ACTION_EXIT=1;
    boolean exit;
    int width,height;
    Button btt=null;
    ZoomTextBox txtBoxRuta=null;

    public ZoomCanvasRuta(Display d) {

        disp = d;
        width = getWidth();
        height = getHeight();

        // Two bitmap fonts: blue for the label, text box and Ingresar button, and white for the
        // title bar.
        ZoomFonts font = new ZoomFonts(ZoomFonts.loadImages(ZoomFonts.BLUE), ZoomFonts.charset,0);
        ZoomFonts fontW = new ZoomFonts(ZoomFonts.loadImages(ZoomFonts.WHITE), ZoomFonts.charset,0);
        Label.setDefaultFont(0,font);


        win = new ZoomWindow(10,50,300,100);
        win.setSkin(0, new Skin(eDelivery.winColors));


        txtBoxRuta = new ZoomTextBox(140,30,50,20,font);

        // The white font and title skin become the static defaults just before bttTitulo is built,
        // so only the title button picks them up.
        Button.setDefaultFont(0,fontW);

        Button.setDefaultSkin(0, new Skin(eDelivery.TbttColors));

        ZoomButtonB bttTitulo = new ZoomButtonB(5,3,280,20,"Ingresar Ruta", this, 1);
        // Not focusable, so focus cycling with UP and DOWN skips the title bar.
        bttTitulo.setFocusable(false);

        // Defaults for states 0, 1 and 2 are switched back to the blue font before the Ingresar
        // button is created.
        Button.setDefaultFont(0,font);
        Button.setDefaultFont(2,font);
        Button.setDefaultFont(1,font);


        Button.setDefaultSkin(2, new Skin(eDelivery.bttColorsP));
        Button.setDefaultSkin(0, new Skin(eDelivery.bttColors));

        // The left edge is width/2 - 50; on a 240-pixel-wide canvas that is x = 70.
        btt = new Button(((width/2)-50),60,65,20,"Ingresar", this, 1);

        win.add(new Label(100,31,60,20,"Ruta: "));

        win.add(txtBoxRuta);
        win.add(btt);
        win.add(bttTitulo);
        win.setFocusFirst();
    }

    /**
     * Any event that reaches this listener starts a guide download, whatever its type or source
     * component.
     */
    public void processEvent(int event, Component component, Object[] obj) {

        System.out.println("Event: "+txtBoxRuta.text);
        System.out.println("Descargando Guias");

        /* Aqui descargaremos guias */
        eDelivery.Nmanager = new ZoomNetworkManager(txtBoxRuta.text.toString(),ZoomNetworkManager.GUIAS);
        // The network call runs on its own thread, so the canvas keeps handling keys and repaints
        // meanwhile.
        new Thread(eDelivery.Nmanager).start();
    }

    public void run () {
        try {
            while (!exit) {
                repaint();
                serviceRepaints();
                // The 1 ms sleep lets other threads run between frames.
                Thread.sleep(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void keyPressed(int keyCode) {

        System.out.println("KeyCode:");
        System.out.println(keyCode);
        // The game action is taken from the canvas published in eDelivery.canvas, not from this
        // instance.
        int ACTION = eDelivery.canvas.getGameAction(keyCode);

        switch(ACTION)
        {
            case Canvas.DOWN:
                win.setFocusNext();
            break;
            case Canvas.UP:
                win.setFocusPrevious();
            break;
            case Canvas.FIRE:

                    System.out.println("FIRE");
                    // FIRE clicks the Ingresar button no matter which component has focus.
                    btt.click();

            break;

            default:

                    System.out.println("Nothing");

        }

        // Every key, including UP, DOWN and FIRE, is also passed on to the window after the
        // switch.
        win.setKeyState(keyCode, 1, true);

    }

    protected void keyReleased(int keyCode) {
    }

    public void paint (Graphics g) {

        try {

            // The header image is loaded again on every paint; if it fails, the exception skips
            // win.paint because both are in the same try.
            Image poweredImg = Image.createImage("/mwt/zoom_top.png");
            g.drawImage(poweredImg, width/2, 0, Graphics.TOP|Graphics.HCENTER);
            win.paint(g);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

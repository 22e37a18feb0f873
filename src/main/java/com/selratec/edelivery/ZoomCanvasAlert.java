/*
 * Shows one message, picked by index from MSGs, with a single Aceptar button, then returns to a
 * manager state given by the caller. The constructor builds the window and labels, and run
 * repaints it in a loop. A FIRE key press clicks the button, which leads into processEvent. For
 * the NEWVER type, processEvent first asks the platform to open the download URL, then switches
 * state.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mwt.Button;
import mwt.Component;
import mwt.EventListener;
import mwt.Label;
import mwt.Skin;

/**
 * This Canvas opens when some alert message needs to be displayed. Used for login incorrect, error connection, etc.
 */
public class ZoomCanvasAlert extends Canvas implements Runnable, EventListener
{
    ZoomWindow win;
    Display disp;

    final int ACTION_BACK = 1;

    boolean exit = false;
    int width, height; 

    Button btt = null;
    ZoomTextBox txtBoxLogin = null, txtBoxPassword = null;

    /**
     * returnCanvas starts at ACTION_BACK, but the constructor always overwrites it with the state
     * passed in.
     */
    int type = 0, currMSG = 0, returnCanvas = ACTION_BACK;

    static final String[] MSGs = {"Usuario o Clave incorrectas.",
            "No se encuentra el servidor.", "No hay Guias pendientes.",
            "No hay nuevas versiones.", "Version Disponible. Descargar!"};
    /**
     * Each constant is the index of its text in MSGs, e.g. NOGUIAS = 2 selects "No hay Guias
     * pendientes."; a type outside 0..4 makes the constructor throw at MSGs[t].
     */
    static final int NOLOGIN = 0, NOCONN = 1, NOGUIAS = 2, NONEWVER = 3, NEWVER = 4;
    /**
     * Set by each alert from its type.
     */
    static boolean try_again = true;
    
    /**
     * Constructor
     *
     * @param d Display
     * @param t Message type (index into MSGs)
     * @param returnCanvas State to return to after accepting
     */
    public ZoomCanvasAlert(Display d, int t, int returnCanvas)
    {
        disp = d;
        this.returnCanvas = returnCanvas;
        this.type = t;
        // Only NOLOGIN and NOCONN show the retry hint.
        try_again = t <= NOCONN;

        // Get Window Dimensions
        width = getWidth();
        height = getHeight();

        // Define the fonts        
        ZoomFonts font = new ZoomFonts(ZoomFonts.loadImages("b/"), ZoomFonts.charset, 0);
        Label.setDefaultFont(0, font);
        int[] winColors = {0xEBEBEB, 0xEBEBEB,0xFFFFFF,0x71A0E8,0xFFFFFF};

        // Define main window
        win = new ZoomWindow(10, 50, 300, 100);
        win.setSkin(0, new Skin(winColors));
        
        // Button defaults are set by static calls, so they are shared class-wide; they are set
        // here, before btt is built below.
        Button.setDefaultFont(0, font);
        Button.setDefaultFont(2, font);
        Button.setDefaultFont(1, font);
        Button.setDefaultSkin(0, new Skin(eDelivery.bttColors));
        Button.setDefaultSkin(1, new Skin(eDelivery.bttColorsF));
        Button.setDefaultSkin(2, new Skin(eDelivery.bttColorsP));
        
        // On a 320-pixel-wide screen this puts the button at x = 110, and the message label below
        // at x = 60.
        btt = new Button(width/2-50, 60, 65, 25, " Aceptar ", this, ACTION_BACK);
        
        win.add(btt);

        // Create Labels [ Mensajes ]
        win.add(new Label(width/2-100, 10, 200, 20, MSGs[t]));
        
        // With try_again false, as for NOGUIAS, the window holds only the button and the one
        // message label.
        if (try_again)
            win.add(new Label(width/2-70, 30, 200, 20, "Intente de nuevo"));

        // Finish Window    
        win.setFocusFirst();
    }

    /**
     * Thread Run Method
     */
    public void run() 
    {
        try 
        {
            // Loops until exit turns true; an exception, such as an interrupt during sleep, ends
            // the loop after printing its trace.
            while (!this.exit)
            {                
                this.repaint();
                this.serviceRepaints();
                Thread.sleep(1);
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Aceptar Click Event Handler
     */
    public void processEvent(int event, Component component, Object[] obj) 
    {
        if (type == NEWVER)
        {
            try
            {
                // platformRequest returns true when the MIDlet must exit before the platform can
                // fetch the JAR, and only then is the MIDlet destroyed; otherwise, or after an
                // exception, control falls through to the state switch.
                eDelivery.instance.notifyPaused();
                if (eDelivery.instance.platformRequest(ZoomConf.jar_url))
                    eDelivery.instance.notifyDestroyed();   
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        eDelivery.manager.setCurrentState(returnCanvas);
    }

    /**
     * Key Pressed Event Handler
     */
    protected void keyPressed(int keyCode) 
    {
        // The game action comes from eDelivery.canvas rather than this canvas, and FIRE clicks btt
        // directly, whatever component holds focus.
        int ACTION = eDelivery.canvas.getGameAction(keyCode);
        switch (ACTION)
        {
            case Canvas.UP : 
            {
                win.setFocusPrevious();
            }break;

            case Canvas.DOWN : 
            {                    
                win.setFocusNext();
            }break;
    
            case Canvas.FIRE : 
            {
                btt.click();
            }break;
    
            default : 
            {
                System.out.println("Nothing");
            }
        }

        // Every key press, handled above or not, is also passed to the window.
        win.setKeyState(keyCode, 1, true);
    }

    protected void keyReleased(int keyCode) 
    {
    }

    /**
     * Screen Rendering
     */
    public void paint(Graphics g) 
    {
        try 
        {
            // The header image is loaded again on each paint; if loading fails, the exception also
            // skips win.paint for that frame.
            g.drawImage(Image.createImage("/mwt/zoom_top.png"), width/2, 0, Graphics.TOP | Graphics.HCENTER);
            win.paint(g);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}

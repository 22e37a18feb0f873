/*
 * A screen state machine that runs on its own thread. Other code calls setCurrentState, which
 * clears canvas_set. The run loop sees that, shows a transition canvas, builds the canvas for the
 * new state, publishes it in eDelivery.canvas and makes it current. Between changes the loop keeps
 * calling repaint on the current canvas. closeApp ends the loop, after which the MIDlet is
 * destroyed. The static erromsg and returnCanvas carry the arguments for the ALERT screen and must
 * be set before switching to ALERT.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public class ZoomManager implements Runnable{

    final static int INICIO=1;
    final static int ALERT=2;
    final static int RUTA_SEL=3;
    final static int MENU=4;
    final static int GUIAS=5;
    final static int WAIT=6;
    final static int LIQ=7;
    final static int DET=8;
    
    Canvas current_canvas = null;
    int test_counter=0;
    static int detguia=0;


    Display disp;
    // Volatile: other threads set these while run() spins on them.
    volatile boolean canvas_set=false;
    int current_state=INICIO;
    static int erromsg=0;
    volatile boolean close=false;

    static int returnCanvas;


    public ZoomManager(Display d)
    {

        disp=d;

    }

    public void closeApp()
    {
        close=true;
    }

    public void run()
    {

        try
        {
            while(!close)
            {
                if(!canvas_set)
                {
                    // Marked before the screen is built, so a state set meanwhile is not lost.
                    canvas_set=true;

                    //Show Transition
                    System.out.println("Before Instancing: "+current_state);
                    // The transition canvas stays on screen while the new canvas's constructor
                    // loads fonts and images.
                    eDelivery.disp.setCurrent(new ZoomTransCanvas());

                    // An unknown state falls to default, so the previous canvas is kept and made
                    // current again.
                    switch(current_state)
                    {
                        case INICIO:
                                System.out.println("Instancing Login");
                                current_canvas=new ZoomCanvasLogin(eDelivery.disp);
                        break;

                        case ALERT:
                                current_canvas=new ZoomCanvasAlert(eDelivery.disp,erromsg,returnCanvas);
                        break;

                        case RUTA_SEL:
                                current_canvas=new ZoomCanvasRuta(eDelivery.disp);
                        break;

                        case MENU:
                                current_canvas= new MenuCanvas(eDelivery.disp);
                        break;

                        case GUIAS:
                                current_canvas = new ZoomCanvasGuias(eDelivery.disp);
                        break;

                        case WAIT:
                                current_canvas = new ZoomCanvasWaiting(eDelivery.disp);

                        break;

                        case LIQ:
                                current_canvas = new ZoomCanvasLiq(eDelivery.disp);
                        break;

                        case DET:
                            //Aqui instancia el detalle
                            current_canvas = new ZoomCanvasDetalles(eDelivery.disp);
                        break;

                        default:
                        break;
                    }

                    // Published before it is shown, because the canvases' keyPressed handlers call
                    // eDelivery.canvas.getGameAction.
                    eDelivery.canvas=current_canvas;
                    eDelivery.disp.setCurrent(current_canvas);
                    current_canvas.repaint(0, 0, 320, 220);
                }

                // Runs on every pass of the loop with no sleep between calls.
                current_canvas.repaint();

            }
            System.out.println("Saliendo...");
            eDelivery.instance.notifyDestroyed();

        }
        catch(Exception e)
        {
                // An exception ends the loop and the thread, and notifyDestroyed is not reached.
                e.printStackTrace();
        }
    }

    public void test_func()
    {

        System.out.println("TESTING Manager...");
    }

    /**
     * current_state is written before the volatile canvas_set, so the run thread sees the new
     * state once it reads the cleared flag.
     */
    public void setCurrentState(int state)
    {
        current_state=state;
        canvas_set=false;
    }

}

package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;

import mwt.Window;

/**
 * Window whose getFocusAction turns a key code into a focus action through
 * eDelivery.canvas.getGameAction: UP and LEFT give 4, DOWN and RIGHT give 2, FIRE gives 1, and any
 * other action gives 0.
 */
public class ZoomWindow extends Window {
    
    public ZoomWindow(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public int getFocusAction(long key) {

       System.out.println("getFocusAction");
       System.out.println(eDelivery.canvas.getGameAction((int)key));

       // traduce la accion de juego a la accion de foco de la ventana
       switch (eDelivery.canvas.getGameAction((int)key)) {
            case Canvas.UP:
            case Canvas.LEFT:
                return 4;

            case Canvas.DOWN:
            case Canvas.RIGHT:
                return 2;

            case Canvas.FIRE:
                return 1;
        }

        return 0;
    }    
}

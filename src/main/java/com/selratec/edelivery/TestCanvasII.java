package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Test Class - draws a blue square
 */
public class TestCanvasII extends Canvas
{
    public void paint(Graphics g) 
    {        
        // 0xRRGGBB blue; the square is 40x40 at x=0, y=50.
        g.setColor(0x000000FF);
        g.fillRect(0, 50, 40, 40);
    }
}

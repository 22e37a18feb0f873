package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Test Class - draws a red square
 */
public class TestCanvas extends Canvas
{
    public void paint(Graphics g) 
    {        
        // 0xRRGGBB red; the square is 40x40 at x=0, y=50.
        g.setColor(0x00FF0000);        
        g.fillRect(0, 50, 40, 40);
    }
}

package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Blank canvas that paints its whole area white and shows nothing else.
 */
public class ZoomTransCanvas extends Canvas{


   public ZoomTransCanvas(){}

	public void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0,0,this.getWidth(),this.getHeight());
	}
}

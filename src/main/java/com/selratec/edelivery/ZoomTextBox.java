/*
 * A one-line text entry component for the mwt toolkit. keyEvent edits the buffer and paint draws
 * it, with a blinking block cursor while the window's focus is on it. cursor is shared by both,
 * and keyEvent keeps it at the end of the text.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Graphics;

import mwt.Component;
import mwt.Font;
import mwt.Window;

public class ZoomTextBox extends Component {

    StringBuffer text = new StringBuffer();
    int cursor = 0;
    int cursorWait;

    private static int CURSOR_WAIT = 10;
    private static int[] CURSOR_COLOR = {0x71A0E8, 0xEBEBEB};
    int cursorColor;

    final Font font;

    int align = Graphics.LEFT | Graphics.BOTTOM;

	/**
	 * When true, keyEvent ignores every key but still reports it as handled.
	 */
	boolean writeonly = false;


    public ZoomTextBox(int x, int y, int w, int h, Font font) {
        super(x, y, w, h, false);
        this.font = font;
    }

	 public void setWriteOnly(boolean value)
	 {
	 	 this.writeonly = value;
	 }

    public void setAlignment(int Align) {
        this.align = Align;
    }

    protected boolean keyEvent(long key, Window window) {

		  if(!writeonly)
		  {

		 	 int Charkey = (int)key;
			 System.out.println("Charkey: "+Charkey);

			 // Codes 32 to 127 are stored as their char; since cursor sits at text.length(), a
			 // space is appended and then overwritten, so each key adds one character at the end.
			 if ((Charkey > 31) && (Charkey < 128)) {
		        // add to the text
		        if (cursor == text.length()) {
		            text.append(' ');
		        }
		        char c = (char)key;
		        text.setCharAt(cursor, c);
		        cursor++;
			} else if (Charkey == 8 && text.length() > 0) {
				// Code 8 removes the character before the cursor; the length check keeps an empty
				// box from deleting at index -1.
				text.deleteCharAt(cursor - 1);
		        cursor--;
			}
		}

		return true;
    }

    protected void paint(Graphics g, Window window) {
        // draw the components
        boolean focused = (window.getFocus() == this);

        // draw white background
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);

        if (focused) {
            // draw blinking cursor
            cursorWait++;
            // The cursor color flips every CURSOR_WAIT paints, so the blink rate follows how often
            // the window repaints.
            if (cursorWait == CURSOR_WAIT) {
                cursorWait = 0;
                cursorColor = (cursorColor == 0)?1:0;
            }
            g.setColor(CURSOR_COLOR[cursorColor]);
            char cursorChar = (cursor == text.length())?' ':text.charAt(cursor);
            int x = font.getWidth(text.toString().substring(0, cursor));
            // x is the width of the text before the cursor. The -8 here and the +8 below cancel
            // out except at cursor 0, where the block is drawn at 8; with a prefix 30 wide, the
            // block starts at 30.
            if (cursor > 0) {
                x -= 8;
            }
            g.fillRect(x + 8, 0, font.getWidth(cursorChar + ""), 16);
        }

        // draw text
        font.write(g, text.toString(), 6, -3, getWidth() - 4, getHeight(), align);

        // draw border
        g.setColor(0);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

        g.setColor(0xC6C6C6);
        g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
    }

}

/*
 * A single-line password field. The typed characters go into realtext, and text holds a mask of
 * '*' of the same length. cursor indexes both buffers and always equals their length, because
 * typing only appends and backspace only removes the last character. keyEvent handles printable
 * ASCII and backspace. paint draws the background, a blinking cursor block, the masked text and a
 * two-tone border.
 */
package com.selratec.edelivery;

import javax.microedition.lcdui.Graphics;

import mwt.Component;
import mwt.Font;
import mwt.Window;

public class ZoomPasswordBox extends Component {

        final StringBuffer text = new StringBuffer ();
        final StringBuffer realtext = new StringBuffer ();

        int cursor = 0;
        int cursorWait;
        /**
         * The cursor colour flips every 10 paints while the box has focus.
         */
        private static int CURSOR_WAIT = 10;
        private static int[] CURSOR_COLOR = {0x71a0e8, 0xebebeb};
        int cursorColor;

        final Font font;

        public ZoomPasswordBox (int x, int y, int w, int h, Font font) {
                super(x, y, w, h, false);
                this.font = font;
        }

        protected boolean keyEvent (long key, Window window) {

                // The game action is computed and then discarded.
                eDelivery.canvas.getGameAction((int)key);
                //printable char
                if ( (((int)key)>31) && (((int)key<128 )) ) { // textbox input
                        if (cursor == realtext.length())
                                realtext.append(' ');
                        if (cursor == text.length())
                                text.append(' ');
                        char c = (char)key;
                        text.setCharAt(cursor, '*');
                        realtext.setCharAt(cursor, c);
                        cursor ++;
                //back space
                } else if (((int)key)==8 && text.length() > 0) { // backspace
                        text.deleteCharAt(cursor-1);
                        realtext.deleteCharAt(cursor-1);
                        cursor--;
                }
                // Every key is reported as consumed, even ones that change nothing.
                return true;
        }

        protected void paint (Graphics g, Window window) {
                boolean focused = window.getFocus() == this;

                // redraw the background
                g.setColor(0xffffff);
                g.fillRect(0, 0, getWidth() -1, getHeight() -1);

                // draw cursor, code dependent on font
                if (focused) {
                        cursorWait ++;
                        if (cursorWait == CURSOR_WAIT) {
                                cursorWait = 0;
                                cursorColor = cursorColor == 0 ? 1 : 0;
                        }
                        g.setColor(CURSOR_COLOR[cursorColor]);
						
						// With the cursor at the end, the block is as wide as a space.
						char temp= (char)32;
                        
                        if (cursor != text.length())
                        	temp= text.charAt(cursor);
                        // For an empty box the block starts at x = 8; otherwise it starts at the
                        // width of the text before the cursor, because the -8 and the +8 cancel.
                        int x = font.getWidth(text.toString().substring(0, cursor));

                        if (cursor > 0)
                                x = x - 8;
                        g.fillRect(8 + x, 0,
                                        font.getWidth( ""+temp),
                                        16);
                }

                // Only the mask is drawn, so the real characters never reach the screen.
                font.write(g, text.toString(), 6, -3, getWidth() -4, getHeight(),
                                Graphics.BOTTOM|Graphics.LEFT);

                // draw border
                g.setColor(0x000000);
                // A black outer border with a grey inner one just inside it.
                g.drawRect(0, 0, getWidth() -1, getHeight() -1);
                g.setColor(0xc6c6c6);
                g.drawRect(1, 1, getWidth() -3, getHeight() -3);
        }
}

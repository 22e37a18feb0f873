// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import javax.microedition.lcdui.Graphics;

/** A line of text that takes no focus. */
public class Label extends Component {

    static Font defaultFont;

    String text;
    final Font font;

    public Label(int x, int y, int width, int height, String text) {
        super(x, y, width, height, false);
        this.text = text;
        this.font = defaultFont;
        setFocusable(false);
    }

    /** Only one state is drawn, so the state is not kept. */
    public static void setDefaultFont(int state, Font font) {
        defaultFont = font;
    }

    public void setText(String text) {
        this.text = text;
    }

    protected void paint(Graphics g, Window window) {
        if (font != null) {
            font.write(g, text, 0, 0, width, height, Graphics.LEFT | Graphics.VCENTER);
        }
    }
}

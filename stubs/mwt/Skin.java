// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import javax.microedition.lcdui.Graphics;

/**
 * Paints a component's area from five colours: background, skim, text, fill and view fill. The
 * stand-in fills with the background and frames with the fill colour.
 */
public class Skin {

    int[] colors;

    public Skin() {
    }

    public Skin(int[] colors) {
        this.colors = colors;
    }

    protected void paint(Graphics g, int width, int height) {
        g.setColor(colors[0]);
        g.fillRect(0, 0, width, height);
        g.setColor(colors[3]);
        g.drawRect(0, 0, width - 1, height - 1);
    }

    public Skin clone() {
        Skin skin = new Skin();
        copy(skin);
        return skin;
    }

    protected void copy(Skin skin) {
        skin.colors = colors;
    }
}

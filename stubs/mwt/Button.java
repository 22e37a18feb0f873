// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import javax.microedition.lcdui.Graphics;

/**
 * A focusable button. It takes the default skins and fonts of its three states (0 normal,
 * 1 focused, 2 pressed) when it is built; click() hands its action to the listener.
 */
public class Button extends Component {

    static final Skin[] defaultSkins = new Skin[3];
    static final Font[] defaultFonts = new Font[3];

    final Skin[] skins = new Skin[3];
    final Font[] fonts = new Font[3];
    final String text;
    final EventListener listener;
    final int action;

    public Button(int x, int y, int width, int height, String text, EventListener listener, int action) {
        super(x, y, width, height, false);
        this.text = text;
        this.listener = listener;
        this.action = action;
        for (int i = 0; i < 3; i++) {
            skins[i] = defaultSkins[i] == null ? null : defaultSkins[i].clone();
            fonts[i] = defaultFonts[i];
        }
    }

    public static void setDefaultSkin(int state, Skin skin) {
        defaultSkins[state] = skin;
    }

    public static void setDefaultFont(int state, Font font) {
        defaultFonts[state] = font;
    }

    public void click() {
        listener.processEvent(action, this, null);
    }

    protected void paint(Graphics g, Window window) {
        int state = window.getFocus() == this ? 1 : 0;
        Skin skin = skins[state] == null ? skins[0] : skins[state];
        Font font = fonts[state] == null ? fonts[0] : fonts[state];
        if (skin != null) {
            skin.paint(g, width, height);
        }
        if (font != null) {
            font.write(g, text, 0, 0, width, height, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}

// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds components, paints them in the order they were added and keeps the focus on one of the
 * focusable ones. Focus moves wrap around at either end. With no skin set, it clears its area to
 * white.
 */
public class Window extends Component {

    final Vector children = new Vector();
    Skin skin;
    Component focus;

    public Window(int x, int y, int width, int height) {
        super(x, y, width, height, false);
    }

    /** A child that is already there moves to the end, so it paints last. */
    public void add(Component component) {
        children.removeElement(component);
        children.addElement(component);
    }

    /** Throws ArrayIndexOutOfBoundsException when there is no such child. The focus stays. */
    public void removeChild(int index) {
        children.removeElementAt(index);
    }

    /** Only the normal state is drawn, so the state is not kept. */
    public void setSkin(int state, Skin skin) {
        this.skin = skin;
    }

    public void paint(Graphics g) {
        int tx = g.getTranslateX(), ty = g.getTranslateY();
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, width, height);
        if (skin != null) {
            skin.paint(g, width, height);
        } else {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, width, height);
        }
        int wx = g.getClipX(), wy = g.getClipY(), ww = g.getClipWidth(), wh = g.getClipHeight();
        for (int i = 0; i < children.size(); i++) {
            Component c = (Component) children.elementAt(i);
            g.translate(c.x, c.y);
            g.clipRect(0, 0, c.width, c.height);
            c.paint(g, this);
            g.translate(-c.x, -c.y);
            g.setClip(wx, wy, ww, wh);
        }
        g.translate(tx - g.getTranslateX(), ty - g.getTranslateY());
        g.setClip(cx, cy, cw, ch);
    }

    public Component getFocus() {
        return focus;
    }

    public void setFocus(Component component) {
        focus = component;
    }

    public void setFocusFirst() {
        focus = null;
        setFocusNext();
    }

    public void setFocusNext() {
        moveFocus(1);
    }

    public void setFocusPrevious() {
        moveFocus(-1);
    }

    /** From the focused child, or from outside the list when none is, to the next focusable one. */
    void moveFocus(int step) {
        int n = children.size();
        int at = children.indexOf(focus);
        if (at < 0) {
            at = step > 0 ? -1 : n;
        }
        for (int i = 1; i <= n; i++) {
            Component c = (Component) children.elementAt(((at + step * i) % n + n) % n);
            if (c.focusable) {
                focus = c;
                return;
            }
        }
    }

    /** Tells what a key does to the focus: 1 fire, 2 next, 4 previous, 0 none. */
    public int getFocusAction(long key) {
        return 0;
    }

    /**
     * Gives a key to the focused component; when that does not use it, moves the focus as
     * getFocusAction says. Clicking is left to the screens.
     */
    public void setKeyState(int key, int state, boolean flag) {
        if (focus != null && focus.keyEvent(key, this)) {
            return;
        }
        int action = getFocusAction(key);
        if (action == 2) {
            setFocusNext();
        } else if (action == 4) {
            setFocusPrevious();
        }
    }
}

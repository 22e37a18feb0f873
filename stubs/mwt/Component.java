// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import javax.microedition.lcdui.Graphics;

/** A rectangle inside a Window, placed relative to the window's corner. */
public class Component {

    int x, y, width, height;
    String id;
    boolean focusable = true;

    /** The last argument is kept for the callers' signature; the stand-in has no use for it. */
    public Component(int x, int y, int width, int height, boolean flag) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /** Returns true when the component used the key; false lets the window move the focus. */
    protected boolean keyEvent(long key, Window window) {
        return false;
    }

    /** Called with g moved to the component's corner and clipped to it. */
    protected void paint(Graphics g, Window window) {
    }
}

// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A bitmap font: one image for each char of the charset. */
public class Font {

    /** How far a char outside the charset, such as the space, moves the pen. */
    static final int BLANK_WIDTH = 8;

    final Image[] images;
    final char[] charset;

    /** The style is kept for the callers' signature; the stand-in draws the images as they are. */
    public Font(Image[] images, char[] charset, int style) {
        this.images = images;
        this.charset = charset;
    }

    Image image(char c) {
        for (int i = 0; i < charset.length; i++) {
            if (charset[i] == c) {
                return images[i];
            }
        }
        return null;
    }

    int charWidth(char c) {
        Image image = image(c);
        return image == null ? BLANK_WIDTH : image.getWidth();
    }

    public int getWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i));
        }
        return width;
    }

    /** Draws text inside the box x, y, w, h, placed by the Graphics anchor bits in align. */
    public void write(Graphics g, String text, int x, int y, int w, int h, int align) {
        int height = 0;
        for (int i = 0; i < images.length; i++) {
            if (images[i] != null) {
                height = images[i].getHeight();
                break;
            }
        }
        if ((align & Graphics.HCENTER) != 0) {
            x += (w - getWidth(text)) / 2;
        } else if ((align & Graphics.RIGHT) != 0) {
            x += w - getWidth(text);
        }
        if ((align & Graphics.VCENTER) != 0) {
            y += (h - height) / 2;
        } else if ((align & Graphics.BOTTOM) != 0) {
            y += h - height;
        }
        for (int i = 0; i < text.length(); i++) {
            Image image = image(text.charAt(i));
            if (image != null) {
                g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            }
            x += charWidth(text.charAt(i));
        }
    }
}

package calsalio.graphics;

import javax.microedition.lcdui.Image;

/**
 * A named image; new ones take the reference point set by setDefaults.
 */
public final class GameImage {
    private static int defaultX = 0;
    private static int defaultY = 0;
    public Image image = null;
    public String name = null;
    /**
     * The defaults are read when the image is built. A later setDefaults leaves existing images
     * unchanged.
     */
    public int referenceX = defaultX;
    public int referenceY = defaultY;
    public static void setDefaults(int x, int y) {
        defaultX = x;
        defaultY = y;
    }
    public void setImage(Image image) {
        this.image = image;
    }
    public void setName(String name) {
        this.name = name;
    }
}

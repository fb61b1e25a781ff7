/*
 * Holds a full-screen canvas and an off-screen image that frames are drawn into through
 * getBufferGraphics. flushFrame shows it, and paint copies it to the screen. It also answers
 * licence queries through PurchaseService.
 */
package calsalio.system;

import operator.PurchaseService;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas drawn from a square off-screen image that covers it upright or turned.
 */
public abstract class BaseCanvas extends Canvas {
    private final Image buffer;
    protected BaseCanvas() {
        setFullScreenMode(true);
        // The square takes the larger side, so a 240x320 screen gets a 320x320 image that covers
        // the screen in either orientation.
        int side = Math.max(getWidth(), getHeight());
        buffer = Image.createImage(side, side);
    }
    public int getCanvasWidth() {
        return getWidth();
    }
    public int getCanvasHeight() {
        return getHeight();
    }
    public Graphics getBufferGraphics() {
        return buffer.getGraphics();
    }
    public void flushFrame() {
        repaint();
        serviceRepaints();
    }
    protected void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    public boolean hasLicense() {
        return PurchaseService.isPurchased(PurchaseService.FULL_GAME);
    }
    public boolean hasExtraLicense() {
        return PurchaseService.isPurchased(PurchaseService.EXTRA);
    }
    public boolean isSupported() {
        return PurchaseService.isSupported();
    }
}

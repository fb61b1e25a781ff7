/*
 * Draws through one shared lcdui Graphics that setGraphics installs, which MainCanvas does in its
 * constructor; every drawing method needs it set first. The clip is mirrored in static fields so
 * callers can read it back, but only setClip and clipRect update that copy. flush hands the
 * finished frame to the canvas. Two image helpers work on pixels directly: scaleImage resamples an
 * image to a new size, and splitImage cuts one into equal tiles.
 */
package calsalio.graphics;

import calsalio.system.Application;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    private static Graphics graphics = null;
    /**
     * Copy of the clip, kept in step only by setClip and clipRect; clips set directly on the
     * Graphics are not reflected here.
     */
    private static int clipX;
    private static int clipY;
    private static int clipWidth;
    private static int clipHeight;
    public static void setGraphics(Graphics gc) {
        graphics = gc;
    }
    public static void flush() {
        Application.canvas.flushFrame();
    }
    public static void setColor(int color) {
        graphics.setColor(color);
    }
    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }
    public static void setFont(Font font) {
        graphics.setFont(font);
    }
    public static void drawString(String str, int x, int y, int anchor) {
        graphics.drawString(str, x, y, anchor);
    }
    public static void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }
    public static void setClip(int x, int y, int width, int height) {
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
        graphics.setClip(x, y, width, height);
    }
    /**
     * The stored clip is the intersection with the earlier clip that Graphics.clipRect produces.
     */
    public static void clipRect(int x, int y, int width, int height) {
        graphics.clipRect(x, y, width, height);
        clipX = graphics.getClipX();
        clipY = graphics.getClipY();
        clipWidth = graphics.getClipWidth();
        clipHeight = graphics.getClipHeight();
    }
    public static int getClipX() {
        return clipX;
    }
    public static int getClipY() {
        return clipY;
    }
    public static int getClipWidth() {
        return clipWidth;
    }
    public static int getClipHeight() {
        return clipHeight;
    }
    /**
     * Draws the whole image with the given transform; an anchor of 0 is treated by lcdui as TOP |
     * LEFT.
     */
    public static void drawRegion(GameImage img, int x, int y, int transform) {
        graphics.drawRegion(img.image, 0, 0, img.image.getWidth(), img.image.getHeight(), transform, x, y, 0);
    }
    public static void drawRegion(GameImage gameImage, int x1, int y1, int x2, int y2, int x_dest, int y_dest, int clipw) {
        // Uses the region from (x1, y1) to (x2, y2), always anchored at its top left; clipw is not
        // read.
        graphics.drawRegion(gameImage.image, x1, y1, x2 - x1, y2 - y1, 0, x_dest, y_dest, Graphics.TOP | Graphics.LEFT);
    }
    public static void drawImage(GameImage img, int x, int y, int anchor) {
        graphics.drawImage(img.image, x, y, anchor);
    }
    /**
     * Passes straight to Graphics.drawRegion, but takes the transform after the destination point,
     * while Graphics takes it before.
     */
    public static void drawRegion(GameImage gi, int x_src, int y_src, int width, int height, int x_dest, int y_dest, int transform, int anchor) {
        graphics.drawRegion(gi.image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }
    /**
     * Returns the source itself when the size already matches, and null if its pixels cannot be
     * read; otherwise it builds a new image with alpha processing on.
     */
    public static Image scaleImage(Image src, int dest_width, int dest_height, boolean crop) {
        int[] rgb_img = new int[dest_width * dest_height];
        int[] srcArr = new int[src.getWidth() * src.getHeight()];
        if (src.getWidth() == dest_width && src.getHeight() == dest_height) {
            return src;
        }
        try {
            src.getRGB(srcArr, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        } catch (Exception e) {
            return null;
        }
        int p_width = src.getWidth();
        int p_height = src.getHeight();
        // Source pixels per destination pixel. For example, scaling a width of 100 to 40 gives
        // 2.5, so destination column 3 samples x = 7.5 and blends source columns 7 and 8 equally.
        float ratio_x = (float) p_width / dest_width;
        float ratio_y = (float) p_height / dest_height;
        // Bilinear filtering of the colour channels; alpha is taken from the top-left source pixel
        for (int j = 0; j < dest_width; j++) {
            for (int i = 0; i < dest_height; i++) {
                float px = j * ratio_x;
                float py = i * ratio_y;
                int int_px = (int) px;
                int int_py = (int) py;
                float fractional_x = px - int_px;
                float fractional_y = py - int_py;
                float one_minus_x = 1.0f - fractional_x;
                float one_minus_y = 1.0f - fractional_y;
                // At the last column or row the neighbour is clamped to the pixel itself, so
                // sampling never reads past the edge.
                int next_px = int_px + 1 >= p_width ? int_px : int_px + 1;
                int next_py = int_py + 1 >= p_height ? int_py : int_py + 1;
                int pix1 = int_px + int_py * p_width;
                int pix2 = next_px + int_py * p_width;
                int pix3 = int_px + next_py * p_width;
                int pix4 = next_px + next_py * p_width;
                float b0 = srcArr[pix1] & 0xff;
                float g0 = srcArr[pix1] >> 8 & 0xff;
                float r0 = srcArr[pix1] >> 16 & 0xff;
                // The arithmetic shift keeps the sign, but shifting back by 24 below restores the
                // same top byte: 0xFF becomes -1 here and 0xFF000000 again in the result.
                float a0 = srcArr[pix1] >> 24;
                float b1 = srcArr[pix2] & 0xff;
                float g1 = srcArr[pix2] >> 8 & 0xff;
                float r1 = srcArr[pix2] >> 16 & 0xff;
                float b3 = srcArr[pix4] & 0xff;
                float g3 = srcArr[pix4] >> 8 & 0xff;
                float r3 = srcArr[pix4] >> 16 & 0xff;
                // Each channel is blended along x on both rows, then between the rows along y,
                // truncated to an int and shifted back into its byte. The pixel goes to column j
                // of row i.
                rgb_img[j + i * dest_width] = (int) ((b0 * one_minus_x + b1 * fractional_x) * one_minus_y
                        + ((srcArr[pix3] & 0xff) * one_minus_x + b3 * fractional_x) * fractional_y)
                        + ((int) ((g0 * one_minus_x + g1 * fractional_x) * one_minus_y
                        + ((srcArr[pix3] >> 8 & 0xff) * one_minus_x + g3 * fractional_x) * fractional_y) << 8)
                        + ((int) ((r0 * one_minus_x + r1 * fractional_x) * one_minus_y
                        + ((srcArr[pix3] >> 16 & 0xff) * one_minus_x + r3 * fractional_x) * fractional_y) << 16)
                        + ((int) a0 << 24);
            }
        }
        return Image.createRGBImage(rgb_img, dest_width, dest_height, true);
    }
    public static GameImage[] splitImage(GameImage img, int divX, int divY) {
        // Cuts the image into divX columns and divY rows of equal pieces, row by row; any width or
        // height left over after dividing is dropped.
        GameImage[] images = new GameImage[divX * divY];
        int width = img.image.getWidth() / divX;
        int height = img.image.getHeight() / divY;
        for (int y = 0; y < divY; y++) {
            for (int x = 0; x < divX; x++) {
                // Tiles are stored row by row: the tile at column x and row y goes to index y *
                // divX + x. For example, a 100-pixel-wide image with divX 3 gives tiles 33 wide.
                images[y * divX + x] = new GameImage();
                images[y * divX + x].setImage(Image.createImage(img.image, x * width, y * height, width, height, 0));
                images[y * divX + x].setName("");
            }
        }
        return images;
    }
}

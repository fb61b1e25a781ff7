package calsalio.core;

import calsalio.graphics.Painter;

import javax.microedition.lcdui.Font;

/**
 * A font in its own colour, white, drawn with the phone's Font: the glyph art is not in the project.
 */
public final class BitmapFont {
    /**
     * Every text is drawn in this colour; draw sets it again before each string, so other colours
     * set on the Painter do not carry over.
     */
    private static final int COLOR = 0xFFFFFF;
    private final Font font;
    private BitmapFont(Font font) {
        this.font = font;
    }
    public static BitmapFont create(int spec) {
        // The low three bits are the MIDP style and the rest is the size. For example, bold large
        // is 1 | 16 = 17, which gives style 1 and size 16.
        return new BitmapFont(Font.getFont(Font.FACE_SYSTEM, spec & 7, spec & ~7));
    }
    public int getHeight() {
        return font.getHeight();
    }
    public int stringWidth(String text) {
        return font.stringWidth(text);
    }
    /**
     * Returns the marker as given, so TextWrapper breaks paragraphs at its first character.
     */
    public String split(String marker) {
        return marker;
    }
    public void draw(String text, int x, int y, int anchor) {
        Painter.setColor(COLOR);
        Painter.setFont(font);
        Painter.drawString(text, x, y, anchor);
    }
}

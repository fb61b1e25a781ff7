/*
 * Wraps text greedily. The text is cut into paragraphs at the marker's first character and each
 * paragraph into words at spaces. Words are added to a line while the font measures it within
 * width. draw renders one line with the font the id selects.
 */
package calsalio.core;

import java.util.Vector;

/**
 * Breaks texts into lines that fit a width, at spaces and at the marker, and draws them.
 */
public final class TextWrapper {
    public static Vector wrap(String text, String marker, int width, int fontId) {
        BitmapFont font = GameEngine.getFont(fontId);
        Vector lines = new Vector();
        Vector paragraphs = GameTexts.split(text, marker.charAt(0));
        for (int p = 0; p < paragraphs.size(); p++) {
            Vector words = GameTexts.split((String) paragraphs.elementAt(p), ' ');
            String line = (String) words.elementAt(0);
            for (int i = 1; i < words.size(); i++) {
                String word = (String) words.elementAt(i);
                // A word that alone is wider than width still gets its own line, unbroken. An
                // empty paragraph gives one empty line.
                if (font.stringWidth(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line += " " + word;
                }
            }
            lines.addElement(line);
        }
        return lines;
    }
    public static void draw(String line, int x, int y, int anchor, int fontId) {
        GameEngine.getFont(fontId).draw(line, x, y, anchor);
    }
}

/*
 * Cuts named images out of a sheet. open records the index and sheet paths, and load, which must
 * follow open, reads both and stores each sub-image in a table shared by all loaders. get looks an
 * image up by name.
 */
package calsalio.graphics;

import calsalio.core.GameTexts;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Loads packs: the images that a TXT index lists ("name x y width height") cut from a PNG sheet.
 */
public final class PackLoader {
    public static int count = 0;
    private static final Hashtable images = new Hashtable();
    private String index = null;
    private String sheet = null;
    public void open(String txt, String png) {
        index = txt;
        sheet = png;
    }
    public void load() {
        Image source;
        try {
            source = Image.createImage(sheet);
        } catch (IOException e) {
            throw new RuntimeException(sheet + ": " + e);
        }
        Vector lines = GameTexts.split(GameTexts.read(index), '\n');
        for (int i = 0; i < lines.size(); i++) {
            Vector f = GameTexts.split((String) lines.elementAt(i), ' ');
            // Only lines of exactly five fields become images, so blank lines are skipped. A name
            // loaded again replaces the older image. Transform 0 copies the region untransformed.
            if (f.size() == 5) {
                GameImage gi = new GameImage();
                gi.setImage(Image.createImage(source, number(f, 1), number(f, 2), number(f, 3), number(f, 4), 0));
                gi.setName((String) f.elementAt(0));
                images.put(gi.name, gi);
            }
        }
        count++;
    }
    public static GameImage get(String name) {
        return (GameImage) images.get(name);
    }
    private static int number(Vector fields, int i) {
        // A non-numeric field throws NumberFormatException.
        return Integer.parseInt((String) fields.elementAt(i));
    }
}

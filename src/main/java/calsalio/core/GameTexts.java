/*
 * Reads a UTF-8 text resource whole and indexes it. read loads the bytes, split cuts text at a
 * separator, and load splits the text into lines and each line into tab fields, keyed by the first
 * field. getText then picks one language's field from the stored row. read and split also serve
 * other loaders.
 */
package calsalio.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The texts in en fr de it es pt: a UTF-8 resource, a key and its six texts on each line, tab-separated.
 */
public final class GameTexts {
    private final Hashtable texts = new Hashtable();
    /** Keeps all six languages, so a change of language needs no reload. */
    public static GameTexts load(String path, int language) {
        GameTexts loaded = new GameTexts();
        Vector lines = split(read(path), '\n');
        for (int i = 0; i < lines.size(); i++) {
            Vector fields = split((String) lines.elementAt(i), '\t');
            // Lines with fewer than two fields, such as blank lines, are skipped. A later line
            // with the same key replaces the earlier one.
            if (fields.size() > 1) {
                loaded.texts.put(fields.elementAt(0), fields);
            }
        }
        return loaded;
    }
    public String getText(int language, String key) {
        // Field 0 is the key, so language 0 reads field 1. For the tab-separated line TURN, Turn,
        // Tour, language 1 gives Tour. The key must be present.
        return (String) ((Vector) texts.get(key)).elementAt(language + 1);
    }
    public static String read(String path) {
        try {
            InputStream in = GameTexts.class.getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e);
        }
    }
    public static Vector split(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        // Each part is trimmed, which also drops a trailing carriage return. A text ending in the
        // separator yields a final empty part, so "a\nb\n" gives a, b and an empty string.
        for (int end; (end = text.indexOf(separator, start)) >= 0; start = end + 1) {
            parts.addElement(text.substring(start, end).trim());
        }
        parts.addElement(text.substring(start).trim());
        return parts;
    }
}

package calsalio.system;

/**
 * The player's settings, the language and sound on or off, kept in the record store "settings".
 */
public final class Settings {
    public static int language = 0;
    public static boolean sound = true;
    public static void load() {
        byte[] data = SystemResources.readRecord("settings");
        if (data != null) {
            // Byte 0 is the language and byte 1 is sound. With no record, the defaults of 0 and
            // sound on stay.
            language = data[0];
            sound = data[1] != 0;
        }
    }
    public static void save() {
        // The language is stored as one byte, which is enough for 0 to 5.
        SystemResources.writeRecord("settings", new byte[] {(byte) language, (byte) (sound ? 1 : 0)});
    }
}

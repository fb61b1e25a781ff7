package calsalio.game;

/**
 * Keeps the raw code of the last key pressed.
 */
public final class KeyTracker {
    public static int lastKey = 0;
    public static void onKeyPressed(int key) {
        // Overwritten by every press. It is 0 until the first one.
        lastKey = key;
    }
}

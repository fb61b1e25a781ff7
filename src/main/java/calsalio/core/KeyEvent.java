package calsalio.core;

/**
 * A queued key: a game action, or the raw code of a soft key, pressed or released.
 */
public final class KeyEvent {
    public final int key;
    public final boolean pressed;
    /**
     * The fields are final, so a queued event never changes.
     */
    public KeyEvent(int key, boolean pressed) {
        this.key = key;
        this.pressed = pressed;
    }
}

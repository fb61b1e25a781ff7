package calsalio.core;

/**
 * A queued pointer press or release at a canvas position.
 */
public final class PointerEvent {
    public final int x;
    public final int y;
    public final boolean pressed;
    /**
     * x and y are canvas pixels. The fields are final, so a queued event never changes.
     */
    public PointerEvent(int x, int y, boolean pressed) {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
    }
}

package calsalio.ui;

import calsalio.system.Application;

/**
 * Whether the phone is held turned: the canvas is wider than it is tall.
 */
public final class Orientation {
    /**
     * A square canvas counts as upright; only strictly wider is landscape.
     */
    public static boolean isLandscape() {
        return Application.canvas.getWidth() > Application.canvas.getHeight();
    }
}

package calsalio.core;

/**
 * A countdown on the game clock, which only runFrame advances, so pauses stop it.
 */
public final class Timer {
    /**
     * One clock is shared by every Timer. Only advance moves it.
     */
    private static long now = 0L;
    private final long end;
    public Timer(long ms) {
        // The end is fixed now. A timer made before the game is shown counts from this moment, not
        // from when its screen appears.
        end = now + ms;
    }
    public static void advance(long ms) {
        now += ms;
    }
    public boolean isDone() {
        return now >= end;
    }
}

package calsalio.game;

/**
 * The round clock in seconds; it runs from start until pause.
 */
public final class RoundState {
    public static float time = 0.0f;
    private static boolean running = false;
    public static void clear() {
        // Clearing also stops the clock, so start must follow.
        time = 0.0f;
        running = false;
    }
    public static void start() {
        running = true;
    }
    public static void pause() {
        running = false;
    }
    public static void advance(float seconds) {
        // While paused, advance leaves time as it is.
        if (running) {
            time += seconds;
        }
    }
}

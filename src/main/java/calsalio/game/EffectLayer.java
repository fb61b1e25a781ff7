/*
 * Draws a curtain each frame while StateMachine.transitioning is set: two black bars from the
 * edges narrow to nothing over seven frames, then the flag is cleared.
 */
package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.graphics.Painter;

/**
 * The curtain: while StateMachine.transitioning, two black halves open, then the flag is cleared.
 */
public final class EffectLayer {
    private static final int FRAMES = 6;
    private int frame = 0;
    public void draw() {
        if (!StateMachine.transitioning) {
            // Resetting here makes the next curtain start fully closed.
            frame = 0;
            return;
        }
        // With screenWidth 240, frame 0 gives 120 (closed), frame 3 gives 60 and frame 6 gives 0.
        // Then frame becomes 7 and the flag clears.
        int half = GameEngine.screenWidth / 2 * (FRAMES - frame) / FRAMES;
        Painter.setColor(0);
        Painter.fillRect(0, 0, half, GameEngine.screenHeight);
        Painter.fillRect(GameEngine.screenWidth - half, 0, half, GameEngine.screenHeight);
        if (++frame > FRAMES) {
            StateMachine.transitioning = false;
        }
    }
}

/*
 * Connects the platform canvas to the engine. The constructor copies the canvas size into
 * GameEngine and points Painter at the off-screen buffer, so every Painter call draws into that
 * buffer until flush. Key presses and releases and pointer presses and releases are queued for
 * runFrame to consume, but only while the device is not in landscape.
 */
package calsalio.core;

import calsalio.game.KeyTracker;
import calsalio.graphics.Painter;
import calsalio.system.BaseCanvas;
import calsalio.ui.Orientation;

public final class MainCanvas extends BaseCanvas {
    static {
        // Character codes of the keyboard rows; not used further
        int[] qwerty = {'Q', 'q', 'W', 'w', 'E', 'e', 'R', 'r', 'T', 't', 'Y', 'y', 'U', 'u', 'I', 'i', 'O', 'o', 'P', 'p'};
        int[] zxcv = {'Z', 'z', 'X', 'x', 'C', 'c', 'V', 'v', 'B', 'b', 'N', 'n', 'M', 'm', ',', '.'};
        int[] asdf = {'A', 'a', 'S', 's', 'D', 'd', 'F', 'f'};
        int[] hjkl = {'H', 'h', 'J', 'j', 'K', 'k', 'L', 'l'};
    }

    public MainCanvas() {
        GameEngine.screenHeight = super.getCanvasHeight();
        GameEngine.screenWidth = super.getCanvasWidth();
        // Painter needs this graphics before any drawing call.
        Painter.setGraphics(super.getBufferGraphics());
    }
@Override
    public final void keyReleased(int key) {
        if (!Orientation.isLandscape()) {
            // Soft keys are queued with their raw codes, and other keys as the game action
            // getGameAction returns, so handlers see one of these two forms.
            if (key == GameEngine.softKeyLeft || key == GameEngine.softKeyRight) {
                InputQueue.pushKey(key, false);
            } else {
                InputQueue.pushKey(getGameAction(key), false);
            }
        }
    }
@Override
    public final void keyPressed(int key) {
        if (!Orientation.isLandscape()) {
            if (key == GameEngine.softKeyLeft || key == GameEngine.softKeyRight) {
                InputQueue.pushKey(key, true);
            } else {
                InputQueue.pushKey(getGameAction(key), true);
            }
            // KeyTracker receives the raw code, not the game action.
            KeyTracker.onKeyPressed(key);
        }
    }
@Override
    protected final void pointerPressed(int x, int y) {
        if (!Orientation.isLandscape()) {
            InputQueue.pushPointer(x, y, true);
        }
    }
@Override
    protected final void pointerDragged(int x, int y) {
    }
@Override
    protected final void pointerReleased(int x, int y) {
        if (!Orientation.isLandscape()) {
            InputQueue.pushPointer(x, y, false);
        }
    }
}

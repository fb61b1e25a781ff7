package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.ui.GameScreen;

/**
 * The intro text of a first run; a key or a tap goes on to the main menu.
 */
public final class IntroScreen extends GameScreen {
    public void draw() {
        super.draw();
        drawText(text("INTRO"), 8);
    }
    public boolean handleKey(KeyEvent event) {
        // A release returns false, so it stays unhandled. Only a press goes on and is reported as
        // used.
        return goOn(event.pressed);
    }
    public boolean handlePointer(PointerEvent event) {
        // A release returns false, so it stays unhandled. Only a press goes on and is reported as
        // used.
        return goOn(event.pressed);
    }
    private static boolean goOn(boolean pressed) {
        if (pressed) {
            GameEngine.showMenu();
        }
        return pressed;
    }
}

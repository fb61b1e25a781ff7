package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.ui.GameScreen;

/**
 * Shown instead of the main menu once the demo has expired: Buy opens the demo URL, Exit ends.
 */
public final class DemoEndScreen extends GameScreen {
    public DemoEndScreen() {
        entries.addElement("MENU_BUY");
        entries.addElement("MENU_EXIT");
        // Buy is highlighted first, so FIRE right away opens the URL.
        selected = 0;
    }
    public void draw() {
        super.draw();
        // The text starts 8 px from the top, above the list at the bottom.
        drawText(text("DEMO_OVER"), 8);
    }
    protected void pick(int index) {
        if (index == 0) {
            openUrl(GameEngine.demoUrl);
        } else {
            GameEngine.stop();
        }
    }
}

package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.core.Timer;
import calsalio.graphics.PackLoader;
import calsalio.graphics.Painter;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * The logo, centred for two seconds; then the intro on a first run, else the main menu.
 */
public final class LogoScreen extends GameScreen {
    /**
     * Built with the screen, so the two seconds run from construction on the game clock.
     */
    private final Timer timer = new Timer(2000L);
    public void update(float seconds) {
        if (!timer.isDone()) {
            return;
        }
        if (GameEngine.firstRun) {
            GameEngine.showIntro();
        } else {
            GameEngine.showMenu();
        }
    }
    public void draw() {
        super.draw();
        // Needs a pack that holds "logo" loaded first, because get returns null otherwise.
        Painter.drawImage(PackLoader.get("logo"), GameEngine.screenWidth / 2, GameEngine.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
}

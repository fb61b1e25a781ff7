/*
 * Builds the main menu's entries from the pause state and the upsell flag, and acts on a pick.
 * Because the entries vary, pick compares the chosen entry's key rather than its index.
 */
package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.ui.GameScreen;

/**
 * The main menu, also the pause menu: Resume (when paused), Play, More games (upsell), Exit.
 */
public final class MainMenuScreen extends GameScreen {
    public MainMenuScreen() {
        if (GameEngine.getStateMachine().isPaused()) {
            entries.addElement("MENU_RESUME");
        }
        entries.addElement("MENU_PLAY");
        if (GameEngine.upsellEnabled) {
            entries.addElement("MENU_MORE_GAMES");
        }
        entries.addElement("MENU_EXIT");
        selected = 0;
    }
    protected void pick(int index) {
        String entry = (String) entries.elementAt(index);
        if (entry.equals("MENU_RESUME")) {
            GameEngine.getStateMachine().resume();
            finished = true;
        } else if (entry.equals("MENU_PLAY") && GameEngine.demoExpired) {
            GameEngine.showMenu();
        } else if (entry.equals("MENU_PLAY")) {
            // A new round resets the game, enters state 4 (playing) and marks this screen
            // finished.
            GameEngine.resetGame();
            GameEngine.getStateMachine().state = 4;
            finished = true;
        } else if (entry.equals("MENU_MORE_GAMES")) {
            openUrl(GameEngine.upsellUrl);
        } else {
            GameEngine.stop();
        }
    }
}

package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.system.Settings;
import calsalio.ui.GameScreen;

/**
 * The language picker of a first run: the six languages, each by its own name.
 */
public final class LanguageScreen extends GameScreen {
    public LanguageScreen() {
        for (int i = 0; i < 6; i++) {
            // All six rows use one key. entryText reads it in the row's own language index.
            entries.addElement("LANGUAGE_NAME");
        }
        // Highlights the current language. It must be 0 to 5 to match a row.
        selected = Settings.language;
    }
    protected String entryText(int index) {
        return GameEngine.gameTexts.getText(index, "LANGUAGE_NAME");
    }
    protected void pick(int index) {
        Settings.language = index;
        Settings.save();
        // The default player name is set in the chosen language before the title screen appears.
        PlayerList.defaultPlayerName = GameEngine.gameTexts.getText(index, "EDIT_PLAYERS_DEFAULT_PLAYER");
        GameEngine.showTitleScreen();
    }
}

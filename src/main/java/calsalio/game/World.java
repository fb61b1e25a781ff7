/*
 * Tracks whose turn it is. create takes the player names, reset picks a random first player,
 * endTurn passes the turn on and closes the round at GameConfig.turns, and draw shows the player,
 * the turn count and the clock. create must run before reset, which reads players.length.
 */
package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.core.TextWrapper;
import calsalio.graphics.Painter;
import calsalio.logic.TurnInfo;
import calsalio.system.Settings;

import javax.microedition.lcdui.Graphics;

/**
 * The round: the players take turns until GameConfig.turns have ended.
 */
public final class World {
    String[] players;
    int current;
    public void create() {
        players = PlayerList.getNames();
    }
    public void reset() {
        current = GameEngine.random.nextInt(players.length);
    }
    public void pause() {
        StateMachine game = GameEngine.getStateMachine();
        if (game.state == 4) {
            game.suspend();
        }
    }
    public void endTurn() {
        TurnInfo.count++;
        // With two players the turn alternates: current 1 becomes (1 + 1) % 2 = 0.
        current = (current + 1) % players.length;
        // TurnInfo.count is not cleared here. In a demo, a finished round uses up one play.
        if (TurnInfo.count >= GameConfig.turns) {
            if (GameEngine.demoCountLimited) {
                GameEngine.demoCountLeft--;
            }
            GameEngine.showMenu();
        }
    }
    public void draw() {
        int w = GameEngine.screenWidth;
        int h = GameEngine.screenHeight;
        int seconds = (int) RoundState.time;
        String turn = GameEngine.gameTexts.getText(Settings.language, "TURN");
        int anchor = Graphics.TOP | Graphics.HCENTER;
        Painter.setColor(0x205020);
        Painter.fillRect(0, 0, w, h);
        TextWrapper.draw(players[current], w / 2, h / 4, anchor, 2);
        TextWrapper.draw(turn + " " + (TurnInfo.count + 1) + "/" + GameConfig.turns, w / 2, h / 2, anchor, 1);
        // Formats the clock as m:ss. 125 seconds give 2, then 0 and 5, so 2:05.
        TextWrapper.draw(seconds / 60 + ":" + seconds % 60 / 10 + seconds % 10, w / 2, h * 3 / 4, anchor, 1);
    }
}

package calsalio.game;

import calsalio.core.GameEngine;

/**
 * The game's fixed numbers: players, turns in a round, and the demo's time (ms) and rounds.
 */
public final class GameConfig {
    public static int players;
    public static int turns;
    public static void init() {
        players = 2;
        turns = 6;
        if (GameEngine.demoEnabled) {
            GameEngine.demoTimeLimited = true;
            // 180000 ms is three minutes. ProgressData.init may replace both allowances with saved
            // ones.
            GameEngine.demoTimeLeft = 180000;
            GameEngine.demoCountLimited = true;
            GameEngine.demoCountLeft = 3;
        }
    }
}

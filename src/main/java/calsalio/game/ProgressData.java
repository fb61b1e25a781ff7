package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.system.SystemResources;

/**
 * Keeps a demo from renewing: the time and plays an earlier run left replace the allowances.
 */
public final class ProgressData {
    public static void init() {
        SystemResources saved = GameEngine.resources;
        // A saved time of -1 means no record, and then the GameConfig allowances stay.
        if (GameEngine.demoEnabled && saved.savedTimeLeft >= 0) {
            GameEngine.demoTimeLeft = saved.savedTimeLeft;
            GameEngine.demoCountLeft = saved.savedCountLeft;
        }
    }
}

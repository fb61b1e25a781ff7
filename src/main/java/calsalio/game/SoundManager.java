/*
 * Holds at most one MMAPI player. play closes any current one before making the next, pause stops
 * it, and reset closes and drops it.
 */
package calsalio.game;

import calsalio.system.Settings;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays WAV resources through MMAPI while sound is on; without a sound device the game is silent.
 */
public final class SoundManager {
    private Player player = null;
    public void play(String resource, int loops) {
        if (!Settings.sound) {
            return;
        }
        reset();
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/x-wav");
            // MMAPI takes -1 as endless looping. A count of 0 is rejected and lands in the catch.
            player.setLoopCount(loops);
            player.start();
        } catch (Exception e) {
            player = null;
        }
    }
    public void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (MediaException e) {
                reset();
            }
        }
    }
    public void reset() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}

/*
 * Holds the game's state and pause flag and drives play. update runs the round clock unless the
 * demo has expired, render draws the World, and input in state 4 ends turns or pauses. Its static
 * flags are shared across the game.
 */
package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;

import javax.microedition.lcdui.Canvas;

/**
 * The game's state (3: menus, 4: playing), its pause, and the curtain and licence flags.
 */
public final class StateMachine {
    public static boolean transitioning = false;
    public static boolean licensed = false;
    public static boolean licensedExtra = false;
    public int state;
    private boolean paused = false;
    public void reset() {
        paused = false;
    }
    public void suspend() {
        // paused is set before showMenu, so a MainMenuScreen built then offers Resume.
        paused = true;
        GameEngine.showMenu();
    }
    public void resume() {
        paused = false;
        state = 4;
        RoundState.start();
    }
    public boolean isPaused() {
        return paused;
    }
    public void update(float seconds) {
        // After the demo expires, this shows the menu every frame and the round clock stops
        // advancing.
        if (GameEngine.demoExpired) {
            GameEngine.showMenu();
        } else {
            RoundState.advance(seconds);
        }
    }
    public void render() {
        GameEngine.world.draw();
    }
    public void handleKey(KeyEvent event) {
        if (state != 4 || !event.pressed) {
            return;
        }
        // Either soft key pauses. FIRE, a game action, ends the turn. Released keys and other
        // states are ignored.
        if (event.key == GameEngine.softKeyLeft || event.key == GameEngine.softKeyRight) {
            suspend();
        } else if (event.key == Canvas.FIRE) {
            GameEngine.world.endTurn();
        }
    }
    public void handlePointer(PointerEvent event) {
        if (state == 4 && event.pressed) {
            GameEngine.world.endTurn();
        }
    }
}

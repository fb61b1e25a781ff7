/*
 * Follows a first run with no locale in the JAD through language choice, sound prompt, logo,
 * intro, main menu, a full round, the pause menu, a phone pause, the landscape notice and exit.
 * The tests run in name order against one running game, each starting from the screen the one
 * before left, so moving or changing one test changes what the next one sees.
 */
package calsalio.game;

import static org.junit.Assert.*;

import calsalio.Phone;
import calsalio.core.BitmapFont;
import calsalio.core.GameEngine;
import calsalio.core.TextWrapper;
import calsalio.graphics.PackLoader;
import calsalio.logic.TurnInfo;
import calsalio.system.Application;
import calsalio.system.Settings;
import calsalio.system.SystemResources;
import calsalio.ui.GameScreen;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** A first run (no locale in the JAD): each test goes on from where the one before stopped. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstRunTest {
    /**
     * An instance field, but it refers to the one engine state machine, so each test sees the same
     * object.
     */
    private final StateMachine game = GameEngine.getStateMachine();
    @BeforeClass
    public static void start() throws Exception {
        Phone.start("");
    }
    @Test
    public void a_startLoadsPacksAndDraws() {
        Phone.shows(LanguageScreen.class);
        assertEquals(11, PackLoader.count);
        // The logo's width plus height must come to 144.
        assertEquals(96 + 48, PackLoader.get("logo").image.getWidth() + PackLoader.get("logo").image.getHeight());
        Phone.frames(3);
        // At least one opaque white pixel shows the screen was drawn.
        assertTrue(Arrays.stream(Phone.screen()).anyMatch(p -> p == -1));
    }
    @Test
    public void b_pickedLanguageIsUsed() {
        // Entry 1 is French, so one DOWN moves to it from the first entry before FIRE picks it.
        assertEquals("Français", ((LanguageScreen) GameScreen.getCurrent()).entryText(1));
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        assertEquals("Joueur", PlayerList.defaultPlayerName);
        assertEquals("Activer le son ?", ((SoundPromptScreen) GameScreen.getCurrent()).question);
    }
    @Test
    public void c_savedLanguageLoadsAgain() {
        // Clears the in-memory language so only the saved record can set it back to 1.
        Settings.language = 0;
        Settings.load();
        assertEquals(1, Settings.language);
    }
    @Test
    public void d_yesGoesOnToLogoIntroAndMenu() {
        // DOWN then FIRE on the sound prompt answers yes.
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        assertTrue(Settings.sound);
        Phone.shows(LogoScreen.class);
        assertFalse(StateMachine.transitioning);
        Phone.shows(IntroScreen.class);
        Phone.key(Canvas.LEFT);
        Phone.shows(MainMenuScreen.class);
    }
    @Test
    public void e_roundOfTurns() {
        Phone.key(Canvas.FIRE);
        // No screen is shown during play, and state 4 is the running round, as the later tests
        // also check.
        assertNull(GameScreen.getCurrent());
        assertEquals(4, game.state);
        assertEquals(0, TurnInfo.count);
        assertArrayEquals(new String[] {"Joueur 1", "Joueur 2"}, GameEngine.world.players);
        float time = RoundState.time;
        Phone.frames(3);
        assertTrue(RoundState.time > time);
        assertTrue(Arrays.stream(Phone.screen()).anyMatch(p -> p == 0xFF205020));
        int first = GameEngine.world.current;
        Phone.key(Canvas.FIRE);
        // With two players the current index goes from 0 to 1 or back, so it becomes 1 - first.
        assertEquals(1 - first, GameEngine.world.current);
        // A touch at 80,80 also ends a turn, bringing the count to 2; the loop then plays the
        // remaining turns, after which the menu returns.
        Phone.display().pointerPressed(80, 80);
        Phone.waitFor(() -> TurnInfo.count == 2);
        for (int i = 2; i < GameConfig.turns; i++) {
            Phone.key(Canvas.FIRE);
        }
        Phone.shows(MainMenuScreen.class);
        assertFalse(game.state == 4 || game.isPaused());
    }
    @Test
    public void f_pauseMenu() {
        // FIRE starts a round, FIRE plays one turn, and the raw soft key -6 opens the menu over a
        // paused game.
        Phone.key(Canvas.FIRE);
        Phone.key(Canvas.FIRE);
        Phone.key(-6, false);
        assertTrue(game.isPaused() && GameScreen.getCurrent() instanceof MainMenuScreen);
        float time = RoundState.time;
        Phone.frames(3);
        // RoundState.time must not move while paused.
        assertEquals(time, RoundState.time, 0.0f);
        Phone.key(Canvas.FIRE);
        assertEquals(1, TurnInfo.count);
        // After the raw soft key -7, DOWN then FIRE leaves the game running again in state 4 with
        // the turn count back at 0.
        Phone.key(-7, false);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        assertEquals(4, game.state);
        assertEquals(0, TurnInfo.count);
    }
    @Test
    public void g_phonePause() throws Exception {
        BitmapFont font = GameEngine.smallFont;
        Settings.sound = false;
        MIDletBridge.getMIDletAccess().pauseApp();
        assertTrue(GameEngine.skipUpdate && game.isPaused());
        // Pausing writes the settings record, whose byte 1 reads 0 after sound was turned off, and
        // the progress record as the text "-1 -1".
        assertEquals(0, SystemResources.readRecord("settings")[1]);
        assertEquals("-1 -1", new String(SystemResources.readRecord("progress")));
        MIDletBridge.getMIDletAccess().startApp();
        assertFalse(GameEngine.skipUpdate);
        // The same font object after startApp shows resuming did not load the fonts again.
        assertSame(font, GameEngine.smallFont);
        Phone.key(Canvas.FIRE);
        assertEquals(4, game.state);
    }
    @Test
    public void h_landscapeNotice() {
        int lastKey = KeyTracker.lastKey;
        // Turned, the canvas is wider than tall; the pound key is ignored, so KeyTracker.lastKey
        // keeps its value, and the game is paused.
        Phone.turn();
        Phone.key(Canvas.KEY_POUND, false);
        assertEquals(lastKey, KeyTracker.lastKey);
        assertTrue(game.isPaused());
        int w = Application.canvas.getWidth();
        int[] screen = Phone.screen();
        int h = screen.length / w;
        int bottom = 0;
        // Scans the lower half of the screen and keeps the row of the last white pixel, which is
        // the bottom of the notice text.
        for (int i = w * h / 2; i < screen.length; i++) {
            bottom = screen[i] == -1 ? i / w : bottom;
        }
        // The notice is wrapped at the screen width to count its lines; it must take more than one
        // line, both corner pixels must be black, and the text must end below the middle but
        // within lines times the font height of it.
        int lines = TextWrapper.wrap(GameEngine.gameTexts.getText(1, "ID_NO_LANDSCAPE"), "+", w, 0).size();
        assertTrue(w > h && lines > 1 && (screen[0] | screen[w * h - 1]) == 0xFF000000);
        assertTrue(bottom > h / 2 && bottom < h / 2 + lines * GameEngine.smallFont.getHeight());
        // Turning back ends the notice and the menu shows again.
        Phone.turn();
        Phone.shows(MainMenuScreen.class);
    }
    @Test
    public void i_exit() {
        // UP then FIRE on the menu exits, after which the current MIDlet is no longer the game.
        Phone.key(Canvas.UP);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Application));
        assertFalse(GameEngine.running);
    }
}

/*
 * Checks a demo start where the JAD gives an unknown locale, demo and upsell flags and both URLs.
 * The tests run in name order against one running game, and each goes on from the screen and
 * engine values the one before left. Together they check the English fallback, the upsell request,
 * both ways a demo ends, the buy request and that saved demo values are read back after a pause.
 */
package calsalio.game;

import static org.junit.Assert.*;

import calsalio.Phone;
import calsalio.core.GameEngine;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Canvas;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** A demo with upsell, and a locale code the game does not know. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DemoTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start("Glu-Locale: xx\nGlu-Demo-Enabled: TRUE\nGlu-Demo-URL: http://localhost/buy\n"
                + "Glu-Upsell-Enabled: true\nGlu-Upsell-URL: http://localhost/more\n");
    }
    @Test
    public void a_unknownLocaleGivesEnglish() {
        assertEquals("Enable sound?", ((SoundPromptScreen) GameScreen.getCurrent()).question);
    }
    @Test
    public void b_moreGamesOpensTheUpsellUrl() {
        // UP then FIRE on the sound prompt answers no; DOWN then FIRE on the menu picks the entry
        // that opens the upsell URL, seen as a message in Phone.requests.
        Phone.key(Canvas.UP);
        Phone.key(Canvas.FIRE);
        Phone.shows(MainMenuScreen.class);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> Phone.requests.indexOf("http://localhost/more") >= 0);
        Phone.key(Canvas.UP);
    }
    @Test
    public void c_lastPlaySpentEndsTheDemo() {
        int time = GameEngine.demoTimeLeft;
        assertEquals(3, GameEngine.demoCountLeft);
        // With one play left this game is the last. The loop presses FIRE turns + 1 times: one
        // press starts a game from the menu and one per turn plays it through.
        GameEngine.demoCountLeft = 1;
        for (int i = 0; i <= GameConfig.turns; i++) {
            Phone.key(Canvas.FIRE);
        }
        assertTrue(GameEngine.demoTimeLeft < time && GameEngine.demoExpired);
        assertEquals(0, GameEngine.demoCountLeft);
        Phone.key(Canvas.FIRE);
        Phone.shows(DemoEndScreen.class);
    }
    @Test
    public void d_timeOutEndsARunningGameAndBuyOpensTheUrl() {
        // Brings back a running demo, then starts a game and sets the time left to 1 so the timer
        // runs out during play.
        GameEngine.demoExpired = false;
        GameEngine.demoCountLeft = 2;
        GameEngine.showMenu();
        Phone.key(Canvas.FIRE);
        GameEngine.demoTimeLeft = 1;
        Phone.shows(DemoEndScreen.class);
        assertEquals(3, GameEngine.getStateMachine().state);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> Phone.requests.indexOf("http://localhost/buy") >= 0);
    }
    @Test
    public void e_savedProgressIsNotRenewed() {
        // Pausing saves the progress record; setting the time to 180000 before reloading shows the
        // loaded values come from that record, giving 0 time and 2 plays.
        MIDletBridge.getMIDletAccess().pauseApp();
        GameEngine.demoTimeLeft = 180000;
        GameEngine.resources.init();
        ProgressData.init();
        assertEquals(0, GameEngine.demoTimeLeft);
        assertEquals(2, GameEngine.demoCountLeft);
    }
}

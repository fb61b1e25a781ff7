/*
 * Checks a start in French with the demo and upsell flags but no URLs, and with the flags set that
 * way both stay off. The first two tests follow the sound prompt to the main menu and the last
 * leaves the game from there, so these three depend on name order. The middle tests check text
 * wrapping, fonts by id and how purchases and the licence flag decide isPurchased.
 */
package calsalio.game;

import static org.junit.Assert.*;

import calsalio.Phone;
import calsalio.core.GameEngine;
import calsalio.core.TextWrapper;
import calsalio.system.Settings;
import calsalio.ui.GameScreen;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import operator.PurchaseService;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** A start in French, with the demo and upsell flags but not their URLs. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LocaleTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start("Glu-Locale: fr\nGlu-Demo-Enabled: true\nGlu-Upsell-Enabled: true\n");
    }
    @Test
    public void a_startsInFrenchWithoutDemoOrUpsell() {
        assertEquals("Activer le son ?", ((SoundPromptScreen) GameScreen.getCurrent()).question);
        assertEquals("Joueur", PlayerList.defaultPlayerName);
        assertFalse(GameEngine.demoEnabled || GameEngine.upsellEnabled);
    }
    @Test
    public void b_noTurnsSoundOffAndSkipsTheIntro() {
        // UP then FIRE on the sound prompt answers no.
        Phone.key(Canvas.UP);
        Phone.key(Canvas.FIRE);
        assertFalse(Settings.sound);
        // A one-element array lets the lambda record whether the intro was ever current while
        // waiting for the menu.
        boolean[] intro = {false};
        Phone.waitFor(() -> (intro[0] |= GameScreen.getCurrent() instanceof IntroScreen) || GameScreen.getCurrent() instanceof MainMenuScreen);
        assertFalse(intro[0]);
    }
    @Test
    public void c_wrapsAtSpacesAndTheMarker() {
        // The width fits "aa bb" exactly, so "cc" goes on its own line and each "+" forces a
        // break; one pixel less splits "aa bb" at its space.
        int width = GameEngine.smallFont.stringWidth("aa bb");
        assertEquals(Arrays.asList("aa bb", "cc", "d", "e"), TextWrapper.wrap("aa bb cc+d+e", "+", width, 0));
        assertEquals(Arrays.asList("aa", "bb"), TextWrapper.wrap("aa bb", "+", width - 1, 0));
    }
    @Test
    public void d_fontsById() {
        // Ids 0 to 2 give fonts and 3 gives null; id 1 is a font taller than the small one.
        assertSame(GameEngine.smallFont, GameEngine.getFont(0));
        assertTrue(GameEngine.getFont(1).getHeight() > GameEngine.smallFont.getHeight());
        assertSame(GameEngine.largeFont, GameEngine.getFont(2));
        assertNull(GameEngine.getFont(3));
    }
    @Test
    public void e_purchaseChecks() {
        // Purchases stay recorded in PurchaseService for the rest of the JVM. With the licence
        // flag set, buying the extra makes all three checks true; clearing the flag makes
        // isPurchased false again, so the extra alone does not count, until the full game is
        // bought.
        assertFalse(GameEngine.isPurchased() || GameEngine.isPurchasedExtra());
        StateMachine.licensed = true;
        PurchaseService.purchase(PurchaseService.EXTRA);
        assertTrue(GameEngine.isPurchased() && GameEngine.isPurchasedExtra() && GameEngine.isSupported());
        StateMachine.licensed = false;
        assertFalse(GameEngine.isPurchased());
        PurchaseService.purchase(PurchaseService.FULL_GAME);
        assertTrue(GameEngine.isPurchased());
    }
    @Test
    public void f_menuHasNoMoreGames() {
        // Without the upsell entry, DOWN then FIRE from the first menu entry ends the game.
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> !GameEngine.running);
    }
}

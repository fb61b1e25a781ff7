/*
 * Starts the game in German and checks the screen layer. A current screen gets each key first and
 * keeps the ones it handles. A finished screen gives way to its next, and Painter draws, clips,
 * splits and scales images. The tests set the engine state and the current screen directly rather
 * than relying on what a test before them left.
 */
package calsalio.ui;

import static org.junit.Assert.*;

import calsalio.Phone;
import calsalio.core.GameEngine;
import calsalio.core.KeyEvent;
import calsalio.game.PlayerList;
import calsalio.game.StateMachine;
import calsalio.graphics.GameImage;
import calsalio.graphics.Painter;
import calsalio.logic.TurnInfo;
import calsalio.system.Settings;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.*;

public class ScreenTest {
    /**
     * Keeps only UP by returning true; other keys go on to the state machine.
     */
    static class UpScreen extends GameScreen {
        public boolean handleKey(KeyEvent event) {
            return event.key == Canvas.UP;
        }
    }
    @BeforeClass
    public static void start() throws Exception {
        Phone.start("Glu-Locale: de\n");
    }
    @Test
    public void startsInGerman() {
        // German is language 2.
        assertEquals(2, Settings.language);
        assertEquals("Spieler", PlayerList.defaultPlayerName);
    }
    @Test
    public void screenGetsInputBeforeTheStateMachine() {
        // Puts the game into a running round, state 4, under a screen that keeps UP, so UP leaves
        // the turn count at 0 and FIRE ends a turn.
        GameEngine.resetGame();
        GameEngine.getStateMachine().state = 4;
        GameScreen.setCurrent(new UpScreen());
        Phone.key(Canvas.UP);
        assertEquals(0, TurnInfo.count);
        Phone.key(Canvas.FIRE);
        assertEquals(1, TurnInfo.count);
    }
    @Test
    public void finishedScreenGivesWayToItsNext() {
        GameScreen first = new UpScreen();
        first.next = new UpScreen();
        // The wait ends only once next is current and its frames value has changed from 1000.
        first.next.frames = 1000;
        first.finished = true;
        GameScreen.setCurrent(first);
        Phone.waitFor(() -> GameScreen.getCurrent() == first.next && first.next.frames < 1000);
        Phone.waitFor(() -> !StateMachine.transitioning);
    }
    @Test
    public void painterPutsTheAskedPixels() {
        int[] source = new int[16];
        for (int i = 0; i < 16; i++) {
            // Fills a 4 by 4 opaque grey ramp where pixel (x, y) is source[y * 4 + x], from 0 up
            // to 15 * 0x0F0F0F.
            source[i] = 0xFF000000 | i * 0x0F0F0F;
        }
        GameImage gi = new GameImage();
        gi.setImage(Image.createRGBImage(source, 4, 4, true));
        // A new mutable image starts white, so pixels nothing draws on read -1, as out[16] does.
        Image target = Image.createImage(20, 20);
        int[] out = new int[400];
        GameEngine.requestSkip();
        Phone.frames(2);
        Painter.setGraphics(target.getGraphics());
        // In out, pixel (x, y) is out[y * 20 + x]: out[21] is (1,1) from the whole image,
        // source[5]; out[210] is (10,10), the first pixel of the region taken from (1,2),
        // source[9].
        Painter.drawImage(gi, 0, 0, Graphics.TOP | Graphics.LEFT);
        Painter.drawRegion(gi, 1, 2, 2, 2, 10, 10, 0, Graphics.TOP | Graphics.LEFT);
        Painter.drawRegion(gi, 1, 1, 3, 3, 16, 16, 0, Graphics.HCENTER | Graphics.VCENTER);
        Painter.drawRegion(gi, 1, 1, 3, 4, 14, 0, 0);
        Painter.setClip(0, 0, 10, 10);
        // Clip 0,0,10,10 meets the rectangle from (-2,6) to (8,16) in x 0 to 8 and y 6 to 10,
        // giving 0, 6, 8, 4.
        Painter.clipRect(-2, 6, 10, 10);
        assertArrayEquals(new int[] {0, 6, 8, 4}, new int[] {Painter.getClipX(), Painter.getClipY(), Painter.getClipWidth(), Painter.getClipHeight()});
        target.getRGB(out, 0, 20, 0, 0, 20, 20);
        assertArrayEquals(new int[] {source[5], source[9], source[5], source[5], source[14], -1},
                new int[] {out[21], out[210], out[315], out[14], out[55], out[16]});
        // With 2 by 2 pieces of a 4 by 4 image, piece 3 is the bottom-right one, whose corners are
        // source[10] and source[15].
        GameImage[] pieces = Painter.splitImage(gi, 2, 2);
        pieces[3].image.getRGB(out, 0, 2, 0, 0, 2, 2);
        assertArrayEquals(new int[] {source[10], source[15]}, new int[] {out[0], out[3]});
        Image pair = Image.createRGBImage(new int[] {0xFF000000, -1}, 2, 1, true);
        // Scaling black and white from 2 to 3 pixels wide gives the middle pixel 0xFFAAAAAA;
        // asking for the size it already has gives back the same image.
        Painter.scaleImage(pair, 3, 1, false).getRGB(out, 0, 3, 0, 0, 3, 1);
        assertEquals(0xFFAAAAAA, out[1]);
        assertSame(pair, Painter.scaleImage(pair, 2, 1, false));
    }
}

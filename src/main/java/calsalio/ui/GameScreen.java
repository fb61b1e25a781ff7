/*
 * Base of the game's screens. It keeps one static current screen, a list of text keys drawn at the
 * bottom of the screen, and key and pointer handling that moves the highlight and calls pick,
 * which subclasses override. Setting a screen raises StateMachine.transitioning so the curtain
 * runs. The handlers return true when they used the event. finished and next are read through
 * isFinished and getNextScreen.
 */
package calsalio.ui;

import calsalio.core.GameEngine;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.core.TextWrapper;
import calsalio.game.StateMachine;
import calsalio.graphics.Painter;
import calsalio.system.Application;
import calsalio.system.Settings;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen over the game. Menus share its list: text keys, the highlighted one (-1: none), UP and
 * DOWN move, and FIRE, the left soft key or a tap picks.
 */
public abstract class GameScreen {
    private static GameScreen current = null;
    protected final Vector entries = new Vector();
    protected int selected = -1;
    protected int frames = 0;
    protected boolean finished = false;
    protected GameScreen next = null;
    public static void setCurrent(GameScreen screen) {
        current = screen;
        StateMachine.transitioning = true;
    }
    public static GameScreen getCurrent() {
        return current;
    }
    public void beginFrame() {
        Painter.setClip(0, 0, GameEngine.screenWidth, GameEngine.screenHeight);
    }
    public void tick() {
        frames++;
    }
    public void update(float seconds) {
    }
    public void draw() {
        Painter.setColor(0);
        Painter.fillRect(0, 0, GameEngine.screenWidth, GameEngine.screenHeight);
        for (int i = 0; i < entries.size(); i++) {
            int y = listTop() + i * rowHeight();
            if (i == selected) {
                Painter.setColor(0x3060C0);
                Painter.fillRect(0, y, GameEngine.screenWidth, rowHeight());
            }
            TextWrapper.draw(entryText(i), GameEngine.screenWidth / 2, y + 2, Graphics.TOP | Graphics.HCENTER, 1);
        }
    }
    public boolean handleKey(KeyEvent event) {
        int count = entries.size();
        if (!event.pressed || count == 0) {
            return false;
        }
        if (event.key == Canvas.UP) {
            // UP from the first entry, or with none highlighted (-1), wraps to the last. DOWN goes
            // from -1 to 0, and from the last back to 0.
            selected = selected <= 0 ? count - 1 : selected - 1;
        } else if (event.key == Canvas.DOWN) {
            selected = (selected + 1) % count;
        } else if ((event.key == Canvas.FIRE || event.key == GameEngine.softKeyLeft) && selected >= 0) {
            pick(selected);
        } else {
            return false;
        }
        return true;
    }
    public boolean handlePointer(PointerEvent event) {
        // The y < listTop test is needed because integer division truncates toward zero: a tap 10
        // px above the list would otherwise give row 0. With listTop 240 and rowHeight 20, y 265
        // picks row 1.
        if (!event.pressed || event.y < listTop() || (event.y - listTop()) / rowHeight() >= entries.size()) {
            return false;
        }
        selected = (event.y - listTop()) / rowHeight();
        pick(selected);
        return true;
    }
    public boolean isFinished() {
        return finished;
    }
    public GameScreen getNextScreen() {
        return next;
    }
    public void onShow() {
        frames = 0;
    }
    protected void pick(int index) {
    }
    protected String entryText(int index) {
        return text((String) entries.elementAt(index));
    }
    protected static String text(String key) {
        return GameEngine.gameTexts.getText(Settings.language, key);
    }
    protected static void drawText(String text, int y) {
        // BitmapFont.split returns the marker unchanged, so a '+' in a text starts a new
        // paragraph. Lines wrap to 8 px less than the screen width.
        Vector lines = TextWrapper.wrap(text, GameEngine.getFont(1).split("+"), GameEngine.screenWidth - 8, 1);
        for (int i = 0; i < lines.size(); i++) {
            TextWrapper.draw((String) lines.elementAt(i), GameEngine.screenWidth / 2, y + i * rowHeight(), Graphics.TOP | Graphics.HCENTER, 1);
        }
    }
    protected static void openUrl(String url) {
        try {
            // If the platform can't open the URL, nothing happens.
            Application.getInstance().platformRequest(url);
        } catch (ConnectionNotFoundException e) {
        }
    }
    private static int rowHeight() {
        return GameEngine.getFont(1).getHeight() + 4;
    }
    private int listTop() {
        // The list sits at the bottom with one empty row below it. Screen height 320, font height
        // 16 (row 20) and 3 entries give 320 - 80 = 240.
        return GameEngine.screenHeight - (entries.size() + 1) * rowHeight();
    }
}

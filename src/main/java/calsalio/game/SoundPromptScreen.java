/*
 * Shows a title and a question over a Yes/No list. A pick stores the sound setting, plays the
 * sound and starts a timer. update polls that timer each frame and moves to the logo once it runs
 * out.
 */
package calsalio.game;

import calsalio.core.GameEngine;
import calsalio.core.Timer;
import calsalio.system.Settings;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * Asks whether to play sound: Yes plays the sound, No turns it off; the logo follows the delay.
 */
public final class SoundPromptScreen extends GameScreen {
    private final String title;
    final String question;
    private final String sound;
    private final int loops;
    private final long delay;
    /**
     * Null until the first pick, so the prompt waits for an answer.
     */
    private Timer timer = null;
    public SoundPromptScreen(String title, String question, int selected, String sound, int loops, long delay) {
        this.title = title;
        this.question = question;
        this.selected = selected;
        this.sound = sound;
        this.loops = loops;
        this.delay = delay;
        entries.addElement("YES");
        entries.addElement("NO");
    }
    public void update(float seconds) {
        if (timer != null && timer.isDone()) {
            GameEngine.showLogo();
        }
    }
    public void draw() {
        super.draw();
        GameEngine.titleFont.draw(title, GameEngine.screenWidth / 2, 8, Graphics.TOP | Graphics.HCENTER);
        drawText(question, 16 + GameEngine.titleFont.getHeight());
    }
    protected void pick(int index) {
        // The setting is stored before play, so after No, play returns without sound. Picking
        // again restarts both the sound and the delay.
        Settings.sound = index == 0;
        GameEngine.soundManager.play(sound, loops);
        timer = new Timer(delay);
    }
}

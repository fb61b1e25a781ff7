/*
 * Starts the game and runs it on its own thread. On first start, startApp creates the canvas and
 * frame thread; on later starts it only reinitializes the engine. pauseApp and destroyApp notify
 * the engine. run steps frames until GameEngine.running turns false, then tells the platform the
 * MIDlet is destroyed.
 */
package calsalio.system;

import calsalio.core.GameEngine;
import calsalio.core.MainCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: shows the canvas and runs GameEngine's frames until stop.
 */
public final class Application extends MIDlet implements Runnable {
    public static BaseCanvas canvas = null;
    private static Application instance = null;
    public Application() {
        instance = this;
    }
    public static Application getInstance() {
        return instance;
    }
    public String readProperty(String name, String def) {
        String value = getAppProperty(name);
        return value == null ? def : value;
    }
    public boolean readFlag(String name, boolean def) {
        // Only a value of "true", in any case, counts as true. A missing property uses the
        // default.
        return readProperty(name, String.valueOf(def)).equalsIgnoreCase("true");
    }
    protected void startApp() {
        if (canvas == null) {
            canvas = new MainCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            GameEngine.initialize();
            new Thread(this).start();
        } else {
            GameEngine.initialize();
        }
    }
    protected void pauseApp() {
        GameEngine.onPause();
        GameEngine.requestSkip();
    }
    protected void destroyApp(boolean unconditional) {
        GameEngine.onPause();
        GameEngine.stop();
    }
    public void run() {
        while (GameEngine.running) {
            long start = System.currentTimeMillis();
            GameEngine.runFrame();
            // Each frame gets 40 ms. A 30 ms frame sleeps 10 ms, and a 50 ms frame still sleeps 1
            // ms.
            long rest = 40L - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 0L ? rest : 1L);
            } catch (InterruptedException e) {
                break;
            }
        }
        GameEngine.onPause();
        notifyDestroyed();
    }
}

/*
 * Starts the game in a headless MicroEmulator and drives it through the emulator's display, so
 * tests can press keys, touch, turn the phone and read pixels. start writes a temporary JAD made
 * of the project's calsalio.jad followed by the given lines, so each of those lines must end with
 * a newline. Time is measured by parking the test thread: frames(n) waits n times 60 ms, and
 * waitFor checks a condition once per frame. All state here is static and lives for the whole JVM,
 * so every test class after the first sees what earlier ones left.
 */
package calsalio;

import static org.junit.Assert.assertTrue;

import calsalio.system.Application;
import calsalio.ui.GameScreen;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Runs the game as the phone does, in MicroEmulator without a window.
 */
public final class Phone {
    /**
     * Collects the text of every emulator message after the listener is added at start; nothing
     * here clears it, so a search finds text from any earlier point.
     */
    public static final StringBuffer requests = new StringBuffer();
    public static void start(String jadLines) throws Exception {
        File jad = File.createTempFile("calsalio", ".jad");
        Files.write(jad.toPath(), (new String(Files.readAllBytes(Paths.get("calsalio.jad"))) + jadLines).getBytes());
        Message.addListener((level, title, text, error) -> requests.append(text));
        // The MIDlet is loaded with the system class loader, the same one the tests use, so tests
        // can read and set its static fields directly.
        Headless.main(new String[] {"--propertiesjad", jad.getPath(), "--usesystemclassloader", "calsalio.system.Application"});
        // Returns only once the game has put up its first screen.
        waitFor(() -> GameScreen.getCurrent() != null);
    }
    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
    public static void key(int code, boolean action) {
        // With action true, code is a game action such as Canvas.FIRE and is turned into this
        // device's key code; with false it is sent as a raw key code, for example -6 or
        // Canvas.KEY_POUND.
        int key = action ? Application.canvas.getKeyCode(code) : code;
        display().keyPressed(key);
        display().keyReleased(key);
        frames(3);
    }
    public static void key(int action) {
        key(action, true);
    }
    public static void frames(int count) {
        // The long literal keeps the product from overflowing an int; frames(3) waits 180 ms.
        LockSupport.parkNanos(count * 60000000L);
    }
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // The condition is checked before each wait, so the test fails on the 201st failed
            // check, after about 12 seconds.
            assertTrue("timed out", i < 200);
            frames(1);
        }
    }
    public static void shows(Class<?> screen) {
        waitFor(() -> screen.isInstance(GameScreen.getCurrent()));
    }
    public static void turn() {
        J2SEDeviceDisplay d = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // Swaps width and height, so calling turn twice gives back the first size.
        Rectangle r = new Rectangle(0, 0, d.getDisplayRectangle().height, d.getDisplayRectangle().width);
        d.setDisplayRectangle(r);
        d.setDisplayPaintable(r);
        display().sizeChanged();
        frames(3);
    }
    public static int[] screen() {
        int w = Application.canvas.getWidth();
        int h = Application.canvas.getHeight();
        Image image = Image.createImage(w, h);
        // The pixels come back as ARGB ints, so opaque white reads as -1 and opaque black as
        // 0xFF000000.
        display().paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }
}

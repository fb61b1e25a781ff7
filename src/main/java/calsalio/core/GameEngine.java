/*
 * Holds the game's shared state in static fields and runs it frame by frame. initialize loads
 * fonts, image packs, settings, texts and launch properties once, then shows the first screen.
 * runFrame is called each frame: it measures elapsed time, updates and draws the state machine and
 * the current GameScreen, counts down the demo, hands queued key and pointer events to the screen
 * and then the state machine, and switches screens when the current one finishes. The stateMachine
 * is created only in initialize, so runFrame, showMenu and resetGame need initialize to have run
 * first.
 */
package calsalio.core;

import calsalio.game.DemoEndScreen;
import calsalio.game.EffectLayer;
import calsalio.game.GameConfig;
import calsalio.game.IntroScreen;
import calsalio.game.LanguageScreen;
import calsalio.game.LogoScreen;
import calsalio.game.MainMenuScreen;
import calsalio.game.PlayerList;
import calsalio.game.ProgressData;
import calsalio.game.RoundState;
import calsalio.game.SoundManager;
import calsalio.game.SoundPromptScreen;
import calsalio.game.StateMachine;
import calsalio.game.World;
import calsalio.graphics.GameImage;
import calsalio.graphics.PackLoader;
import calsalio.graphics.Painter;
import calsalio.logic.TurnInfo;
import calsalio.system.Application;
import calsalio.system.BaseCanvas;
import calsalio.system.DeviceInfo;
import calsalio.system.FontResources;
import calsalio.system.Settings;
import calsalio.system.SystemResources;
import calsalio.ui.GameScreen;
import calsalio.ui.Orientation;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameEngine {
    /**
     * Set from the canvas at the start of every runFrame; while the device is in landscape the two
     * values are swapped, so screenHeight holds the canvas width.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static boolean loaded = false;
    public static BitmapFont smallFont = null;
    private static BitmapFont mediumFont = null;
    public static BitmapFont largeFont = null;
    public static BitmapFont titleFont = null;
    public static GameTexts gameTexts = null;
    public static SystemResources resources = new SystemResources();
    public static boolean firstRun;
    /**
     * Raw key codes that MainCanvas queues unchanged instead of mapping them through
     * getGameAction; every other key reaches the handlers as a game action.
     */
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    private static boolean isKeyboardUp = false;
    private static long startTime = 0L;
    public static boolean upsellEnabled = false;
    public static String upsellUrl = null;
    public static boolean demoEnabled = false;
    public static boolean demoExpired = false;
    public static boolean demoTimeLimited = false;
    public static boolean demoCountLimited = false;
    public static String demoUrl = null;
    public static int demoTimeLeft = -1;
    public static int demoCountLeft = -1;
    private static int randomRange = 3;
    private static boolean localeUnset = false;
    /**
     * Makes initialize do its loading only on the first call; later calls only clear skipUpdate.
     */
    private static boolean needsInit = true;
    /**
     * When set, runFrame skips updating and drawing and restarts its timing. runFrame never clears
     * it, so frames stay skipped until initialize is called again.
     */
    public static boolean skipUpdate = false;
    public static Random random = new Random();
    /**
     * Makes the first runFrame measure an elapsed time of zero, so the time spent loading is not
     * fed into the first update.
     */
    private static boolean firstUpdate = true;
    public static boolean running = false;
    private static StateMachine stateMachine;
    public static World world;
    public static SoundManager soundManager = new SoundManager();
    public static EffectLayer effects = null;
    /**
     * Time of the previous measured frame; accumulatedTime sums elapsed time and is reset to zero
     * whenever updating is skipped or paused.
     */
    private static long lastFrameTime;
    private static long accumulatedTime;
    /**
     * Wrapped lines of the landscape notice, rebuilt on every landscape frame.
     */
    private static Vector messageLines = new Vector();

    public static long currentTime() {
        return System.currentTimeMillis();
    }
    /**
     * Maps font ids 0 to 2 to the small, medium and large fonts; titleFont is reachable only
     * through its field, and any other id gives null.
     */
    public static BitmapFont getFont(int id) {
        switch (id) {
            case 0:
                return smallFont;
            case 1:
                return mediumFont;
            case 2:
                return largeFont;
            default:
                return null;
        }
    }
    public static StateMachine getStateMachine() {
        return stateMachine;
    }
    public static void showLogo() {
        GameScreen.setCurrent(new LogoScreen());
        StateMachine.transitioning = false;
    }
    /**
     * The demo-end screen replaces the menu only when the demo is enabled and has expired. Either
     * way the state machine returns to state 3, the state initialize starts it in.
     */
    public static void showMenu() {
        random.nextInt(randomRange);
        if (demoEnabled) {
            if (!demoExpired) {
                GameScreen.setCurrent(new MainMenuScreen());
            } else {
                GameScreen.setCurrent(new DemoEndScreen());
            }
        } else {
            GameScreen.setCurrent(new MainMenuScreen());
        }
        stateMachine.state = 3;
    }
    /**
     * Reads both strings in the current language, so gameTexts must already have been loaded by
     * initialize.
     */
    public static void showTitleScreen() {
        GameScreen.setCurrent(new SoundPromptScreen(gameTexts.getText(Settings.language, "GAME_TITLE"), gameTexts.getText(Settings.language, "SPLASH_ENABLESOUND"), -1, "/sndTube", 4, 100L));
    }
    public static void showIntro() {
        GameScreen.setCurrent(new IntroScreen());
    }
    /**
     * Loads in an order the later steps rely on: settings before the language lookup, the language
     * before the texts, the texts before the default player name, and the state machine before the
     * first screen is shown.
     */
    public static void initialize() {
        if (needsInit) {
            smallFont = BitmapFont.create(FontResources.small);
            mediumFont = BitmapFont.create(FontResources.medium);
            largeFont = BitmapFont.create(FontResources.large);
            titleFont = BitmapFont.create(FontResources.title);
            // A fixed seed makes the random sequence the same on every launch.
            random.setSeed(10000000L);
            GameImage.setDefaults(0, 0);
            PackLoader packLoader = new PackLoader();
            PackLoader.count = 1;
            // Loads ten menu packs, /menu1_pack.txt with /menu1_pack.png through /menu10_pack;
            // each open is followed by its load.
            for (int i = 1; i <= 10; i++) {
                packLoader.open("/menu" + i + "_pack" + ".txt", "/menu" + i + "_pack" + ".png");
                packLoader.load();
            }
            Settings.load();
            resources.init();
            // The lookup returns the given default "NULL" when the locale property is absent. That
            // case marks a first run and later sends the player to the language screen.
            String loc = Application.getInstance().readProperty("Glu-Locale", "NULL");
            if (loc.compareTo("NULL") == 0) {
                firstRun = true;
                localeUnset = true;
            } else {
                firstRun = false;
                localeUnset = false;
                // Known codes map en to 0, fr to 1, de to 2, it to 3, es to 4 and pt to 5. Any
                // other code keeps language 0, so "de" gives 2 and "nl" gives 0.
                Settings.language = 0;
                if (loc.compareTo("en") == 0) {
                    Settings.language = 0;
                }
                if (loc.compareTo("fr") == 0) {
                    Settings.language = 1;
                }
                if (loc.compareTo("de") == 0) {
                    Settings.language = 2;
                }
                if (loc.compareTo("it") == 0) {
                    Settings.language = 3;
                }
                if (loc.compareTo("es") == 0) {
                    Settings.language = 4;
                }
                if (loc.compareTo("pt") == 0) {
                    Settings.language = 5;
                }
            }
            // Loaded only after the language is settled, so the texts match the chosen language.
            gameTexts = GameTexts.load("/gameTexts.EEE", Settings.language);
            if (PlayerList.defaultPlayerName == null) {
                PlayerList.defaultPlayerName = gameTexts.getText(Settings.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
            }
            // Upsell stays on only if its flag is set and its URL property exists; a missing URL
            // turns it off. The demo flag below follows the same rule.
            upsellEnabled = Application.getInstance().readFlag("Glu-Upsell-Enabled", false);
            if (upsellEnabled && (upsellUrl = Application.getInstance().readProperty("Glu-Upsell-URL", null)) == null) {
                upsellEnabled = false;
            }
            demoEnabled = Application.getInstance().readFlag("Glu-Demo-Enabled", false);
            if (demoEnabled && (demoUrl = Application.getInstance().readProperty("Glu-Demo-URL", null)) == null) {
                demoEnabled = false;
            }
            GameConfig.init();
            ProgressData.init();
            DeviceInfo.init();
            // Created here, so every method that uses stateMachine depends on initialize having
            // run.
            stateMachine = new StateMachine();
            stateMachine.state = 3;
            effects = new EffectLayer();
            lastFrameTime = System.currentTimeMillis();
            accumulatedTime = 0L;
            running = true;
            needsInit = false;
            // Without a locale the player picks a language first; otherwise the title screen with
            // the sound prompt is shown.
            if (localeUnset) {
                GameScreen.setCurrent(new LanguageScreen());
            } else {
                showTitleScreen();
            }
        }
        // Runs on every call, so calling initialize again resumes frame updates after requestSkip.
        skipUpdate = false;
    }
    /**
     * Resets the state machine and round data, then builds a fresh world before starting the
     * round, so the round starts on a new world with the turn count at zero.
     */
    public static void resetGame() {
        stateMachine.reset();
        RoundState.clear();
        world = new World();
        world.create();
        world.reset();
        TurnInfo.count = 0;
        RoundState.start();
        if (soundManager != null) {
            soundManager.reset();
        }
    }
    /**
     * True when either the canvas reports a license or StateMachine.licensed is set.
     * Application.canvas must be a BaseCanvas for the cast to succeed.
     */
    public static boolean isPurchased() {
        if (!((BaseCanvas) Application.canvas).hasLicense() && !StateMachine.licensed) {
            return false;
        }
        return true;
    }
    /**
     * Same rule as isPurchased, using the extra license.
     */
    public static boolean isPurchasedExtra() {
        if (!((BaseCanvas) Application.canvas).hasExtraLicense() && !StateMachine.licensedExtra) {
            return false;
        }
        return true;
    }
    public static boolean isSupported() {
        if (((BaseCanvas) Application.canvas).isSupported()) {
            return true;
        }
        return false;
    }
    public static void requestSkip() {
        skipUpdate = true;
    }
    /**
     * Saves settings first, then pauses the world, round, sound and resources. The world is
     * skipped if no game has been created yet.
     */
    public static void onPause() {
        Settings.save();
        if (world != null) {
            world.pause();
        }
        RoundState.pause();
        if (soundManager != null) {
            soundManager.pause();
        }
        if (resources != null) {
            resources.pause();
        }
    }
    /**
     * Only clears the flag; runFrame itself does not read it.
     */
    public static void stop() {
        running = false;
    }
    public static void runFrame() {
        long timeElapsed = 0L;
        long timeNow = 0L;
        screenWidth = Application.canvas.getWidth();
        screenHeight = Application.canvas.getHeight();
        // The landscape branch clears queued input, draws a notice and returns before the timing
        // code runs. lastFrameTime keeps its old value, so the first portrait frame afterwards
        // measures the whole time spent in landscape.
        if (Orientation.isLandscape()) {
            // Landscape is not supported: show a notice using the swapped dimensions
            InputQueue.clearKeys();
            InputQueue.clearPointers();
            screenHeight = Application.canvas.getWidth();
            screenWidth = Application.canvas.getHeight();
            // A state other than 3 with no screen on top is suspended while the device is rotated.
            if (stateMachine.state != 3 && GameScreen.getCurrent() == null) {
                stateMachine.suspend();
            }
            Painter.setColor(0);
            // With the sizes swapped back, (screenHeight, screenWidth) is the canvas's own width
            // and height, so the fill covers the whole canvas.
            Painter.setClip(0, 0, screenHeight, screenWidth);
            Painter.fillRect(0, 0, screenHeight, screenWidth);
            String notify = gameTexts.getText(Settings.language, "ID_NO_LANDSCAPE");
            messageLines = TextWrapper.wrap(notify, smallFont.split("+"), screenHeight, 0);
            int anchor = Graphics.TOP | Graphics.HCENTER;
            // The notice is centred horizontally, and its first line starts at the vertical
            // middle.
            int x = screenHeight / 2;
            int y = screenWidth / 2;
            int pitch = smallFont.getHeight();
            for (int i = 0; i < messageLines.size(); i++) {
                // Lines are spaced by smallFont's height, the font they are wrapped and drawn in.
                TextWrapper.draw((String) messageLines.elementAt(i), x, y + pitch * i, anchor, 0);
            }
            Painter.flush();
            return;
        }
        long elapsedTime = 0L;
        // On the first frame lastFrameTime is set to now before the difference is taken, so
        // timeElapsed is 0.
        if (firstUpdate) {
            timeNow = System.currentTimeMillis();
            accumulatedTime = 0L;
            lastFrameTime = timeNow;
            timeElapsed = timeNow - lastFrameTime;
            firstUpdate = false;
        } else {
            timeNow = System.currentTimeMillis();
            timeElapsed = timeNow - lastFrameTime;
        }
        accumulatedTime += timeElapsed;
        lastFrameTime = timeNow;
        if (!skipUpdate) {
            if (!stateMachine.isPaused()) {
                // The state machine updates and renders only in state 4. It updates before the
                // screen and renders before the screen draws, so the screen and then the effect
                // layer are painted over the game. Milliseconds are passed as seconds, so 40 ms
                // becomes 0.04.
                if (stateMachine.state == 4) {
                    stateMachine.update(timeElapsed / 1000.0f);
                }
                if (GameScreen.getCurrent() != null) {
                    Timer.advance(timeElapsed);
                    GameScreen.getCurrent().beginFrame();
                    GameScreen.getCurrent().tick();
                    GameScreen.getCurrent().update(timeElapsed / 1000.0f);
                }
                if (stateMachine.state == 4) {
                    stateMachine.render();
                }
                if (GameScreen.getCurrent() != null) {
                    GameScreen.getCurrent().draw();
                }
                if (effects != null) {
                    effects.draw();
                }
                // Presents the finished frame.
                Painter.flush();
            } else {
                // While paused, the state machine is neither updated nor rendered, but the current
                // screen keeps running; the timing restarts on each paused frame.
                lastFrameTime = System.currentTimeMillis();
                accumulatedTime = 0L;
                if (GameScreen.getCurrent() != null) {
                    Timer.advance(timeElapsed);
                    GameScreen.getCurrent().beginFrame();
                    GameScreen.getCurrent().tick();
                    GameScreen.getCurrent().update(timeElapsed / 1000.0f);
                }
                if (GameScreen.getCurrent() != null) {
                    GameScreen.getCurrent().draw();
                }
                if (effects != null) {
                    effects.draw();
                }
                Painter.flush();
            }
        } else {
            // Skipped frames restart the timing, but timeElapsed, measured above, still counts
            // down the demo below.
            lastFrameTime = System.currentTimeMillis();
            accumulatedTime = 0L;
        }
        elapsedTime = timeElapsed;
        if (demoEnabled && !demoExpired) {
            if (demoTimeLimited) {
                // With 500 ms left and a 40 ms frame, 460 remains. At zero or below the value is
                // clamped to 0 and the demo expires, which makes showMenu show the demo-end
                // screen.
                demoTimeLeft -= elapsedTime;
                if (demoTimeLeft <= 0) {
                    demoTimeLeft = 0;
                    demoExpired = true;
                }
            }
            // A count limit expires the demo as soon as demoCountLeft is zero or less.
            if (demoCountLimited && demoCountLeft <= 0) {
                demoCountLeft = 0;
                demoExpired = true;
            }
        }
        KeyEvent event;
        boolean processed;
        // Each queued key goes to the current screen first and reaches the state machine only if
        // the screen returns false. It is removed after dispatch, and the queue is cleared once
        // drained. Pointer events below follow the same path.
        while ((event = InputQueue.pollKey(false)) != null) {
            processed = false;
            if (GameScreen.getCurrent() != null) {
                processed = GameScreen.getCurrent().handleKey(event);
            }
            if (!processed) {
                stateMachine.handleKey(event);
            }
            InputQueue.removeKey();
        }
        InputQueue.clearKeys();
        PointerEvent pointerEvent;
        while ((pointerEvent = InputQueue.pollPointer(false)) != null) {
            processed = false;
            if (GameScreen.getCurrent() != null) {
                processed = GameScreen.getCurrent().handlePointer(pointerEvent);
            }
            if (!processed) {
                stateMachine.handlePointer(pointerEvent);
            }
            InputQueue.removePointer();
        }
        InputQueue.clearPointers();
        // Screens change only at the end of the frame, after input. The new screen gets onShow and
        // is first updated and drawn on the next frame; a null next screen leaves no screen
        // current.
        if (GameScreen.getCurrent() != null && GameScreen.getCurrent().isFinished()) {
            GameScreen nextScreen = GameScreen.getCurrent().getNextScreen();
            GameScreen.setCurrent(nextScreen);
            if (nextScreen != null) {
                nextScreen.onShow();
            }
        }
    }
}

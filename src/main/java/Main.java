import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * This MIDlet actually wraps your game in j2me, providing an access point
 * and an interaction with the device through an interface.
 */
public class Main extends MIDlet {

    // the Display object is used to get a hook to the device graphics
    public static Display display;

    // this is our displayable object
    public static GameScreen2 sceneCanvas;

    // this is an instance of this same MIDlet
    public static Main self;

    public static String phonemodel = "";
    public static String modelNo;
    public static boolean isMOTO;

    public static boolean cutSpLibImg = false;

    /**
     * Constructor order matters: key codes are read before the canvas exists, the canvas thread is
     * started before startApp shows it, and the logo state is set last so the first painted state is
     * the slide show. The canvas is shown by startApp alone: showing it twice makes the host send
     * hideNotify after the second showNotify, which would leave the game paused.
     */
    public Main() {
        self = this;
        // Runs before the display and canvas are created; it needs only the text file and static
        // KeyMap fields.
        readPhoneKeyCode();

        display = Display.getDisplay(this);

        sceneCanvas = new GameScreen2();
        sceneCanvas.start();

        showLogo();
    }

    /**
     * 每个机型所对应的键值不同，在此进行设置。<br>
     * 本处共设置的按键有如下几个<br>
     * 上-下-左-右-确定-左软键-右软键-*号-#号
     */
    public void readPhoneKeyCode() {
        // Each key entry below is applied only when its byte is non-zero, so a missing or zero
        // entry leaves that KeyMap field at its current value.
        String keysetData = TextUtil.readTextFile("/txt/keyset.txt");

        byte confByte;
        if ((confByte = TextUtil.getConfigByte(keysetData, "上")) != 0) {
            KeyMap.keyUp = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "下")) != 0) {
            KeyMap.keyDown = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "左")) != 0) {
            KeyMap.keyLeft = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "右")) != 0) {
            KeyMap.keyRight = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "确定")) != 0) {
            KeyMap.keyFire = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "左软")) != 0) {
            KeyMap.keySoftLeft = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "右软")) != 0) {
            KeyMap.keySoftRight = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "星号")) != 0) {
            KeyMap.keyStar = confByte;
        }
        if ((confByte = TextUtil.getConfigByte(keysetData, "井号")) != 0) {
            KeyMap.keyPound = confByte;
        }

        phonemodel = TextUtil.getConfigValue(keysetData, "phonemodel");
        modelNo = TextUtil.getConfigValue(keysetData, "modelNo");
        // Only a configured byte of exactly 1 sets the flag; a missing entry or any other value
        // leaves it false.
        isMOTO = TextUtil.getConfigByte(keysetData, "isMOTO") == 1;
    }

    // CHANGE STATE -----------------------------------------------------------

    /** Shows the logo slides and changes the game state to 1. */
    public void showLogo() {
        sceneCanvas.slideShow = new SlideShow();
        // The state is set after the slide show object exists, so painting for state 1 finds a
        // non-null screen.
        GameScreen2.state = 1;
    }

    /** Shows the cover screen and changes the game state to 2. */
    public void showCover() {
        if (sceneCanvas.slideShow != null) {
            sceneCanvas.slideShow = null;
        }

        sceneCanvas.musicPrompt = new MusicData();
        GameScreen2.state = 2;
    }

    /** Shows the menu screen and changes the game state to 3. */
    public void showMenu() {
        if (sceneCanvas.slideShow != null) {
            sceneCanvas.slideShow = null;
        }

        if (sceneCanvas.musicPrompt != null) {
            sceneCanvas.musicPrompt = null;
        }

        // showGame clears this field when leaving the menu.
        sceneCanvas.mainMenu = new MenuScreen();
        GameScreen2.state = 3;
    }

    /** Shows the about screen and changes the game state to 6. */
    public void showAbout() {
        if (sceneCanvas.helpScreen != null) {
            sceneCanvas.helpScreen = null;
        }

        if (sceneCanvas.highScoreScreen != null) {
            sceneCanvas.highScoreScreen = null;
        }

        sceneCanvas.aboutScreen = new AboutScreen();
        GameScreen2.state = 6;
    }

    /** Shows the help screen and changes the game state to 7. */
    public void showHelp() {
        if (sceneCanvas.highScoreScreen != null) {
            sceneCanvas.highScoreScreen = null;
        }

        if (sceneCanvas.aboutScreen != null) {
            sceneCanvas.aboutScreen = null;
        }

        sceneCanvas.helpScreen = new HelpScreen();

        GameScreen2.state = 7;
    }

    /** Shows the highscore screen and changes the game state to 8. */
    public void showHighMark() {
        if (sceneCanvas.aboutScreen != null) {
            sceneCanvas.aboutScreen = null;
        }
        if (sceneCanvas.helpScreen != null) {
            sceneCanvas.helpScreen = null;
        }

        sceneCanvas.highScoreScreen = new HighScoreScreen();
        GameScreen2.state = 8;
    }

    /** Shows the story screen and changes the game state to 4. */
    public void showStory() {
        if (sceneCanvas.musicPrompt != null) {
            sceneCanvas.musicPrompt = null;
        }

        if (sceneCanvas.aboutScreen != null) {
            sceneCanvas.aboutScreen = null;
        }

        if (sceneCanvas.helpScreen != null) {
            sceneCanvas.helpScreen = null;
        }

        if (sceneCanvas.highScoreScreen != null) {
            sceneCanvas.highScoreScreen = null;
        }

        // showGame clears this field when the story ends.
        sceneCanvas.storyScreen = new StoryScreen();
        GameScreen2.state = 4;
    }

    public void showGame() {
        if (sceneCanvas.musicPrompt != null) {
            sceneCanvas.musicPrompt = null;
        }

        if (sceneCanvas.aboutScreen != null) {
            sceneCanvas.aboutScreen = null;
        }

        if (sceneCanvas.helpScreen != null) {
            sceneCanvas.helpScreen = null;
        }

        if (sceneCanvas.highScoreScreen != null) {
            sceneCanvas.highScoreScreen = null;
        }

        if (sceneCanvas.mainMenu != null) {
            sceneCanvas.mainMenu = null;
        }

        if (sceneCanvas.storyScreen != null) {
            sceneCanvas.storyScreen = null;
        }

        // start is called before the state changes, so state 5 is never observed with an
        // uninitialised menu.
        sceneCanvas.menuScreen = new MenuScreen2();
        sceneCanvas.menuScreen.start();
        GameScreen2.state = 5;
    }

    // CHANGE STATE -----------------------------------------------------------

    // MIDLET HELPERS ---------------------------------------------------------

    protected static void showNextScreen() {
        // Replaces the game canvas on the display; setCurrent or startApp puts the canvas back.
        display.setCurrent(new NextScreen());
    }

    public void setCurrent() {
        display.setCurrent(sceneCanvas);
    }

    protected void startApp() {
        // startApp can run after destroyApp has cleared the canvas; the null check skips showing
        // it then.
        if (sceneCanvas != null) {
            display.setCurrent(sceneCanvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (sceneCanvas != null) {
            // The one-second sleep after stop gives the canvas thread time to finish before the
            // static references are dropped.
            sceneCanvas.stop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            GameScreen2.instance = null;
            sceneCanvas = null;
        }

        // 彻底关闭，回到应用软件管理
        notifyDestroyed();
    }

    public void stopThread() {
        if (sceneCanvas != null) {
            sceneCanvas.stop();
            try {
                // Waits two seconds after stopping, longer than destroyApp, and keeps the canvas
                // reference.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

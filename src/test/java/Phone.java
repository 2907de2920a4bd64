import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator's headless mode and drives it with keys and taps. */
final class Phone {
    /**
     * The arrow, fire and soft keys use negative key codes; STAR and POUND are their character
     * codes, just as keys() sends digits.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7,
            STAR = '*', POUND = '#';

    /** Starts the MIDlet once per JVM. */
    static synchronized void start() {
        // The instance stays set once the MIDlet runs, so later calls reuse it; synchronized so
        // two callers cannot both launch it.
        if (GameScreen2.instance == null) {
            // The system class loader lets the tests read the same static fields the MIDlet uses;
            // records are kept in memory only.
            Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "Main"});
        }
    }

    /** Starts the MIDlet and answers the music question with no, which leads to the main menu. */
    static void toMenu() {
        start();
        waitFor(() -> GameScreen2.state >= 2);
        // State 2 is the music question, which STAR answers no; any later state goes back to the
        // menu directly.
        if (GameScreen2.state == 2) {
            key(STAR);
        } else {
            Main.self.showMenu();
        }
        waitFor(() -> GameScreen2.state == 3);
    }

    /** Starts a new game from the main menu and waits for its map. */
    static MenuScreen2 newGame() {
        toMenu();
        Main.self.showGame();
        waitScene();
        return game();
    }

    static MenuScreen2 game() {
        return canvas().menuScreen;
    }

    /** Waits until the game's SceneThread has loaded its page. */
    static void waitScene() {
        // Page state 1 means the SceneThread is still loading; two more frames let the page paint
        // once.
        waitFor(() -> game() != null && game().state != 1);
        frames(2);
    }

    /** On the map, moves the slider to a stop (0 subway ... 5 option menu) and opens it. */
    static void open(int stop) {
        open(stop, FIRE);
    }

    /** The same, opening the stop with the given key. */
    static void open(int stop, int key) {
        // The field is a byte and is compared with the int stop; RIGHT is pressed until they
        // match.
        until(() -> (Byte) get(game(), "sliderStop") == stop, () -> key(RIGHT));
        key(key);
        waitScene();
    }

    /**
     * From the map, opens a newly rolled market with every random draw giving n, and waits until
     * its event (number n % 50) has been applied on the event page.
     */
    static void market(int n) {
        roll(n);
        set(game(), "needsReset", true);
        open(1);
        waitFor(() -> (Boolean) get(game(), "eventApplied"));
    }

    /** In the market, sells the amount of the selected good. */
    static void sell(String amount) {
        key(FIRE);
        key(DOWN);
        key(LEFT);
        keys(amount);
        key(FIRE);
    }

    /** Makes every draw of the game's random numbers give n. */
    static void roll(int n) {
        set(game(), "random", new java.util.Random() {
            public int nextInt() {
                return n;
            }
        });
    }

    static GameScreen2 canvas() {
        return GameScreen2.instance;
    }

    static void key(int code) {
        canvas().keyPressed(code);
        // Three frames (75 ms) give the render thread time to act on the key.
        frames(3);
    }

    static void keys(String digits) {
        for (char c : digits.toCharArray()) {
            key(c);
        }
    }

    static void tap(int x, int y) {
        canvas().pointerPressed(x, y);
        frames(3);
    }

    /** Lets the render thread paint a few frames. */
    static void frames(int n) {
        try {
            // One frame counts as 25 ms.
            Thread.sleep(25L * n);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        until(condition, () -> frames(1));
    }

    /** Runs the step until the condition holds; fails after ten seconds. */
    static void until(BooleanSupplier condition, Runnable step) {
        // The condition is checked before each step, so a condition that already holds runs no
        // step.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; canvas state " + GameScreen2.state);
            }
            step.run();
        }
    }

    /** Reads a field of the object, or of the class when the object is a Class. */
    static Object get(Object o, String name) {
        try {
            // A static field is read with a null receiver.
            return field(o, name).get(o instanceof Class ? null : o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o instanceof Class ? null : o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object o, String name) {
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        // Searches from the object's own class up through its superclasses, so private fields
        // inherited from a superclass are found too.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // No class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }
}

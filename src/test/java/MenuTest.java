/*
 * Drives the main menu with Phone's simulated keys and taps, and reads private menu fields by
 * reflection to check the result. Each test starts at canvas state 3, the main menu that
 * Phone.toMenu waits for. An item is chosen by pressing RIGHT until it is highlighted, so the
 * tests rely on the wrap-around and item order that one test checks. The about and help pages are
 * each left twice: first with the right soft key, then, after FIRE opens them again, with a tap in
 * the bottom-right corner.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The main menu and the pages it opens: about and help; the music question answered no. */
public class MenuTest {
    @Before
    public void menu() {
        // toMenu starts the MIDlet only once per JVM, so the menu may keep the selection a
        // previous test left; that is why tests call select() instead of assuming item 0.
        Phone.toMenu();
    }

    private static byte selected() {
        // The reflective read returns a boxed Byte, and the cast fails if mainMenu's "selected"
        // field changes type.
        return (Byte) Phone.get(Phone.canvas().mainMenu, "selected");
    }

    private static void select(int item) {
        // RIGHT wraps from the last item to the first, so any item is reached from any start;
        // Phone.until fails after ten seconds if it never is.
        Phone.until(() -> selected() == item, () -> Phone.key(Phone.RIGHT));
    }

    @Test
    public void musicNoLeavesMusicOff() {
        Main.self.showCover();
        // Answering no moves the canvas to state 3 without creating a music player.
        Phone.tap(5, Phone.canvas().height - 5); // the 否 corner
        assertEquals(3, GameScreen2.state);
        assertTrue(MenuScreen2.musicOff);
        assertNull(MusicData.player);
    }

    @Test
    public void leftAndRightWrapAroundTheItems() {
        String[] items = (String[]) Phone.get(Phone.canvas().mainMenu, "menuItems");
        // With six items, index 5 is the last, so LEFT from item 0 wraps to 5 and RIGHT wraps back
        // to 0.
        assertEquals("[开始游戏, 关于我们, 财富排行, 游戏帮助, 更多遊戲, 退出游戏]", java.util.Arrays.toString(items));
        select(0);
        Phone.key(Phone.LEFT);
        assertEquals(5, selected());
        Phone.key(Phone.RIGHT);
        assertEquals(0, selected());
    }

    @Test
    public void aboutOpensAndComesBack() {
        select(1);
        Phone.key(Phone.FIRE);
        assertEquals(6, GameScreen2.state);
        String[] lines = (String[]) Phone.get(Phone.canvas().aboutScreen, "aboutus");
        assertEquals("一個在城市裡買賣貨物的遊戲。", lines[0]);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(3, GameScreen2.state);

        Phone.key(Phone.FIRE);
        // A tap near the bottom-right corner must act like the right soft key and return to state
        // 3.
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2);
        assertEquals(3, GameScreen2.state);
    }

    @Test
    public void helpScrollsAndComesBack() {
        select(3);
        Phone.key(Phone.FIRE);
        assertEquals(7, GameScreen2.state);
        HelpScreen help = Phone.canvas().helpScreen;
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        // Each DOWN moves the text up by one font height: two DOWNs give -2 * fontHeight, and one
        // UP brings it back to -fontHeight; the casts unbox the Short field.
        assertEquals(-2 * TextUtil.fontHeight, (short) (Short) Phone.get(help, "scroll"));
        Phone.key(Phone.UP);
        assertEquals(-TextUtil.fontHeight, (short) (Short) Phone.get(help, "scroll"));
        // it stops one line past the last screenful
        for (int i = 0; i < 40; i++) {
            // Forty presses must exceed hiddenLines + 1 for the stop to be reached; with
            // hiddenLines 3, scroll would stay at -4 * fontHeight.
            Phone.key(Phone.DOWN);
        }
        byte hidden = (Byte) Phone.get(help, "hiddenLines");
        assertEquals(-TextUtil.fontHeight * (hidden + 1), (short) (Short) Phone.get(help, "scroll"));
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(3, GameScreen2.state);

        Phone.key(Phone.FIRE);
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2);
        assertEquals(3, GameScreen2.state);
    }
}

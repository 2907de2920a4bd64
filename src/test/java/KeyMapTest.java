/*
 * Checks KeyMap against the key file read at start. Codes set from the file come first, then a
 * fixed table of characters. On the game screen the number keys act as directions until an amount
 * entry is open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** KeyMap's mapping of key codes to actions, and the key file that sets it. */
public class KeyMapTest {
    @Test
    public void keyFileSetsTheCodesOfThisDevice() {
        Phone.toMenu();
        // Both codes are overwritten first, so readPhoneKeyCode has to write them back from the
        // file.
        KeyMap.keyUp = 9;
        KeyMap.keySoftLeft = 0;
        Main.self.readPhoneKeyCode();
        assertEquals(-1, KeyMap.keyUp);
        assertEquals(-6, KeyMap.keySoftLeft);
        assertEquals("GENERIC", Main.phonemodel);
        assertFalse(Main.isMOTO);
    }

    @Test
    public void configuredKeysComeFirstThenTheTable() {
        Phone.toMenu();
        // Each pair is a key code and the action it maps to. The letters t, b, f, j and h give the
        // same actions as codes -1 to -5, and an unknown code gives 0.
        int[][] cases = {{-1, 1}, {-2, 6}, {-3, 2}, {-4, 5}, {-5, 8}, {-6, -6}, {-7, -7}, {'*', 42}, {'#', 35},
            {'0', 48}, {'1', 49}, {'3', 51}, {'7', 55}, {'9', 57}, {'t', 1}, {'b', 6}, {'f', 2}, {'j', 5}, {'h', 8}, {-20, 0}};
        for (int[] c : cases) {
            assertEquals("code " + c[0], c[1], KeyMap.mapKeyCode(c[0]));
        }
    }

    @Test
    public void numberKeysAreDirectionsUntilAnAmountIsTyped() {
        Phone.toMenu();
        Main.self.showGame();
        int[] keys = {'2', '4', '5', '6', '8'};
        int[] directions = {1, 2, 8, 5, 6};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(directions[i], KeyMap.mapKeyCode(keys[i]));
        }
        // In each of the three entries, every digit maps to itself so it can be typed.
        for (int entry = 0; entry < 3; entry++) {
            MenuScreen2.tradeInput = entry == 0;    // market amount
            MenuScreen2.bankInput = entry == 1;     // bank amount
            MenuScreen2.hospitalInput = entry == 2; // hospital points
            for (int k : keys) {
                assertEquals(k, KeyMap.mapKeyCode(k));
            }
        }
        // The last pass of the loop left this flag set.
        MenuScreen2.hospitalInput = false;
    }
}

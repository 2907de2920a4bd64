import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules that the game's pages rest on: prices, events, trading, days. */
public class GameRulesTest {
    @Before
    public void game() {
        Phone.newGame();
    }

    private static MenuScreen2 g() {
        return Phone.game();
    }

    private static int stat(String field) {
        return ((Number) Phone.get(MenuScreen2.class, field)).intValue();
    }

    /** Opens the market with every random draw giving n; its event has been applied. */
    private static void market(int n) {
        Phone.market(n);
        // State 9 is the event page shown before the market itself.
        assertEquals(9, g().state);
    }

    private static void leaveMarket() {
        // The event page needs its own soft-left before soft-right leaves the market.
        if (g().state == 9) {
            Phone.key(Phone.SOFT_LEFT);
        }
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitScene();
    }

    private static void trade(String amount) {
        // Fire opens the amount already filled in, left clears it, and the typed amount is
        // confirmed.
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys(amount);
        Phone.key(Phone.FIRE);
    }

    private static LabeledSprite[] slots() {
        return (LabeledSprite[]) Phone.get(g(), "slots");
    }

    private static int[] prices() {
        int[] prices = new int[g().goods.length];
        for (int i = 0; i < prices.length; i++) {
            // -1 marks a good left out of this visit.
            prices[i] = g().goods[i] == null ? -1 : g().goods[i].price;
        }
        return prices;
    }

    @Test
    public void pricesRollBetweenTheirBoundsAndTwoGoodsAreLeftOut() {
        market(41);
        // a price below its lower bound is raised by it: 41 % 300 is below 50, so 91
        assertArrayEquals(new int[] {41, 91, 141, 341, 541, 841, 1041, 2041, -1, -1}, prices());
        assertEquals("[香菸, 手機, 電腦, 名錶, 汽車零件, 古董, 藥品, 玩具]", labels()); // goods 1 and 4 left out
        // One slot for each of the eight goods offered.
        assertEquals(8, (byte) (Byte) Phone.get(g(), "slotCount"));
        leaveMarket();

        market(13); // event 13 halves good 6, which was left out: it is put back
        // 名錶 is taken out of the comparison, so the check holds wherever it appears among the
        // goods.
        assertEquals("[香菸, 白酒, 手機, 化妝品, 古董, 藥品, 玩具, 汽車零件]", labels().replace("名錶, ", ""));
        assertEquals(9, (byte) (Byte) Phone.get(g(), "slotCount"));
        // The good put back sits at index 8, after the drawn ones. 2500 halved is 1250.
        assertEquals(2500 / 2, g().goods[8].price);
    }

    private static String labels() {
        StringBuilder s = new StringBuilder("[");
        for (LabeledSprite goods : g().goods) {
            if (goods != null) {
                s.append(s.length() > 1 ? ", " : "").append(goods.label);
            }
        }
        return s.append(']').toString();
    }

    @Test
    public void eventsChangeWhatTheirTextSays() {
        // Savings are set so that event 21 has something to take: 5000 less a tenth is 4500.
        Phone.set(MenuScreen2.class, "savings", 5000);
        market(10); // good 5 doubles
        assertEquals(1500 * 2, g().goods[3].price);
        leaveMarket();
        int money = MenuScreen2.money;
        market(20); // a tenth of the money is stolen
        // A tenth is taken with integer division, so it is rounded down.
        assertEquals(money - money / 10, MenuScreen2.money);
        leaveMarket();
        market(21); // a tenth of the savings is lost
        assertEquals(4500, stat("savings"));
        leaveMarket();
        market(33); // five of good 3 are given
        assertEquals("電腦", slots()[0].label);
        assertEquals(5, slots()[0].quantity);
        leaveMarket();
        market(36); // health drops by 5
        // A new game starts at 100 health.
        assertEquals(95, stat("health"));
        leaveMarket();
        market(42); // debt grows by 5000
        // A new game starts with 5000 of debt.
        assertEquals(10000, stat("debt"));
    }

    @Test
    public void buyingMergesAHeldGoodAndSellingNeedsWhatIsHeld() {
        market(41);
        Phone.key(Phone.SOFT_LEFT);
        int money = MenuScreen2.money;
        trade("3");
        assertEquals(money - 3 * 41, MenuScreen2.money);
        leaveMarket();
        market(45);
        Phone.key(Phone.SOFT_LEFT);
        money = MenuScreen2.money;
        trade("5");
        LabeledSprite held = slots()[0];
        // the held price is averaged with the bought one, weighted by the two amounts
        assertEquals((41 * 3 + 45 * 5) / 8, held.price);
        assertEquals(8, held.quantity);
        assertEquals(money - 5 * 45, MenuScreen2.money);

        // With this much money, only the capacity limits the buy. 100 minus the 8 held leaves 92.
        MenuScreen2.money = 1000000;
        trade("93"); // only 92 more fit
        // A refused amount keeps the entry open, and soft-right below cancels it.
        assertTrue(MenuScreen2.tradeInput);
        assertEquals(8, held.quantity);
        Phone.key(Phone.SOFT_RIGHT);

        Phone.sell("9"); // one more than held: nothing is sold, the entry closes
        assertFalse(MenuScreen2.tradeInput);
        assertEquals(8, held.quantity);
        Phone.sell("8");
        assertNull(slots()[0]);
        assertEquals(1000000 + 8 * 45, MenuScreen2.money);
        // Selling everything frees all of the capacity.
        assertEquals(0, ((Short) Phone.get(g(), "usedCapacity")).intValue());
    }

    @Test
    public void boughtGoodsJoinTheirOwnStackOrTakeAnyFreeSlot() {
        market(41); // goods 1 and 4 are left out
        Phone.key(Phone.SOFT_LEFT);
        MenuScreen2.money = 100000;
        // Buys one of each of the eight goods offered, filling eight slots.
        for (int i = 0; i < 8; i++) {
            trade("1");
            Phone.key(Phone.RIGHT);
        }
        Phone.sell("1"); // the first stack goes
        Phone.key(Phone.RIGHT);
        // Buying a good already held adds to its own stack even when an earlier slot is free.
        trade("2"); // the second stack grows, though the first slot is free
        assertNull(slots()[0]);
        assertEquals(3, slots()[1].quantity);
        Phone.key(Phone.LEFT);
        trade("1"); // eight slots are full again
        leaveMarket();

        market(45); // goods 5 and 8 are left out, 1 and 4 offered
        Phone.key(Phone.SOFT_LEFT);
        Phone.key(Phone.RIGHT);
        // With eight slots full, a new kind goes to a ninth slot.
        trade("1"); // a ninth kind
        assertEquals(g().goods[1].label, slots()[8].label);
        assertEquals(1, slots()[8].quantity);
    }

    @Test
    public void deletingADigitLeavesTheDigitsTypedBeforeIt() {
        market(41);
        Phone.key(Phone.SOFT_LEFT);
        trade("12");
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys("5");
        Phone.key(Phone.LEFT);
        assertEquals("", Phone.get(g(), "inputText")); // nothing of the 12 bought before
        Phone.keys("105");
        Phone.key(Phone.LEFT);
        // Each delete removes only the last digit. 12 + 10 = 22 are held after this buy.
        assertEquals("10", Phone.get(g(), "inputText"));
        Phone.key(Phone.FIRE);
        assertEquals(22, slots()[0].quantity);
        leaveMarket();

        Phone.open(3); // the bank
        // The bank entry opens empty, so no first delete is needed. 10 of the 2000 is deposited.
        Phone.key(Phone.FIRE);
        Phone.keys("105");
        Phone.key(Phone.LEFT);
        assertEquals("10", Phone.get(g(), "inputText"));
        Phone.key(Phone.FIRE);
        assertEquals(10, stat("savings"));
    }

    @Test
    public void daysStopAtForty() {
        MenuScreen2.day = 40;
        Phone.open(0);
        Phone.key(Phone.FIRE);
        Phone.waitScene();
        // On day 40 the subway passes no day, and the debt does not grow.
        assertEquals(40, MenuScreen2.day);
        assertEquals(5000, stat("debt"));
    }
}

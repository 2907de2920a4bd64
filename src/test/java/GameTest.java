/*
 * Plays whole games through the Phone helper, pressing keys and tapping screen corners, and checks
 * the state numbers and the fields of MenuScreen2 and GameScreen2 after each step. Most tests
 * begin with Phone.newGame, so money, debt and capacity start at the 2000, 5000 and 100 that the
 * first test checks. Private fields are read and written by name through Phone.get and Phone.set.
 * Game state 2 is the map. Most pages return to it after the right soft key and Phone.waitScene.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game that 开始游戏 starts: its map and every page, by keys and by taps. */
public class GameTest {
    /**
     * The helpers below read fields by name through Phone.get and cast the result to a boxed type,
     * so each cast must match the field's declared type (Byte, Short or Integer) or the test
     * throws ClassCastException.
     */
    private static MenuScreen2 game() {
        return Phone.game();
    }

    private static Object get(String field) {
        return Phone.get(game(), field);
    }

    private static LabeledSprite[] slots() {
        return (LabeledSprite[]) get("slots");
    }

    /**
     * debt and savings are static in MenuScreen2, so they are read from the class, not from the
     * game object.
     */
    private static int debt() {
        return (Integer) Phone.get(MenuScreen2.class, "debt");
    }

    private static int savings() {
        return (Integer) Phone.get(MenuScreen2.class, "savings");
    }

    /**
     * health is a byte field, so it comes back as a Byte.
     */
    private static byte health() {
        return (Byte) Phone.get(MenuScreen2.class, "health");
    }

    /** Opens the market with every random draw giving n, and passes its event page. */
    private static void market(int n) {
        // The market first shows its event page, state 9, and the left soft key dismisses it into
        // the trading page, state 5.
        Phone.market(n);
        assertEquals(9, game().state);
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(5, game().state);
    }

    @Test
    public void startGoesThroughTheStoryIntoTheGame() {
        Phone.toMenu();
        Phone.key(Phone.FIRE); // 开始游戏
        assertEquals(4, GameScreen2.state);
        // scrollY is read before and after DOWN to show that the story text moves up by at least
        // one font line.
        StoryScreen story = Phone.canvas().storyScreen;
        short top = (Short) Phone.get(story, "scrollY");
        Phone.key(Phone.DOWN);
        assertTrue((Short) Phone.get(story, "scrollY") < top - TextUtil.fontHeight + 1);
        // UP scrolls back without leaving the story, so the canvas stays in state 4.
        Phone.key(Phone.UP);
        assertEquals(4, GameScreen2.state);
        Phone.key(Phone.SOFT_RIGHT); // any other key skips the story
        assertEquals(5, GameScreen2.state);
        // The game scene loads after the skip, so its state is only read once Phone.waitScene
        // returns.
        Phone.waitScene();
        assertEquals(2, game().state);
        assertEquals(2000, MenuScreen2.money);
        assertEquals(5000, debt());
        assertEquals(100, game().capacity);

        // Back on the main menu, the same game start is reached by the star key alone, with no
        // story in between.
        Main.self.showMenu();
        Phone.key(Phone.STAR); // * on 开始游戏 starts the game at once
        assertEquals(5, GameScreen2.state);
    }

    @Test
    public void theSliderWrapsAndEachStopOpensItsPage() {
        Phone.newGame();
        // LEFT from the first stop wraps round to the last one, 5.
        Phone.key(Phone.LEFT);
        assertEquals(5, (byte) (Byte) get("sliderStop"));
        short left = (Short) get("barFillX");
        // RIGHT from stop 5 wraps back to 0, pulling barFillX back by the five steps it had moved.
        Phone.key(Phone.RIGHT);
        assertEquals(0, (byte) (Byte) get("sliderStop"));
        assertEquals(left - 5 * 20, (short) (Short) get("barFillX")); // the 120 px bar has six stops
        // The page state each stop opens, by stop index. Stop 1 is the market, which Phone.market
        // opens, so it holds -1 and is left out of opens.
        int[] pages = {4, -1, 6, 8, 7, 3};
        // every stop but the market (below) with fire; * opens a stop as fire does
        int[][] opens = {{0, Phone.FIRE}, {2, Phone.FIRE}, {3, Phone.FIRE}, {4, Phone.FIRE}, {5, Phone.FIRE},
                {3, Phone.STAR}, {4, Phone.STAR}};
        // Each page is closed with the right soft key, back to map state 2, before the next one is
        // opened.
        for (int[] open : opens) {
            Phone.open(open[0], open[1]);
            assertEquals(pages[open[0]], game().state);
            Phone.key(Phone.SOFT_RIGHT);
            Phone.waitScene();
            assertEquals(2, game().state);
        }
    }

    @Test
    public void tapsOnTheSoftKeyCornersWorkThePages() {
        Phone.newGame();
        // Taps two pixels in from the bottom corners stand for the soft keys: (2, h - 2) for the
        // left one and (w - 2, h - 2) for the right one.
        int w = Phone.canvas().width;
        int h = Phone.canvas().height;
        Phone.market(41);
        Phone.tap(2, h - 2); // the event page's 知道了
        assertEquals(5, game().state);
        int money = MenuScreen2.money;
        Phone.tap(2, h - 2); // opens the amount
        Phone.key(Phone.LEFT);
        Phone.keys("2");
        Phone.tap(2, h - 2); // buys
        // Two units at event 41's first price of 41 cost 82.
        assertEquals(money - 2 * 41, MenuScreen2.money);
        Phone.tap(w - 2, h - 2);
        Phone.waitScene();
        assertEquals(2, game().state);

        // In the bank the left corner opens the amount, and a second tap pays the 100 in.
        Phone.open(3);
        Phone.tap(2, h - 2);
        Phone.keys("100");
        Phone.tap(2, h - 2);
        assertEquals(100, savings());
        Phone.tap(w - 2, h - 2);
        Phone.waitScene();

        // In the warehouse the left corner raises the question and sets expandConfirmed. The first
        // right tap withdraws it, and the second right tap leaves the page.
        Phone.open(4);
        Phone.tap(2, h - 2);
        assertTrue((Boolean) get("expandConfirmed"));
        Phone.tap(w - 2, h - 2);
        assertFalse((Boolean) get("expandConfirmed"));
        Phone.tap(w - 2, h - 2);
        Phone.waitScene();

        // Three DOWNs from the top reach 製作人員. A right corner tap on the staff page returns to the
        // map.
        Phone.open(5);
        for (int i = 0; i < 3; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE); // 製作人員
        Phone.tap(w - 2, h - 2);
        assertEquals(2, game().state);
    }

    @Test
    public void subwayTravelsToADistrictAndADayPasses() {
        Phone.newGame();
        Phone.set(MenuScreen2.class, "savings", 1000);
        Phone.open(0);
        // Two steps right and one back leave district 1 as the destination.
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.LEFT);
        assertEquals(1, (byte) (Byte) get("destination"));
        Phone.key(Phone.FIRE);
        Phone.waitScene();
        assertEquals(2, game().state);
        // One day passes per trip: debt grows by a tenth (5000 to 5500) and savings by a hundredth
        // (1000 to 1010).
        assertEquals(1, MenuScreen2.day);
        assertEquals(5500, debt());
        assertEquals(1010, savings());
        assertTrue((Boolean) get("needsReset"));

        // Leaving the subway by the right corner also passes a day: 5500 plus a tenth gives 6050.
        Phone.open(0);
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2); // the right soft-key corner
        Phone.waitScene();
        assertEquals(2, MenuScreen2.day);
        assertEquals(6050, debt());
    }

    @Test
    public void marketBuysAndSellsTypedAmounts() {
        Phone.newGame();
        market(41); // event 41: debt grows by 5 thousand
        assertEquals(10000, debt());
        LabeledSprite[] goods = game().goods;
        int money = MenuScreen2.money;

        Phone.key(Phone.FIRE); // opens the amount, filled with the most that can be bought
        assertTrue(MenuScreen2.tradeInput);
        // A few frames run so that maxAmount is filled in. It is the money divided by the price,
        // capped at 100.
        Phone.frames(3);
        assertEquals(Math.min(money / goods[0].price, 100), (int) (Integer) get("maxAmount"));
        Phone.key(Phone.LEFT); // the first delete clears it
        Phone.keys("3");
        Phone.key(Phone.FIRE);
        assertFalse(MenuScreen2.tradeInput);
        assertEquals(money - 3 * goods[0].price, MenuScreen2.money);
        assertEquals(goods[0].label, slots()[0].label);
        assertEquals(3, slots()[0].quantity);

        // Twelve of the second good bring usedCapacity to 3 + 12 = 15.
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys("12");
        Phone.key(Phone.FIRE);
        assertEquals(goods[1].label, slots()[1].label);
        assertEquals(12, slots()[1].quantity);
        assertEquals(15, (short) (Short) get("usedCapacity"));

        money = MenuScreen2.money;
        Phone.key(Phone.LEFT); // back to the first good, and sell one
        Phone.key(Phone.FIRE);
        // DOWN turns the entry to selling, and after a few frames ownedAmount shows the 3 held.
        Phone.key(Phone.DOWN);
        Phone.frames(3);
        assertEquals(3, (short) (Short) get("ownedAmount")); // the amount held
        Phone.key(Phone.LEFT);
        Phone.keys("1");
        Phone.key(Phone.FIRE);
        // Selling one returns one price and frees one unit, so capacity drops from 15 to 14.
        assertEquals(money + goods[0].price, MenuScreen2.money);
        assertEquals(2, slots()[0].quantity);
        assertEquals(14, (short) (Short) get("usedCapacity"));

        // more than the money buys: nothing is bought and the amount stays open
        money = MenuScreen2.money;
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys("9999");
        Phone.key(Phone.FIRE);
        assertTrue(MenuScreen2.tradeInput);
        assertEquals(money, MenuScreen2.money);
        Phone.key(Phone.SOFT_RIGHT); // cancel
        assertFalse(MenuScreen2.tradeInput);
        Phone.key(Phone.SOFT_RIGHT); // leave
        Phone.waitScene();
        assertEquals(2, game().state);
    }

    @Test
    public void hospitalSellsHealthPointsOrHealsToFull() {
        Phone.newGame();
        MenuScreen2.money = 100000;
        Phone.set(MenuScreen2.class, "health", (byte) 70);
        Phone.open(2);
        // Points cost 3000 each: 2 points take the money from 100000 to 94000 and health from 70
        // to 72.
        Phone.key(Phone.FIRE); // typed points
        assertTrue(MenuScreen2.hospitalInput);
        Phone.keys("2");
        Phone.key(Phone.FIRE);
        assertEquals(72, health());
        assertEquals(94000, MenuScreen2.money);

        // The entry stays open after a purchase, so digits go straight into it, and a refused
        // amount leaves health at 72.
        Phone.keys("5");
        Phone.keys("0"); // 50 points are more than the 28 missing
        Phone.key(Phone.FIRE);
        Phone.key(Phone.FIRE);
        assertEquals(72, health());
        Phone.key(Phone.SOFT_RIGHT);
        assertFalse(MenuScreen2.hospitalInput);

        Phone.key(Phone.UP); // heal to full: 28 points cost 84000
        Phone.key(Phone.FIRE);
        // Healing to full leaves 94000 - 84000 = 10000 and health at 100.
        Phone.key(Phone.FIRE);
        assertEquals(100, health());
        assertEquals(10000, MenuScreen2.money);

        Phone.set(MenuScreen2.class, "health", (byte) 90);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.FIRE); // 30000 wanted, 10000 held
        // The shortfall only raises notEnoughMoney; health stays at 90, and the right soft key
        // clears the flag.
        assertTrue((Boolean) get("notEnoughMoney"));
        assertEquals(90, health());
        Phone.key(Phone.SOFT_RIGHT);
        assertFalse((Boolean) get("notEnoughMoney"));

        Phone.set(game(), "healAll", false); // taps: the left corner opens the entry and pays
        int h = Phone.canvas().height;
        Phone.tap(2, h - 2);
        Phone.keys("3");
        Phone.tap(2, h - 2);
        // Three points at 3000 take the money from 10000 to 1000.
        assertEquals(93, health());
        assertEquals(1000, MenuScreen2.money);
        Phone.tap(Phone.canvas().width - 2, h - 2);
        Phone.waitScene();
        assertEquals(2, game().state);
    }

    @Test
    public void bankDepositsWithdrawsAndRepaysWithinTheirLimits() {
        Phone.newGame();
        Phone.open(3);
        Phone.key(Phone.FIRE);
        assertTrue(MenuScreen2.bankInput);
        Phone.keys("2500"); // more than the 2000 held
        Phone.key(Phone.FIRE);
        assertEquals(0, savings());
        // The refused 2500 stays typed, and three deletes take it back to its first digit.
        Phone.key(Phone.LEFT);
        Phone.key(Phone.LEFT);
        Phone.key(Phone.LEFT); // "2"
        Phone.keys("000");
        Phone.key(Phone.FIRE);
        assertEquals(2000, savings());
        assertEquals(0, MenuScreen2.money);

        // DOWN sets bankAction to 1, withdrawing: 1500 of the 2000 saved leaves 500.
        Phone.key(Phone.DOWN); // withdraw
        assertEquals(1, (byte) (Byte) get("bankAction"));
        Phone.key(Phone.FIRE);
        Phone.keys("1500");
        Phone.key(Phone.FIRE);
        assertEquals(500, savings());
        assertEquals(1500, MenuScreen2.money);

        // Repaying 1200 of 5000 leaves 3800, and 1500 - 1200 = 300 in hand.
        Phone.key(Phone.DOWN); // repay
        Phone.key(Phone.FIRE);
        Phone.keys("1200");
        Phone.key(Phone.FIRE);
        assertEquals(3800, debt());
        assertEquals(300, MenuScreen2.money);

        MenuScreen2.money = 9000; // not more than the debt
        // 4000 is more than the 3800 owed, so the debt is unchanged even though the money would
        // cover it.
        Phone.key(Phone.FIRE);
        Phone.keys("4000");
        Phone.key(Phone.FIRE);
        assertEquals(3800, debt());
        // The first right soft key only closes the entry; the second one leaves the bank.
        Phone.key(Phone.SOFT_RIGHT);
        assertFalse(MenuScreen2.bankInput);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitScene();
        assertEquals(2, game().state);
    }

    @Test
    public void warehouseAddsRoomAfterItsQuestion() {
        Phone.newGame();
        Phone.open(4);
        // The first left soft key asks the question, and the second one, with only 2000 held, is
        // refused.
        Phone.key(Phone.SOFT_LEFT);
        assertEquals("增加10個貨櫃需要十萬元,你確認要增加嗎?", get("dialogText"));
        Phone.key(Phone.SOFT_LEFT);
        assertEquals("你沒有足夠的金錢購買", get("dialogText"));
        assertEquals(100, game().capacity);
        // With 150000 the next left soft key buys: capacity 100 + 10, money 150000 - 100000.
        MenuScreen2.money = 150000;
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(110, game().capacity);
        assertEquals(50000, MenuScreen2.money);
        Phone.key(Phone.SOFT_RIGHT); // closes the question
        Phone.key(Phone.SOFT_RIGHT); // leaves
        Phone.waitScene();
        // The added room stays after the page is left.
        assertEquals(110, game().capacity);
    }

    @Test
    public void optionMenuContinuesTogglesMusicHelpsShowsStaffAndQuits() {
        Phone.newGame();
        // The starting setting is kept, so the toggle is checked against it and not against a
        // fixed value.
        boolean musicOff = MenuScreen2.musicOff;
        Phone.open(5);
        Phone.key(Phone.FIRE); // 繼續遊戲
        assertEquals(2, game().state);

        Phone.open(5);
        Phone.key(Phone.DOWN); // 音樂開關
        // LEFT flips musicOff and starts or stops the player, so a player exists exactly when
        // music was off before.
        Phone.key(Phone.LEFT);
        assertEquals(!musicOff, MenuScreen2.musicOff);
        assertEquals(musicOff, MusicData.player != null);
        // RIGHT flips the setting back.
        Phone.key(Phone.RIGHT);
        assertEquals(musicOff, MenuScreen2.musicOff);

        Phone.key(Phone.DOWN); // 遊戲幫助
        Phone.key(Phone.FIRE);
        // Help is a canvas state, 7, not a game page. Leaving it returns the canvas to state 5
        // with the map still at 2.
        assertEquals(7, GameScreen2.state);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(5, GameScreen2.state);
        assertEquals(2, game().state);

        Phone.open(5);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN); // 製作人員
        Phone.key(Phone.FIRE);
        assertEquals(12, game().state);
        assertEquals("製作人員", ((String[]) get("staffLines"))[0]);
        Phone.key(Phone.FIRE);
        assertEquals(2, game().state);

        Phone.open(5);
        Phone.key(Phone.UP); // 退出遊戲
        // Quitting puts the canvas in state 3, and the record store cityLife exists afterwards.
        Phone.key(Phone.FIRE);
        assertEquals(3, GameScreen2.state);
        assertTrue(java.util.Arrays.asList(javax.microedition.rms.RecordStore.listRecordStores()).contains("cityLife"));
    }

    @Test
    public void dayFortyEndsTheGameOnceTheGoodsAreSold() {
        Phone.newGame();
        market(41);
        // Day 40 is set with the market already open, so only the check on leaving sees it.
        MenuScreen2.day = 40;
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys("1");
        Phone.key(Phone.FIRE);
        // Leaving on day 40 with goods held is refused: the message is set and the market stays in
        // state 5.
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals("請出售全部貨物,回家結婚啦", get("message"));
        assertEquals(5, game().state);

        Phone.key(Phone.RIGHT); // one of the next good too
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.keys("1");
        Phone.key(Phone.FIRE);
        Phone.key(Phone.LEFT);
        Phone.sell("1"); // the first good is sold, the second is still held
        // With phonemodel null, the right soft key still shows the long message.
        String model = Main.phonemodel;
        Main.phonemodel = null;
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals("請出售全部貨物,回家結婚啦", get("message"));
        Main.phonemodel = "L6"; // the model with the short message, by the # key
        Phone.key(Phone.POUND);
        Main.phonemodel = model;
        assertEquals("请出售全部货物", get("message"));
        assertEquals(5, game().state);

        Phone.key(Phone.RIGHT);
        Phone.sell("1"); // all sold
        MenuScreen2.money = 3000; // less than the debt of 10000
        // With nothing held, leaving ends the game and the debt is paid from the money: 3000 -
        // 10000 = -7000, and coming up short gives state 10.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitScene();
        assertEquals(10, game().state); // game over
        assertEquals(-7000, MenuScreen2.money);
        // The right soft key on the end page returns the canvas to state 3.
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(3, GameScreen2.state);

        // A fresh game with nothing bought: 30000 - 10000 leaves 20000, and that gives victory,
        // state 11.
        Phone.newGame();
        market(41);
        MenuScreen2.day = 40;
        MenuScreen2.money = 30000;
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitScene();
        assertEquals(11, game().state); // victory
        assertEquals(20000, MenuScreen2.money);
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2);
        assertEquals(3, GameScreen2.state);
    }

    @Test
    public void lowHealthEndsTheGame() {
        Phone.newGame();
        market(41);
        // Health 59 is set while the market is open. State 10 is only awaited after the scene, so
        // the check runs on a later frame.
        Phone.set(MenuScreen2.class, "health", (byte) 59);
        Phone.waitScene();
        Phone.waitFor(() -> game().state == 10);
    }
}

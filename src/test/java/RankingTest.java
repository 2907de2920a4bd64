import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The wealth ranking (财富排行), how a won game enters it, and the saved bonuses. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the ranking grows from test to test
public class RankingTest {
    /** Plays a game to its end on day 40 with the given money (the debt is 5000). */
    private static void endWith(int money) {
        Phone.newGame();
        // Every draw gives 41, so the event applied is number 41 % 50 = 41, the one the debt
        // comment below relies on.
        Phone.market(41);
        Phone.key(Phone.SOFT_LEFT);
        // Day 40 is the end day, so the right soft key next ends the game and waitScene waits for
        // its end page.
        MenuScreen2.day = 40;
        // For example, endWith(3000) sets money to 13000, and the ranking later shows 3000.
        MenuScreen2.money = money + 10000; // the market's event raised the debt to 10000
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitScene();
    }

    /**
     * Kept static so the test can put the same box back on the display after the alert.
     */
    private static NextScreen box;

    private static void enterName(String name) throws Exception {
        Phone.waitFor(() -> Main.display.getCurrent() instanceof NextScreen);
        box = (NextScreen) Main.display.getCurrent();
        box.setString(name);
        // Fires the box's command handler directly, with a null command and the box itself as the
        // displayable.
        box.commandAction(null, box);
    }

    private static HighScoreScreen ranking() {
        return Phone.canvas().highScoreScreen;
    }

    @Test
    public void enteringTheRankingTakesAWinnersName() throws Exception {
        Phone.toMenu();
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT); // 财富排行, empty
        Phone.key(Phone.FIRE);
        assertEquals(8, GameScreen2.state);
        Phone.frames(3);
        // No game has entered the ranking yet, so its count is 0.
        assertEquals(0, (byte) (Byte) Phone.get(ranking(), "count"));

        endWith(3000);
        // State 11 is the end page that offers a ranking entry; the third test shows state 10 when
        // a score does not qualify.
        assertEquals(11, Phone.game().state);
        Phone.key(Phone.SOFT_LEFT);
        // A name of a single space counts as empty and brings up an alert instead of a ranking
        // entry.
        enterName(" ");
        Phone.waitFor(() -> Main.display.getCurrent() instanceof Alert);
        assertEquals("名字不能為空", ((Alert) Main.display.getCurrent()).getString());
        Main.display.setCurrent(box); // the alert's OK
        enterName("小明");
        Phone.waitFor(() -> Main.display.getCurrent() == Phone.canvas());
        assertEquals(8, GameScreen2.state);

        endWith(9000);
        // A tap in this corner must act like SOFT_LEFT.
        Phone.tap(2, Phone.canvas().height - 2); // the left soft-key corner
        enterName("Ann");
        // the canvas paints again once it is shown
        Phone.waitFor(() -> (Byte) Phone.get(ranking(), "count") == 2);
        // Records are ordered by score, highest first, and scores come back as strings: 9000 ranks
        // ahead of 3000.
        assertEquals("Ann", ScoreStore.recordName(1));
        assertEquals("9000", ScoreStore.recordScore(1));
        assertEquals("小明", ScoreStore.recordName(2));
        assertEquals("3000", ScoreStore.recordScore(2));
        Phone.key(Phone.FIRE);
        assertEquals(3, GameScreen2.state);
    }

    @Test
    public void scrollingALongRankingOneRowAtATime() throws Exception {
        for (int i = 1; i <= 15; i++) {
            // Adds p1 to p15 with scores 100 to 1500 straight to the store, on top of the entries
            // from earlier tests.
            ScoreStore.addRecord("p" + i, i * 100);
        }
        Phone.toMenu();
        Main.self.showHighMark();
        int n = ScoreStore.enumerateRecords().numRecords();
        Phone.waitFor(() -> (Byte) Phone.get(ranking(), "count") == n);
        // top is the scroll value with the first row shown; each DOWN moves the list by one
        // chineseCharWidth.
        short top = (Short) Phone.get(ranking(), "scroll");
        Phone.key(Phone.DOWN);
        assertEquals(top - TextUtil.chineseCharWidth, (short) (Short) Phone.get(ranking(), "scroll"));
        for (int i = 0; i < 20; i++) {
            Phone.key(Phone.DOWN); // down to the last row
        }
        byte rows = (Byte) Phone.get(ranking(), "showCount");
        // Scrolling stops when the last row is visible: with n 17 and showCount 8, scroll ends at
        // top - 9 * chineseCharWidth.
        assertEquals(top - TextUtil.chineseCharWidth * (n - rows), (short) (Short) Phone.get(ranking(), "scroll"));
        Phone.key(Phone.UP);
        assertEquals(top - TextUtil.chineseCharWidth * (n - 1 - rows), (short) (Short) Phone.get(ranking(), "scroll"));
        // POUND leaves the ranking, and so does a tap in the bottom-right corner after
        // showHighMark opens it again.
        Phone.key(Phone.POUND);
        assertEquals(3, GameScreen2.state);
        Main.self.showHighMark();
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2);
        assertEquals(3, GameScreen2.state);
    }

    @Test
    public void theFullRankingTakesOnlyANewBest() throws Exception {
        // Fills the store up to maxRecords with scores of 1000, so the ranking is full.
        for (int i = ScoreStore.enumerateRecords().numRecords(); i < ScoreStore.maxRecords; i++) {
            ScoreStore.addRecord("p" + i, 1000);
        }
        // With the ranking full, 40000 does not beat highScore 50000 and ends in state 10, while
        // 60000 reaches state 11 and becomes the new highScore.
        MenuScreen2.highScore = 50000;
        endWith(40000);
        assertEquals(10, Phone.game().state); // game over
        endWith(60000);
        assertEquals(11, Phone.game().state);
        assertEquals(60000, MenuScreen2.highScore);
        Phone.key(Phone.SOFT_LEFT);
        enterName("Bo");
        assertEquals("Bo", ScoreStore.recordName(1));
        // Bo is record 1, and the count stays at maxRecords, so adding a record to a full ranking
        // does not grow it.
        assertEquals(ScoreStore.maxRecords, ScoreStore.enumerateRecords().numRecords());
    }

    @Test
    public void leavingAGameSavesWhatTheNextGameStartsWith() throws Exception {
        try {
            // Deleting the store first keeps saves from earlier games out of this test;
            // RecordStoreNotFoundException only means there was none.
            RecordStore.deleteRecordStore("cityLife");
        } catch (RecordStoreNotFoundException none) {
        }
        RecordStore.openRecordStore("cityLife", true).closeRecordStore(); // a save with no record yet
        Main.self.showMenu(); // the main menu reads it
        assertEquals(3, GameScreen2.state);
        Phone.newGame();
        MenuScreen2.capacityBonus = 20;
        Phone.open(5);
        Phone.key(Phone.UP); // 退出遊戲
        Phone.key(Phone.FIRE);
        // Clearing the field before the menu reloads the save shows that the 20 read back comes
        // from storage.
        MenuScreen2.capacityBonus = 0;
        Main.self.showMenu(); // the main menu reads the save back
        assertSame(Boolean.TRUE, SaveStorage.loaded);
        assertEquals(20, MenuScreen2.capacityBonus);
        // The new game's capacity of 120 includes the saved bonus of 20.
        assertEquals(120, Phone.newGame().capacity);
    }
}

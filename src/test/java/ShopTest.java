/*
 * Opens the SMS shop from a new game's option menu before each test, then steps through its list,
 * item page and confirmation with the soft keys. Each step checks the static ShopPage.state: 0 for
 * the list, 1 for an item's page and 2 for the confirmation. The tests' Connection refuses every
 * send unless accept(true) is called, and because that flag is static, the After method turns it
 * off again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** The SMS shop (特殊服務) of the option menu. */
public class ShopTest {
    private ShopPage shop;

    @Before
    public void openShop() {
        Phone.newGame();
        Phone.open(5);
        // Four DOWNs from the option menu's first entry reach the shop, which FIRE opens as canvas
        // state 9.
        for (int i = 0; i < 4; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
        assertEquals(9, GameScreen2.state);
        shop = Phone.canvas().resultScreen;
        assertEquals(0, ShopPage.state);
    }

    @After
    public void refuseAgain() {
        Connection.accept(false);
    }

    private void sendAndWait() {
        // SOFT_LEFT on the confirmation starts the send; the test waits for the static sending
        // flag to clear, after which the dialog must be gone and the list shown again.
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(() -> !ShopPage.sending);
        assertNull(shop.dialogText);
        assertEquals(0, ShopPage.state);
    }

    @Test
    public void browseReadConfirmAndTheSendIsRefused() {
        // The list wraps: DOWN from item 1 goes back to item 0.
        Phone.key(Phone.DOWN);
        assertEquals(1, shop.selectedIndex);
        Phone.key(Phone.DOWN);
        assertEquals(0, shop.selectedIndex);
        Phone.key(Phone.UP);
        assertEquals(1, shop.selectedIndex);
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(1, ShopPage.state);
        assertEquals("新遊戲開始時多二十個貨櫃。", ((String[]) Phone.get(shop, "pageLines"))[0]);
        Phone.tap(Phone.canvas().width - 2, Phone.canvas().height - 2); // back to the list
        assertEquals(0, ShopPage.state);
        Phone.key(Phone.SOFT_LEFT);
        // The first SOFT_LEFT opens the item's page, and the second asks for confirmation.
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(2, ShopPage.state);
        sendAndWait();
        // A refused send shows 發送失敗 and grants nothing, so capacityBonus stays 0.
        assertEquals("發送失敗", shop.message);
        assertEquals(0, MenuScreen2.capacityBonus);
        Phone.waitFor(() -> shop.message == null); // shown for infoTime frames
        // POUND leaves the shop for canvas state 5, with the game back in its state 2.
        Phone.key(Phone.POUND);
        assertEquals(5, GameScreen2.state);
        assertEquals(2, Phone.game().state);
    }

    @Test
    public void anAcceptedSendGrantsTheItemToTheNextGame() {
        Connection.accept(true);
        Phone.key(Phone.SOFT_LEFT);
        Phone.key(Phone.SOFT_LEFT);
        sendAndWait();
        assertEquals("購買成功", shop.message);
        // Connection stores each message as "address text".
        assertEquals("sms://10000 CTCT10100", Connection.sent.get(Connection.sent.size() - 1));
        // Item 0's send grants a moneyBonus of 30000, which the next new game starts with as its
        // money.
        assertEquals(30000, MenuScreen2.moneyBonus);
        Phone.newGame();
        assertEquals(30000, MenuScreen2.money);
    }

    @Test
    public void confirmationIsGatedByTheItemsType() {
        Phone.key(Phone.SOFT_LEFT);
        // Column 2 of an item's attributes is its type. Type 5 reaches confirmation only while
        // canBuy is set, so with canBuy false the page stays at state 1.
        shop.attributes[0][2] = 5; // needs canBuy
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(1, ShopPage.state);
        MenuScreen2.canBuy = true;
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(2, ShopPage.state);
        Phone.key(Phone.SOFT_RIGHT);
        // Type 3 is the reverse: it is held at the page while canSend is true and confirmed once
        // canSend is false.
        shop.attributes[0][2] = 3; // not while canSend
        MenuScreen2.canSend = true;
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(1, ShopPage.state);
        MenuScreen2.canSend = false;
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(2, ShopPage.state);
        // Reaching the confirmation alone starts no send.
        assertFalse(ShopPage.sending);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
    }
}

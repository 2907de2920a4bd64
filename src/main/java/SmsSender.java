import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the SMS that buys the item chosen in the shop (ShopPage), off the paint thread, and
 * reports back to the shop. Only a sent message grants the item.
 */
public final class SmsSender implements Runnable {
    /** Index of the item in the shop's lists. */
    public byte itemIndex;

    /**
     * The purchase message of the item: its smsCommand, alone when smsCommandUseType is 0, else
     * between GameConfig's smsPrefix and its gameId and channelId. It goes to the shop's
     * smsPhoneNum, or GameConfig's when the shop names none.
     */
    String message;
    String address;

    public void send() {
        String shop = TextUtil.readTextFile("/txt/shop.txt");
        GameConfig.load("/bin/m.ps");
        String[] commands = TextUtil.getConfigStringArray(shop, "smsCommand");
        // itemIndex must be within the smsCommand list. Otherwise this throws on the caller's
        // thread, and no message is sent.
        message = commands[itemIndex];
        if (TextUtil.getConfigByte(shop, "smsCommandUseType") != 0) {
            message = GameConfig.smsPrefix + message + GameConfig.gameId + GameConfig.channelId;
        }
        address = TextUtil.getConfigValue(shop, "smsPhoneNum");
        // A missing or empty smsPhoneNum falls back to GameConfig's number.
        if (address == null || address.equals("")) {
            address = GameConfig.smsPhoneNum;
        }
        // Returns at once. Opening the connection and sending can block, on the network or on a
        // permission prompt, so the result arrives later through run.
        new Thread(this).start();
    }

    public void run() {
        boolean sent = false;
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + address);
            if (connection != null) {
                try {
                    TextMessage sms = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                    sms.setPayloadText(message);
                    connection.send(sms);
                    sent = true;
                } finally {
                    // Closed even when send throws.
                    connection.close();
                }
            }
        } catch (Exception e) {
            // No connection, or the operator refused the message: nothing is bought.
            e.printStackTrace();
        }
        ShopPage shop = GameScreen2.instance.resultScreen;
        if (sent) {
            int[] attribute = shop.attributes[itemIndex];
            // The bonuses that MenuScreen2's constructor applies to every new game.
            if (attribute[0] != 0) {
                MenuScreen2.moneyBonus = (short) attribute[0];
            }
            MenuScreen2.capacityBonus += (short) attribute[1];
            SaveStorage.resetRecordStore();
        }
        // The shop leaves its sending state whether or not the message went. These fields are
        // written from this worker thread.
        shop.message = sent ? "購買成功" : "發送失敗";
        shop.messageTimer = shop.infoTime;
        shop.dialogText = null;
        ShopPage.state = 0;
        ShopPage.sending = false;
    }
}

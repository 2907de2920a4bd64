/**
* 游戏的一些配置信息
*/
public final class GameConfig {
    public static String addMenu;
    public static String addMenuLink;
    public static String[] logo;
    public static short[] logoTime;
    public static String aboutus;
    public static String adMsg;
    public static String smsPrefix;
    public static String smsPhoneNum;
    public static String gameId;
    public static String channelId;
    public static byte needCount;
    public static byte spare;

    public static void load(String path) {
        String text = Util.readTextFile(path);
        addMenu = Util.getConfigValue(text, "addMenu");
        addMenuLink = Util.getConfigValue(text, "addMenuLink");
        logo = Util.getConfigStringArray(text, "logo");
        logoTime = Util.getConfigShortArray(text, "logoTime");
        aboutus = Util.extractBetween(text, "aboutus:", "aboutusEnd");
        smsPrefix = Util.getConfigValue(text, "smsPrefix");
        smsPhoneNum = Util.getConfigValue(text, "smsPhoneNum");
        gameId = Util.getConfigValue(text, "gameId");
        channelId = Util.getConfigValue(text, "channelId");
        // The results for price and smsMsg are discarded, and spare is never set.
        Util.getConfigValue(text, "price");
        needCount = Util.getConfigByte(text, "needCount");
        adMsg = Util.getConfigValue(text, "adMsg");
        Util.getConfigValue(text, "smsMsg");
    }
}

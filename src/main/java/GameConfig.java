/**
* 游戏的一些配置信息
*/
public final class GameConfig {
    /**
     * Label of an optional extra menu item. MenuScreen adds it only when it is non-empty, so load
     * must run before MenuScreen is built.
     */
    public static String addMenu;
    /**
     * Opened with platformRequest when that extra menu item is confirmed.
     */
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

    /**
     * Reads the file once and pulls each setting by key; aboutus is the text between the
     * "aboutus:" and "aboutusEnd" markers.
     */
    public static void load(String path) {
        String text = TextUtil.readTextFile(path);
        addMenu = TextUtil.getConfigValue(text, "addMenu");
        addMenuLink = TextUtil.getConfigValue(text, "addMenuLink");
        logo = TextUtil.getConfigStringArray(text, "logo");
        logoTime = TextUtil.getConfigShortArray(text, "logoTime");
        aboutus = TextUtil.extractBetween(text, "aboutus:", "aboutusEnd");
        smsPrefix = TextUtil.getConfigValue(text, "smsPrefix");
        smsPhoneNum = TextUtil.getConfigValue(text, "smsPhoneNum");
        gameId = TextUtil.getConfigValue(text, "gameId");
        channelId = TextUtil.getConfigValue(text, "channelId");
        TextUtil.getConfigValue(text, "price");
        needCount = TextUtil.getConfigByte(text, "needCount");
        adMsg = TextUtil.getConfigValue(text, "adMsg");
        TextUtil.getConfigValue(text, "smsMsg");
    }
}

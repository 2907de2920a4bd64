import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Menu screen state and its page assets. start() sets state to 1 and hands this object to a
 * SceneThread. releaseResources() frees the assets of any opened page, reloads the shared ones and
 * ends by setting state to 2.
 */
public final class MenuScreen2 {
    public byte state;

    private byte nextState;

    private Image cursorBase;

    private Image keyBoardSheet;

    /**
     * Holds the twelve keypad cells in row-major order, so the cell in row r, column c is at index
     * r * 3 + c.
     */
    private Image[] cursorFrames;

    private Image[][] frameImages;

    private short keyBoardW;

    private short offsetY;

    private boolean cursorOn;

    private byte cursorFrame;

    private short cursorX;

    private short cursorY;

    private short cellWidth;

    private short scrollX;

    private short scrollY;

    private String[] dataLines;

    private Image[] icons;

    /**
     * Vertical position given to cursorY when the on-screen keypad is set up.
     */
    private byte cursorBaseY = (byte) 25;

    private String[] menuLabels = { "繼續遊戲", "音樂開關", "遊戲幫助", "製作人員", "特殊服務",
            "退出遊戲", "開", "關" };

    private byte menuCursor;

    static boolean initialized;

    private Image bgImage;

    private String billPath;

    private String[] helpLines;

    private Image headerImage;

    private Image auxImage;

    private Image downBackgroundImage;

    private Image backgroundDownImage;

    private short[][] savingsDebtTable;

    private Image moneyImage;

    private Image auxImage2;

    private Image auxImage3;

    private String moneyImagePath;

    private Image[] backgroundImages;

    private String[] menuImageNames;

    private String[] backgroundNames;

    private short fillX;

    private byte loadSlot;

    private short[][] dayTable;

    private LabeledSprite[] candidates;

    private LabeledSprite[] slots;

    LabeledSprite[] goods;

    private byte matchCount;

    private String gameText;

    private String[] marketNames;

    private String hintText = null;

    private String[] goodNames;

    private String[] goodsImageNames;

    private Random random;

    private short extraX;

    private short capacity2;

    private short randomC;

    private short randomD;

    private short randomE;

    private short randomF;

    private short extraY;

    private short marginBottom;

    private short gapX;

    private short gapY;

    private Image[] goodsImages;

    private int[] basePrices;

    private int[] priceRange1;

    private int[] outputRates;

    private int[] priceRange3;

    private int[] cropRates;

    private int[] herdRates;

    private int[] mineRates;

    private int[] craftRates;

    private int[] priceRange8;

    private int[] priceRange9;

    private short goodsImageWidth;

    private short goodsImageHeight;

    private Image digitsFontLarge;

    private Image digitsFontSmall;

    private Image digitsFont;

    private String[] numImageNames;

    private byte digitWidth = (byte) 6;

    private byte digitHeight = (byte) 7;

    private Image[] digitFrames;

    private Image[] digitFramesSmall;

    private Image[] digitFrames2;

    private boolean needsReset;

    private byte slotA;

    private byte slotB;

    private Image mouseImage;

    private Image mouseImage1;

    private String[] mouseImageNames;

    private short animTimer;

    private byte animStep;

    private byte selectedSlot;

    protected static boolean dirty;

    private Image cursorImage;

    private byte digitValue;

    private byte digitCount;

    private byte[] digits;

    private String inputText;

    private String businessImagePath;

    private Image businessImage;

    private Image buyImage0;

    private Image buyImage1;

    private Image optionTwoImage;

    private Image optionTwoAltImage;

    private String[] buyImageNames;

    private String[] sellImageNames;

    private Image fireImage;

    private Image returnImage;

    private String fireImagePath;

    private String returnImagePath;

    private int gold;

    protected static int money;

    protected static short moneyBonus;

    protected static boolean soundMuted;

    private short amount;

    private short animOffset;

    private boolean altMode;

    public short capacity;

    private short usedCapacity;

    public static short capacityBonus;

    private String[] blankValues;

    protected static byte level;

    private static byte lowThreshold = (byte) 40;

    private byte slotCount;

    private byte actionIndex;

    private String[] eventLines;

    private byte[] eventFlags;

    private byte maxBuy;

    private static byte remainingTime = (byte) 100;

    private boolean actionDone;

    private Image headerAltImage;

    private String marketImagePath;

    private short fireWidth;

    private short goodsSpacing;

    private boolean clearPending;

    protected static int highScore;

    private String message;

    private Image bankImage;

    private Image bottomIcon;

    private Image debtImage;

    private Image savingsImage;

    private short[][] bankAmounts;

    private String bankPath;

    private String takePath;

    private short barY;

    private byte cursorSlot;

    private static int tickCount;

    private static int debtBase;

    protected static boolean depositMode;

    private String[] accessStrings;

    private Image bgMountain;

    private String subwayPath;

    private String[] labelsBottom;

    private byte animFrame2;

    private boolean pageOneOpened;

    private boolean pageTwoOpened;

    private boolean pageThreeOpened;

    private boolean pageFiveOpened;

    private boolean pageFourOpened;

    private Image bgPattern;

    private Image arrowImage;

    private Image buttonImage;

    private String hospitalPath;

    private String hospitalMousePath;

    private String treatmentPath;

    private boolean armed;

    protected static boolean buyConfirm;

    private boolean confirmPending;

    private boolean failed;

    private String[] bottomLabels;

    private short pricePerUnit;

    private Image bgAlt;

    private String warehousePath;

    private byte selectedIndex;

    private Image costImage;

    private byte goodsCount;

    private byte expandCount;

    private short expandCost;

    private String dialogText;

    private boolean expandConfirmed;

    private String gameEndText;

    private Image gameEndImage;

    private Image[] gameOverImages;

    private String[] gameOverTexts;

    private String[] victoryLines;

    private String[] gameOverLines;

    private String gameEndPath;

    private String victoryText;

    private String gameOverText;

    private static byte recordCount;

    public static boolean loadDone;

    private byte animFrame;

    private boolean goodsReady;

    private short scrollMinX;

    private short scrollMaxX;

    /**
     * Reads starting money, the load-screen icons, capacity and the debt base from /txt/game.txt.
     * The static counters are reset here because static fields outlive any one screen object.
     */
    public MenuScreen2() {
        this.goodsReady = false;
        this.pricePerUnit = 3000;
        this.expandCount = (byte) 10;
        this.expandCost = 10000;
        this.digitValue = (byte) 11;
        this.cursorFrame = (byte) 13;
        this.inputText = "";
        this.animTimer = (short) 0;
        this.animStep = (byte) 50;
        this.dialogText = "";
        this.digits = new byte[12];
        this.backgroundImages = new Image[8];
        this.slots = new LabeledSprite[10];
        this.goods = new LabeledSprite[10];
        this.random = new Random();
        this.needsReset = true;
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        // moneyBonus is static and not reset here, so a value left by earlier play still applies
        // to this start.
        money = TextUtil.getConfigInt(this.gameText, "bodyMoney");
        // a non-positive bonus adjusts the starting money, a positive one replaces it
        if (moneyBonus <= 0) {
            money += moneyBonus;
        } else {
            money = moneyBonus;
        }
        this.dataLines = TextUtil.getConfigStringArray(this.gameText, "load");
        // Only five slots exist, so the "load" entry must list at most five images or the loop
        // throws ArrayIndexOutOfBoundsException.
        this.icons = new Image[5];
        for (byte index = (byte) 0; index < this.dataLines.length; index++)
            this.icons[index] = TextUtil.loadImage(this.dataLines[index]);
        // The name list is only needed to load the icons and is dropped right after.
        this.dataLines = null;
        this.nextState = (byte) 0;
        this.blankValues = TextUtil.getConfigStringArray(this.gameText, "blank");
        // The first "blank" value must parse as a short, or NumberFormatException ends
        // construction. The static capacityBonus is then added on top of it.
        this.capacity = Short.parseShort(this.blankValues[0]);
        this.capacity += (short) capacityBonus;
        this.blankValues = null;
        level = (byte) 0;
        tickCount = 0;
        remainingTime = (byte) 100;
        loadDone = false;
        debtBase = TextUtil.getConfigInt(this.gameText, "debt");
    }

    public final void start() {
        // The state is set before the SceneThread is created, so it is already 1 when the thread
        // receives this object.
        this.state = (byte) 1;
        new SceneThread(this);
    }

    /**
     * Each pageXOpened block runs only when its flag is set and then clears the flag, so a second
     * call skips pages already released. The shared assets are reloaded every time, and state
     * becomes 2 at the end.
     */
    public final void releaseResources() {
        if (this.pageOneOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFrames = null;
            this.digitFramesSmall = null;
            this.digitFrames2 = null;
            this.subwayPath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.moneyImagePath = null;
            this.mouseImageNames = null;
            this.labelsBottom = null;
            this.numImageNames = null;
            this.bgMountain = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.mouseImage = null;
            this.mouseImage1 = null;
            this.downBackgroundImage = null;
            this.pageOneOpened = false;
        }
        // On an N7370 this block is skipped: page-two assets stay loaded and pageTwoOpened stays
        // true.
        if ((this.pageTwoOpened) && ((Main.phonemodel == null) || (!(Main.phonemodel.equals("N7370"))))) {
            if (this.digitsFontSmall != null)
                this.digitsFontSmall = null;
            if (this.digitsFontLarge != null)
                this.digitsFontLarge = null;
            if (this.digitsFont != null)
                this.digitsFont = null;
            if (this.digitFrames != null)
                this.digitFrames = null;
            if (this.digitFramesSmall != null)
                this.digitFramesSmall = null;
            if (this.digitFrames2 != null)
                this.digitFrames2 = null;
            if (this.cursorImage != null)
                this.cursorImage = null;
            if (this.goodsImages != null) {
                for (int index = 0; index < this.goodsImages.length; index++)
                    this.goodsImages[index] = null;
            }
            if (this.backgroundDownImage != null)
                this.backgroundDownImage = null;
            this.goodNames = null;
            this.goodsImageNames = null;
            this.numImageNames = null;
            this.mouseImageNames = null;
            this.businessImagePath = null;
            this.buyImageNames = null;
            this.sellImageNames = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.blankValues = null;
            if (this.eventFlags != null)
                this.eventFlags = null;
            this.marketImagePath = null;
            this.moneyImagePath = null;
            this.marketNames = null;
            if (this.moneyImage != null)
                this.moneyImage = null;
            if (this.headerAltImage != null)
                this.headerAltImage = null;
            if (this.digitFrames != null)
                this.digitFrames = null;
            if (this.mouseImage != null)
                this.mouseImage = null;
            if (this.mouseImage1 != null)
                this.mouseImage1 = null;
            if (this.businessImage != null)
                this.businessImage = null;
            if (this.buyImage0 != null)
                this.buyImage0 = null;
            if (this.optionTwoImage != null)
                this.optionTwoImage = null;
            if (this.buyImage1 != null)
                this.buyImage1 = null;
            if (this.optionTwoAltImage != null)
                this.optionTwoAltImage = null;
            if (this.fireImage != null)
                this.fireImage = null;
            if (this.returnImage != null)
                this.returnImage = null;
            this.pageTwoOpened = false;
        }
        if (this.pageThreeOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFrames = null;
            this.digitFramesSmall = null;
            this.digitFrames2 = null;
            this.cursorImage = null;
            this.hospitalPath = null;
            this.hospitalMousePath = null;
            this.treatmentPath = null;
            this.moneyImagePath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.numImageNames = null;
            this.bottomLabels = null;
            this.bgPattern = null;
            this.arrowImage = null;
            this.buttonImage = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.backgroundDownImage = null;
            this.pageThreeOpened = false;
        }
        if (this.pageFiveOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFrames = null;
            this.digitFramesSmall = null;
            this.digitFrames2 = null;
            this.backgroundDownImage = null;
            // goodsImages must be non-null whenever pageFiveOpened is set, because this loop has
            // no null guard.
            for (int index = 0; index < this.goodsImages.length; index++) {
                if (this.goodsImages[index] != null)
                    this.goodsImages[index] = null;
            }
            this.costImage = null;
            this.goodNames = null;
            this.goodsImageNames = null;
            this.warehousePath = null;
            this.moneyImagePath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.numImageNames = null;
            this.mouseImageNames = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.bgAlt = null;
            this.mouseImage = null;
            this.mouseImage1 = null;
            this.pageFiveOpened = false;
        }
        if (this.pageFourOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFrames = null;
            this.digitFramesSmall = null;
            this.digitFrames2 = null;
            this.cursorImage = null;
            this.moneyImagePath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.numImageNames = null;
            this.bankPath = null;
            this.takePath = null;
            this.accessStrings = null;
            this.bankImage = null;
            this.bottomIcon = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.backgroundDownImage = null;
            this.savingsImage = null;
            this.debtImage = null;
            this.pageFourOpened = false;
        }
        // gameText is set to null at the end of this method, so every call after the first reads
        // the file again.
        if (this.gameText == null)
            this.gameText = TextUtil.readTextFile("/txt/game.txt");
        // The savings and debt images are loaded only on screens 128 pixels wide or narrower.
        if (((GameView) GameScreen2.instance).screenWidth <= 128) {
            String menuValue = TextUtil.getConfigValue(this.gameText, "savingsImage");
            String debtValue = TextUtil.getConfigValue(this.gameText, "debtImage");
            this.savingsImage = TextUtil.loadImage(menuValue);
            this.debtImage = TextUtil.loadImage(debtValue);
        }
        // The on-screen number keypad is built only for W958C and E6.
        if (((Main.phonemodel != null) && (Main.phonemodel.equals("W958C")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("E6")))) {
            String[] keyboardValues = TextUtil.getConfigStringArray(this.gameText, "numKeyBoard");
            if ((keyboardValues != null) && (keyboardValues[0] != null))
                this.cursorBase = TextUtil.loadImage(keyboardValues[0]);
            if ((keyboardValues != null) && (keyboardValues[1] != null))
                this.keyBoardSheet = TextUtil.loadImage(keyboardValues[1]);
            this.keyBoardW = TextUtil.getConfigShort(this.gameText, "numKeyBoardW");
            this.offsetY = TextUtil.getConfigShort(this.gameText, "numKeyBoardH");
            // The first "numKeyBoard" image must load, since its width is used without a null
            // check. This centers it: a 240-wide screen and a 180-wide image give cursorX = 30.
            this.cursorX = (short) ((((GameView) GameScreen2.instance).screenWidth - this.cursorBase.getWidth()) / 2);
            this.scrollX = this.cursorX;
            this.cursorY = (short) this.cursorBaseY;
            if (this.keyBoardSheet != null) {
                // the keyboard sheet is a 4 x 3 grid of keys
                this.frameImages = new Image[4][3];
                for (byte row = (byte) 0; row < this.frameImages.length; row++) {
                    for (byte col = (byte) 0; col < this.frameImages[row].length; col++) {
                        // Each cell is a third of keyBoardW wide and a quarter of the
                        // "numKeyBoardH" value high. With 90 x 80 a cell is 30 x 20, and row 3,
                        // column 2 starts at (60, 60). Integer division drops any leftover pixels
                        // at the right and bottom edges.
                        this.frameImages[row][col] = Image.createImage(this.keyBoardSheet,
                                this.keyBoardW / 3 * col, this.offsetY / 4 * row,
                                this.keyBoardW / 3, this.offsetY / 4, 0);
                    }
                }
            }
            if (this.frameImages != null) {
                this.cursorFrames = new Image[12];
                this.cursorFrames[0] = this.frameImages[0][0];
                this.cursorFrames[1] = this.frameImages[0][1];
                this.cursorFrames[2] = this.frameImages[0][2];
                this.cursorFrames[3] = this.frameImages[1][0];
                this.cursorFrames[4] = this.frameImages[1][1];
                this.cursorFrames[5] = this.frameImages[1][2];
                this.cursorFrames[6] = this.frameImages[2][0];
                this.cursorFrames[7] = this.frameImages[2][1];
                this.cursorFrames[8] = this.frameImages[2][2];
                this.cursorFrames[9] = this.frameImages[3][0];
                this.cursorFrames[10] = this.frameImages[3][1];
                this.cursorFrames[11] = this.frameImages[3][2];
            }
            // Cell size comes from cell 0. If the sheet failed to load, cursorFrames is null here
            // and this line throws.
            this.cellWidth = (short) this.cursorFrames[0].getWidth();
            this.scrollY = (short) this.cursorFrames[0].getHeight();
            // The slices are separate images, so the grid and the full sheet can be released.
            this.frameImages = null;
            this.keyBoardSheet = null;
        }
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.backgroundNames = TextUtil.getConfigStringArray(this.gameText, "gameBackground");
        this.menuImageNames = TextUtil.getConfigStringArray(this.gameText, "menuImage");
        TextUtil.getConfigValue(this.gameText, "personImage");

        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        this.auxImage2 = TextUtil.loadImage(this.menuImageNames[0]);
        this.auxImage3 = TextUtil.loadImage(this.menuImageNames[1]);
        this.dayTable = TextUtil.readShortTable(this.gameText, "dayMmoneyHp:", "dayMmoneyHpEnd", "=");
        this.savingsDebtTable = TextUtil.readShortTable(this.gameText, "savingsDebt:", "savingsDebtEnd", "=");
        String menuValue = TextUtil.getConfigStringArray(this.gameText, "downBackground")[0];
        this.auxImage = TextUtil.loadImage(menuValue);
        // animFrame2 must be below 8, the size of backgroundImages, and must index an entry of
        // "gameBackground".
        this.backgroundImages[this.animFrame2] = TextUtil.loadImage(this.backgroundNames[this.animFrame2]);
        this.backgroundImages[this.animFrame2].getHeight();
        this.headerImage = TextUtil.loadImage(TextUtil.getConfigValue(this.gameText, "upBackground"));
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        // On these three models the digit strip is kept whole and not sliced, so digitFrames2 is
        // not rebuilt here.
        if (((Main.phonemodel != null) && (Main.phonemodel.equals("N7370")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("N6101")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("N6230I")))) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            // cut the digit strip into 11 separate glyphs
            this.digitFrames2 = new Image[11];
            // The step between glyphs is the literal 6, which equals digitWidth, so the two must
            // change together. Glyph 10 starts at x = 60, so the strip must be at least 66 pixels
            // wide and 7 high.
            for (int index = 0; index < 11; index++)
                this.digitFrames2[index] = Image.createImage(this.digitsFont,
                        index * 6, 0, this.digitWidth, this.digitHeight, 0);

            // Only the sliced glyphs are kept after this.
            this.digitsFont = null;
        }

        // Centers the first menu image across the screen width.
        this.fillX = (short) ((((GameView) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2);
        this.loadSlot = (byte) 0;

        // Every config read in this method must come before this line.
        this.gameText = null;

        // Set last, so a state of 2 means every asset above has been loaded.
        this.state = (byte) 2;
    }

}

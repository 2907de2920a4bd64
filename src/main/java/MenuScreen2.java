import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;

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

    /** Set when a market has loaded, cleared when the subway loads. */
    public static boolean loaded;

    /**
     * Gates of the SMS shop's confirm step (ShopPage): an item of attribute type 5 needs canBuy, one
     * of type 3 is blocked while canSend is set.
     */
    static boolean canBuy;

    static boolean canSend;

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
        if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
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
            this.cursorX = (short) ((((BaseCanvas) GameScreen2.instance).screenWidth - this.cursorBase.getWidth()) / 2);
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
        this.fillX = (short) ((((BaseCanvas) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2);
        this.loadSlot = (byte) 0;

        // Every config read in this method must come before this line.
        this.gameText = null;

        // Set last, so a state of 2 means every asset above has been loaded.
        this.state = (byte) 2;
    }

    /**
     * Order matters: candidates need goodsImages, goodNames and the price rows before any branch
     * rolls values or fills goods. When a random branch runs, random must already be set. goodNames,
     * goodsImageNames and the price table need at least 10 entries, and marketNames needs 8.
     */
    public final void loadMarket() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        loaded = true;
        this.goodsReady = false;
        this.goodNames = TextUtil.readSectionLines(this.gameText, "goods:", "end", "=");
        this.goodsImageNames = TextUtil.getConfigStringArray(this.gameText, "goodsImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.mouseImageNames = TextUtil.getConfigStringArray(this.gameText, "mouse");
        this.businessImagePath = TextUtil.getConfigValue(this.gameText, "businessImage");
        this.buyImageNames = TextUtil.getConfigStringArray(this.gameText, "buyImage");
        this.sellImageNames = TextUtil.getConfigStringArray(this.gameText, "sellImage");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.eventFlags = TextUtil.getConfigByteArray(this.gameText, "事件");
        this.marketImagePath = TextUtil.getConfigValue(this.gameText, "marketImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.marketNames = TextUtil.getConfigStringArray(this.gameText, "MarketName");
        // Only the third entry of downBackground is loaded.
        this.backgroundDownImage =
                TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.billPath = TextUtil.getConfigValue(this.gameText, "bill");
        this.bgImage = TextUtil.loadImage(this.billPath);
        // Only the decoded image is kept after loading.
        this.billPath = null;
        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        this.headerAltImage = TextUtil.loadImage(this.marketImagePath);
        // On these three models the whole strips are kept and the frame arrays are left unset here, so
        // drawing code must handle both forms.
        if ((Main.phonemodel != null && Main.phonemodel.equals("N7370"))
                || (Main.phonemodel != null && Main.phonemodel.equals("N6101"))
                || (Main.phonemodel != null && Main.phonemodel.equals("N6230I"))) {
            this.digitsFontSmall = TextUtil.loadImage(this.numImageNames[1]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            // Other phones get the digit strips cut into single-digit frames up front
            this.digitsFontSmall = TextUtil.loadImage(this.numImageNames[1]);
            this.digitFramesSmall = new Image[11];
            for (int i = 0; i < 11; i++) {
                // Frame i starts at x = i * 6, so frame 10 starts at x = 60 and each strip must be at
                // least 66 px wide. A narrower strip makes createImage throw IllegalArgumentException.
                this.digitFramesSmall[i] =
                        Image.createImage(this.digitsFontSmall, i * 6, 0, this.digitWidth, this.digitHeight, 0);
            }
            // The strip reference is dropped once its eleven frames are cut.
            this.digitsFontSmall = null;
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitFrames = new Image[11];
            for (int i = 0; i < 11; i++) {
                this.digitFrames[i] =
                        Image.createImage(this.digitsFontLarge, i * 6, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFontLarge = null;
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            for (int i = 0; i < 11; i++) {
                this.digitFrames2[i] =
                        Image.createImage(this.digitsFont, i * 6, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFont = null;
        }
        this.mouseImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.mouseImage1 = TextUtil.loadImage(this.mouseImageNames[1]);
        this.businessImage = TextUtil.loadImage(this.businessImagePath);
        this.buyImage0 = TextUtil.loadImage(this.buyImageNames[0]);
        this.optionTwoImage = TextUtil.loadImage(this.sellImageNames[0]);
        this.buyImage1 = TextUtil.loadImage(this.buyImageNames[1]);
        this.optionTwoAltImage = TextUtil.loadImage(this.sellImageNames[1]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.goodsImages = new Image[10];
        this.goodsImageNames[0].toLowerCase();
        this.goodsImages[0] = TextUtil.loadImage(this.goodsImageNames[0]);
        this.goodsImageNames[1].toLowerCase();
        this.goodsImages[1] = TextUtil.loadImage(this.goodsImageNames[1]);
        this.goodsImageNames[2].toLowerCase();
        this.goodsImages[2] = TextUtil.loadImage(this.goodsImageNames[2]);
        this.goodsImageNames[3].toLowerCase();
        this.goodsImages[3] = TextUtil.loadImage(this.goodsImageNames[3]);
        this.goodsImageNames[4].toLowerCase();
        this.goodsImages[4] = TextUtil.loadImage(this.goodsImageNames[4]);
        this.goodsImageNames[5].toLowerCase();
        this.goodsImages[5] = TextUtil.loadImage(this.goodsImageNames[5]);
        this.goodsImageNames[6].toLowerCase();
        this.goodsImages[6] = TextUtil.loadImage(this.goodsImageNames[6]);
        this.goodsImageNames[7].toLowerCase();
        this.goodsImages[7] = TextUtil.loadImage(this.goodsImageNames[7]);
        this.goodsImageNames[8].toLowerCase();
        this.goodsImages[8] = TextUtil.loadImage(this.goodsImageNames[8]);
        this.goodsImageNames[9].toLowerCase();
        this.goodsImages[9] = TextUtil.loadImage(this.goodsImageNames[9]);
        // Needs at least ten rows, each with at least two values. A zero in column 1 makes the modulo
        // below throw ArithmeticException.
        int[][] tables = TextUtil.readIntTable(this.gameText, "price:", "priceEnd", "=");
        this.basePrices = tables[0];
        this.priceRange1 = tables[1];
        this.outputRates = tables[2];
        this.priceRange3 = tables[3];
        this.cropRates = tables[4];
        this.herdRates = tables[5];
        this.mineRates = tables[6];
        this.craftRates = tables[7];
        this.priceRange8 = tables[8];
        this.priceRange9 = tables[9];
        this.goodsImageWidth = TextUtil.getConfigShort(this.gameText, "goodsImageWidth");
        this.goodsImageHeight = TextUtil.getConfigShort(this.gameText, "goodsImageHeight");
        TextUtil.getConfigInt(this.gameText, "goodsY");
        this.candidates = new LabeledSprite[10];
        this.candidates[0] =
                new LabeledSprite(this.goodsImages[0], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[0], 1, (short) 1);
        this.candidates[1] =
                new LabeledSprite(this.goodsImages[1], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[1], 1, (short) 1);
        this.candidates[2] =
                new LabeledSprite(this.goodsImages[2], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[2], 1, (short) 1);
        this.candidates[3] =
                new LabeledSprite(this.goodsImages[3], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[3], 1, (short) 1);
        this.candidates[4] =
                new LabeledSprite(this.goodsImages[4], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[4], 1, (short) 1);
        this.candidates[5] =
                new LabeledSprite(this.goodsImages[5], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[5], 1, (short) 1);
        this.candidates[6] =
                new LabeledSprite(this.goodsImages[6], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[6], 1, (short) 1);
        this.candidates[7] =
                new LabeledSprite(this.goodsImages[7], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[7], 1, (short) 1);
        this.candidates[8] =
                new LabeledSprite(this.goodsImages[8], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[8], 1, (short) 1);
        this.candidates[9] =
                new LabeledSprite(this.goodsImages[9], this.goodsImageWidth,
                        this.goodsImageHeight, this.goodNames[9], 1, (short) 1);
        // Reroll branch: eight of the ten goods are offered, with fresh prices and a possible event
        // good.
        if (this.needsReset && level < 40) {
            this.slotCount = 0;
            for (int i = 0; i < this.goods.length; i++) {
                this.goods[i] = null;
            }
            // The cast keeps only the low 16 bits, so these values can still be negative. The Math.abs
            // around each modulo below is what keeps the price non-negative.
            this.extraX = (short) Math.abs(this.random.nextInt());
            this.capacity2 = (short) Math.abs(this.random.nextInt());
            this.randomC = (short) Math.abs(this.random.nextInt());
            this.randomD = (short) Math.abs(this.random.nextInt());
            this.randomE = (short) Math.abs(this.random.nextInt());
            this.randomF = (short) Math.abs(this.random.nextInt());
            this.extraY = (short) Math.abs(this.random.nextInt());
            this.marginBottom = (short) Math.abs(this.random.nextInt());
            this.gapX = (short) Math.abs(this.random.nextInt());
            this.gapY = (short) Math.abs(this.random.nextInt());
            // Residues below the lower bound are shifted up by it, not clamped. With bounds 10 and 30, a
            // residue of 4 becomes 14 and a residue of 25 stays 25. The result lies between the bound
            // and the larger of the modulus and twice the bound.
            this.candidates[0].price = Math.abs(this.extraX % this.basePrices[1]);
            if (this.candidates[0].price < this.basePrices[0]) {
                this.candidates[0].price += this.basePrices[0];
            }
            this.candidates[1].price = Math.abs(this.capacity2 % this.priceRange1[1]);
            if (this.candidates[1].price < this.priceRange1[0]) {
                this.candidates[1].price += this.priceRange1[0];
            }
            this.candidates[2].price = Math.abs(this.randomC % this.outputRates[1]);
            if (this.candidates[2].price < this.outputRates[0]) {
                this.candidates[2].price += this.outputRates[0];
            }
            this.candidates[3].price = Math.abs(this.randomD % this.priceRange3[1]);
            if (this.candidates[3].price < this.priceRange3[0]) {
                this.candidates[3].price += this.priceRange3[0];
            }
            this.candidates[4].price = Math.abs(this.randomE % this.cropRates[1]);
            if (this.candidates[4].price < this.cropRates[0]) {
                this.candidates[4].price += this.cropRates[0];
            }
            this.candidates[5].price = Math.abs(this.randomF % this.herdRates[1]);
            if (this.candidates[5].price < this.herdRates[0]) {
                this.candidates[5].price += this.herdRates[0];
            }
            this.candidates[6].price = Math.abs(this.extraY % this.mineRates[1]);
            if (this.candidates[6].price < this.mineRates[0]) {
                this.candidates[6].price += this.mineRates[0];
            }
            this.candidates[7].price = Math.abs(this.marginBottom % this.craftRates[1]);
            if (this.candidates[7].price < this.craftRates[0]) {
                this.candidates[7].price += this.craftRates[0];
            }
            this.candidates[8].price = Math.abs(this.gapX % this.priceRange8[1]);
            if (this.candidates[8].price < this.priceRange8[0]) {
                this.candidates[8].price += this.priceRange8[0];
            }
            this.candidates[9].price = Math.abs(this.gapY % this.priceRange9[1]);
            if (this.candidates[9].price < this.priceRange9[0]) {
                this.candidates[9].price += this.priceRange9[0];
            }
            // Two goods are left out of this market
            this.slotA = (byte) Math.abs(this.capacity2 % 10);
            // slotA is 0 to 9. Values below 6 give slotB = slotA + 3 (3 to 8); 6 to 9 give slotA - 3 (3
            // to 6). For example, 7 gives 4, so the two left-out indices never coincide.
            if (this.slotA < 6) {
                this.slotB = (byte) (this.slotA + 3);
            } else {
                this.slotB = (byte) (this.slotA - 3);
            }
            // Index i of goods receives candidate i, which is why goods needs at least ten slots.
            for (int i = 0; i < this.candidates.length; i++) {
                if (i != this.slotA && i != this.slotB) {
                    this.goods[i] = this.candidates[i];
                }
            }
            // Compact the list so the empty slots end up at the back
            for (int i = 0; i < this.goods.length; i++) {
                // Each gap takes the nearest later item, so order is kept. With slots 2 and 5 left out,
                // the result is goods 0, 1, 3, 4, 6, 7, 8, 9, then two nulls.
                if (this.goods[i] == null) {
                    for (int j = i + 1; j < this.goods.length; j++) {
                        if (this.goods[j] != null) {
                            this.goods[i] = this.goods[j];
                            this.goods[j] = null;
                            break;
                        }
                    }
                }
            }
            // Always 0 to 49. Each pair 2k and 2k+1 for k up to 9 targets good k. Values 20 to 49 target
            // no good.
            this.actionIndex = (byte) Math.abs(this.extraX % 50);
            this.matchCount = 0;
            if (this.actionIndex != 0 && this.actionIndex != 1) {
                if (this.actionIndex == 2 || this.actionIndex == 3) {
                    // Counts leading non-null entries whose label differs from the target good's name,
                    // stopping at the first match or empty slot.
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[1]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    // A count of 8 means all eight listed goods are other goods, so the target was one of
                    // the two left out. It is then put into the first empty slot, so an event good is always
                    // on sale.
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[1];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 4 || this.actionIndex == 5) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[2]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[2];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 6 || this.actionIndex == 7) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[3]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[3];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 8 || this.actionIndex == 9) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[4]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[4];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 10 || this.actionIndex == 11) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[5]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[5];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 12 || this.actionIndex == 13) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[6]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[6];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 14 || this.actionIndex == 15) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[7]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[7];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 16 || this.actionIndex == 17) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[8]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[8];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                } else if (this.actionIndex == 18 || this.actionIndex == 19) {
                    for (int i = 0;
                            i < this.goods.length
                                    && this.goods[i] != null
                                    && !this.goods[i].label.equals(this.goodNames[9]);
                            i++) {
                        this.matchCount = (byte) (this.matchCount + 1);
                    }
                    if (this.matchCount == 8) {
                        for (int i = 0; i < this.goods.length; i++) {
                            if (this.goods[i] == null) {
                                this.goods[i] = this.candidates[9];
                                this.matchCount = 0;
                                break;
                            }
                        }
                    }
                }
            } else {
                // actionIndex 0 or 1 targets good 0.
                for (int i = 0;
                        i < this.goods.length
                                && this.goods[i] != null
                                && !this.goods[i].label.equals(this.goodNames[0]);
                        i++) {
                    this.matchCount = (byte) (this.matchCount + 1);
                }
                if (this.matchCount == 8) {
                    for (int i = 0; i < this.goods.length; i++) {
                        if (this.goods[i] == null) {
                            this.goods[i] = this.candidates[0];
                            this.matchCount = 0;
                            break;
                        }
                    }
                }
            }
            if (this.actionDone) {
                this.actionDone = false;
            }
            // Ends at 8, or at 9 when an event good was added back.
            for (int i = 0; i < this.goods.length; i++) {
                if (this.goods[i] != null) {
                    this.slotCount = (byte) (this.slotCount + 1);
                }
            }
            if (this.actionIndex >= 50) {
                this.state = 5;
            } else {
                this.eventLines =
                        TextUtil.readSectionLines(this.gameText, "goodsEvent:", "end", "=");
                this.state = 9;
            }
        } else if (level < 40) {
            this.state = 5;
        } else {
            // From level 40 on, all ten candidates are listed, so nothing is left out and no event good
            // needs forcing. Prices are still rerolled with the same bound rule.
            this.slotCount = 10;
            for (int i = 0; i < this.goods.length; i++) {
                this.goods[i] = this.candidates[i];
            }
            this.extraX = (short) Math.abs(this.random.nextInt());
            this.capacity2 = (short) Math.abs(this.random.nextInt());
            this.randomC = (short) Math.abs(this.random.nextInt());
            this.randomD = (short) Math.abs(this.random.nextInt());
            this.randomE = (short) Math.abs(this.random.nextInt());
            this.randomF = (short) Math.abs(this.random.nextInt());
            this.extraY = (short) Math.abs(this.random.nextInt());
            this.marginBottom = (short) Math.abs(this.random.nextInt());
            this.gapX = (short) Math.abs(this.random.nextInt());
            this.gapY = (short) Math.abs(this.random.nextInt());
            this.actionIndex = (byte) Math.abs(this.extraX % 50);
            this.candidates[0].price = Math.abs(this.extraX % this.basePrices[1]);
            if (this.candidates[0].price < this.basePrices[0]) {
                this.candidates[0].price += this.basePrices[0];
            }
            this.candidates[1].price = Math.abs(this.capacity2 % this.priceRange1[1]);
            if (this.candidates[1].price < this.priceRange1[0]) {
                this.candidates[1].price += this.priceRange1[0];
            }
            this.candidates[2].price = Math.abs(this.randomC % this.outputRates[1]);
            if (this.candidates[2].price < this.outputRates[0]) {
                this.candidates[2].price += this.outputRates[0];
            }
            this.candidates[3].price = Math.abs(this.randomD % this.priceRange3[1]);
            if (this.candidates[3].price < this.priceRange3[0]) {
                this.candidates[3].price += this.priceRange3[0];
            }
            this.candidates[4].price = Math.abs(this.randomE % this.cropRates[1]);
            if (this.candidates[4].price < this.cropRates[0]) {
                this.candidates[4].price += this.cropRates[0];
            }
            this.candidates[5].price = Math.abs(this.randomF % this.herdRates[1]);
            if (this.candidates[5].price < this.herdRates[0]) {
                this.candidates[5].price += this.herdRates[0];
            }
            this.candidates[6].price = Math.abs(this.extraY % this.mineRates[1]);
            if (this.candidates[6].price < this.mineRates[0]) {
                this.candidates[6].price += this.mineRates[0];
            }
            this.candidates[7].price = Math.abs(this.marginBottom % this.craftRates[1]);
            if (this.candidates[7].price < this.craftRates[0]) {
                this.candidates[7].price += this.craftRates[0];
            }
            this.candidates[8].price = Math.abs(this.gapX % this.priceRange8[1]);
            if (this.candidates[8].price < this.priceRange8[0]) {
                this.candidates[8].price += this.priceRange8[0];
            }
            this.candidates[9].price = Math.abs(this.gapY % this.priceRange9[1]);
            if (this.candidates[9].price < this.priceRange9[0]) {
                this.candidates[9].price += this.priceRange9[0];
            }
            if (this.actionIndex >= 50) {
                this.state = 5;
            } else {
                this.eventLines =
                        TextUtil.readSectionLines(this.gameText, "goodsEvent:", "end", "=");
                this.state = 9;
            }
        }
        // animFrame2 0 to 7 picks the market name. Any other value leaves hintText as it was.
        if (this.animFrame2 == 0) {
            this.hintText = this.marketNames[0];
        } else if (this.animFrame2 == 1) {
            this.hintText = this.marketNames[1];
        } else if (this.animFrame2 == 2) {
            this.hintText = this.marketNames[2];
        } else if (this.animFrame2 == 3) {
            this.hintText = this.marketNames[3];
        } else if (this.animFrame2 == 4) {
            this.hintText = this.marketNames[4];
        } else if (this.animFrame2 == 5) {
            this.hintText = this.marketNames[5];
        } else if (this.animFrame2 == 6) {
            this.hintText = this.marketNames[6];
        } else if (this.animFrame2 == 7) {
            this.hintText = this.marketNames[7];
        }
        // Cursor and animation start over on every load.
        this.selectedSlot = 0;
        this.animOffset = 0;
    }

    public final void loadSubwayScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        // This must come before any path is read. It clears moneyImagePath and numImageNames, so
        // reading them first would wipe them again. It also walks backgroundImages.length, so that
        // array must already exist.
        this.releaseCommonImages();
        loaded = false;
        this.subwayPath = TextUtil.getConfigValue(this.gameText, "subwayImage");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.mouseImageNames = TextUtil.getConfigStringArray(this.gameText, "mouse");
        this.labelsBottom = TextUtil.getConfigStringArray(this.gameText, "MarketName");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.bgMountain = TextUtil.loadImage(this.subwayPath);
        // The subway uses entry 1 of downBackground. The hospital, market and bank use entry 2, so
        // the list needs at least three names.
        this.downBackgroundImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[1]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        // On these three models the digit strips are kept whole and no frames are cut. The null
        // check comes before each equals, so an unset model takes the else branch.
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFontSmall = TextUtil.loadImage(this.numImageNames[1]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            // Cuts the digit strip into 11 frames, each digitWidth by digitHeight (6 by 7). The x
            // step is the literal 6, so frame 10 starts at x = 60 and needs a strip at least 66 px
            // wide. Changing digitWidth alone makes the frames overlap or leave gaps.
            this.digitFrames2 = new Image[11];
            for (int i = 0; i < 11; ++i) {
                this.digitFrames2[i] = Image.createImage(this.digitsFont, i * 6, 0, this.digitWidth, this.digitHeight, 0);
            }
            // Only the cut frames are kept. The whole strip is dropped once every frame has been
            // built from it.
            this.digitsFont = null;
        }
        this.mouseImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.mouseImage1 = TextUtil.loadImage(this.mouseImageNames[1]);
        // In the subway, fireWidth is the full fire image width. The market sets it from the goods
        // image instead.
        this.fireWidth = (short)this.fireImage.getWidth();
        this.state = 4;
    }

    public final void loadHospitalScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.releaseCommonImages();
        this.hospitalPath = TextUtil.getConfigValue(this.gameText, "hospitalImage");
        this.hospitalMousePath = TextUtil.getConfigValue(this.gameText, "hospitalMouse");
        this.treatmentPath = TextUtil.getConfigValue(this.gameText, "treatment");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.bottomLabels = TextUtil.getConfigStringArray(this.gameText, "treatmentHint");
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.backgroundDownImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.bgPattern = TextUtil.loadImage(this.hospitalPath);
        this.arrowImage = TextUtil.loadImage(this.hospitalMousePath);
        this.buttonImage = TextUtil.loadImage(this.treatmentPath);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFontSmall = TextUtil.loadImage(this.numImageNames[1]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            for (int i = 0; i < 11; ++i) {
                this.digitFrames2[i] = Image.createImage(this.digitsFont, i * 6, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFont = null;
        }
        this.state = 6;
    }

    public final void loadMarketScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.releaseCommonImages();
        // These resets keep a fresh market from showing the previous visit's selection or count.
        this.goodsReady = false;
        this.goodsCount = 0;
        this.selectedIndex = 0;
        this.goodNames = TextUtil.readSectionLines(this.gameText, "goods:", "end", "=");
        this.goodsImageNames = TextUtil.getConfigStringArray(this.gameText, "goodsImage");
        this.warehousePath = TextUtil.getConfigValue(this.gameText, "warehouseImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.mouseImageNames = TextUtil.getConfigStringArray(this.gameText, "mouse");
        this.costImage = TextUtil.loadImage("/game/multiply.ps");
        this.backgroundDownImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.bgAlt = TextUtil.loadImage(this.warehousePath);
        // slots must already be set before this scene loads. The goods images are only built in
        // this branch, and both goodsImages[0] and slots.length are read after it.
        if (this.slots != null) {
            // Exactly ten goods images are loaded, so the goodsImage list must have at least ten
            // names.
            this.goodsImages = new Image[10];
            this.goodsImageNames[0].toLowerCase();
            this.goodsImages[0] = TextUtil.loadImage(this.goodsImageNames[0]);
            this.goodsImageNames[1].toLowerCase();
            this.goodsImages[1] = TextUtil.loadImage(this.goodsImageNames[1]);
            this.goodsImageNames[2].toLowerCase();
            this.goodsImages[2] = TextUtil.loadImage(this.goodsImageNames[2]);
            this.goodsImageNames[3].toLowerCase();
            this.goodsImages[3] = TextUtil.loadImage(this.goodsImageNames[3]);
            this.goodsImageNames[4].toLowerCase();
            this.goodsImages[4] = TextUtil.loadImage(this.goodsImageNames[4]);
            this.goodsImageNames[5].toLowerCase();
            this.goodsImages[5] = TextUtil.loadImage(this.goodsImageNames[5]);
            this.goodsImageNames[6].toLowerCase();
            this.goodsImages[6] = TextUtil.loadImage(this.goodsImageNames[6]);
            this.goodsImageNames[7].toLowerCase();
            this.goodsImages[7] = TextUtil.loadImage(this.goodsImageNames[7]);
            this.goodsImageNames[8].toLowerCase();
            this.goodsImages[8] = TextUtil.loadImage(this.goodsImageNames[8]);
            this.goodsImageNames[9].toLowerCase();
            this.goodsImages[9] = TextUtil.loadImage(this.goodsImageNames[9]);
        }
        this.mouseImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.mouseImage1 = TextUtil.loadImage(this.mouseImageNames[1]);
        // Both sizes come from the first goods image. For a 24 px wide image, fireWidth = 12 and
        // goodsSpacing = 120.
        this.fireWidth = (short)(this.goodsImages[0].getWidth() / 2);
        this.goodsSpacing = (short)(this.goodsImages[0].getWidth() * 5);
        // Counts only the non-null slots. goodsCount was reset to 0 above, so loading the market
        // again does not add to the old count.
        int n = 0;
        while (n < this.slots.length) {
            if (this.slots[n] != null) {
                ++this.goodsCount;
            }
            ++n;
        }
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            int n2 = 0;
            while (n2 < 11) {
                this.digitFrames2[n2] = Image.createImage(this.digitsFont, n2 * 6, 0, this.digitWidth, this.digitHeight, 0);
                ++n2;
            }
            this.digitsFont = null;
        }
        // The raw config text is dropped once parsing is done. Only the values pulled from it are
        // kept.
        this.gameText = null;
        this.state = 7;
    }

    public final void loadBankScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.releaseCommonImages();
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.bankPath = TextUtil.getConfigValue(this.gameText, "bankImage");
        this.takePath = TextUtil.getConfigValue(this.gameText, "takeImage");
        // Reads the rows between bankSavingsDebt: and bankSavingsDebtEnd as short values split on
        // "=".
        this.bankAmounts = TextUtil.readShortTable(this.gameText, "bankSavingsDebt:", "bankSavingsDebtEnd", "=");
        String string = TextUtil.getConfigValue(this.gameText, "savingsImage");
        String string2 = TextUtil.getConfigValue(this.gameText, "debtImage");
        this.savingsImage = TextUtil.loadImage(string);
        this.debtImage = TextUtil.loadImage(string2);
        this.accessStrings = TextUtil.getConfigStringArray(this.gameText, "accessStr");
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.backgroundDownImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.bankImage = TextUtil.loadImage(this.bankPath);
        this.bottomIcon = TextUtil.loadImage(this.takePath);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames2[n] = Image.createImage(this.digitsFont, n * 6, 0, this.digitWidth, this.digitHeight, 0);
                ++n;
            }
            this.digitsFont = null;
        }
        // Screens 128 px wide or narrower fit one return-button height above the take icon. Other
        // screens leave room for two. With a 208 px screen, a 20 px return image and a 16 px icon:
        // N6230I/N5500 get 208 - 40 - 16 + 2 = 154, and other models get 208 - 40 + 5 - 16 + 2 =
        // 159. The short cast needs a result within short range.
        if (((GameScreen2) GameScreen2.instance).screenWidth <= 128) {
            this.barY = (short)(((GameScreen2) GameScreen2.instance).screenHeight - this.returnImage.getHeight() - this.bottomIcon.getHeight());
        } else if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")
                || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
            this.barY = (short)(((GameScreen2) GameScreen2.instance).screenHeight - 2 * this.returnImage.getHeight() - this.bottomIcon.getHeight() + 2);
        } else {
            this.barY = (short)(((GameScreen2) GameScreen2.instance).screenHeight - 2 * this.returnImage.getHeight() + 5 - this.bottomIcon.getHeight() + 2);
        }
        this.gameText = null;
        this.state = 8;
    }

    public final void loadGameOverScene() {
        // Unlike the scene loaders above, this one does not call releaseCommonImages first. Fields
        // from the previous scene stay set unless they are overwritten here.
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.gameEndText = TextUtil.readTextFile("/txt/gameEnd.txt");
        this.gameOverTexts = TextUtil.getConfigStringArray(this.gameEndText, "gameOver");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.gameOverText = TextUtil.extractBetween(this.gameEndText, "over:", "end");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        // Lines are wrapped to 5 px less than the screen width. For a 176 px screen that is 171
        // px. The unwrapped text is dropped right after.
        this.gameOverLines = TextUtil.splitAndWrap(this.gameOverText, "\r\n", ((GameScreen2) GameScreen2.instance).screenWidth - 5);
        this.gameOverText = null;
        this.gameOverImages = new Image[2];
        // gameOver must list at least two image names, one for each slot.
        this.gameOverImages[0] = TextUtil.loadImage(this.gameOverTexts[0]);
        this.gameOverImages[1] = TextUtil.loadImage(this.gameOverTexts[1]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames2[n] = Image.createImage(this.digitsFont, n * 6, 0, this.digitWidth, this.digitHeight, 0);
                ++n;
            }
            this.digitsFont = null;
        }
        this.gameText = null;
        this.state = 10;
    }

    public final void loadVictoryScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.gameEndText = TextUtil.readTextFile("/txt/gameEnd.txt");
        this.gameEndPath = TextUtil.getConfigValue(this.gameEndText, "gameEnd");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.victoryText = TextUtil.extractBetween(this.gameEndText, "victory:", "end");
        // Wrapped the same way as the game-over text: screen width minus 5, then the unwrapped
        // text is dropped.
        this.victoryLines = TextUtil.splitAndWrap(this.victoryText, "\r\n", ((GameScreen2) GameScreen2.instance).screenWidth - 5);
        this.victoryText = null;
        this.gameEndImage = TextUtil.loadImage(this.gameEndPath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames2 = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames2[n] = Image.createImage(this.digitsFont, n * 6, 0, this.digitWidth, this.digitHeight, 0);
                ++n;
            }
            this.digitsFont = null;
        }
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.gameText = null;
        this.state = 11;
    }

    /**
     * Clears the shared digit strips, frames, money and background images, and the numImage and
     * moneyImage names. backgroundImages keeps its length and only its entries are cleared.
     */
    private void releaseCommonImages() {
        this.digitsFontSmall = null;
        this.digitsFontLarge = null;
        this.digitsFont = null;
        this.digitFrames = null;
        this.digitFramesSmall = null;
        this.digitFrames2 = null;
        this.moneyImagePath = null;
        this.backgroundNames = null;
        this.menuImageNames = null;
        this.moneyImage = null;
        this.auxImage2 = null;
        this.auxImage3 = null;
        this.auxImage = null;
        int n = 0;
        while (n < this.backgroundImages.length) {
            this.backgroundImages[n] = null;
            ++n;
        }
        this.numImageNames = null;
        // Only set by the bank scene, so these are null after any other scene.
        if (this.savingsImage != null) {
            this.savingsImage = null;
        }
        if (this.debtImage != null) {
            this.debtImage = null;
        }
    }

    /**
     * Drops what the victory scene loaded, along with the shared digit, fire and return images.
     * victoryLines is left in place.
     */
    private synchronized void releaseEndingImages() {
        this.digitsFontSmall = null;
        this.digitsFontLarge = null;
        this.digitsFont = null;
        this.digitFrames = null;
        this.digitFramesSmall = null;
        this.digitFrames2 = null;
        this.gameEndText = null;
        this.gameEndPath = null;
        this.fireImagePath = null;
        this.returnImagePath = null;
        this.moneyImagePath = null;
        this.gameEndImage = null;
        this.fireImage = null;
        this.returnImage = null;
    }

    /**
     * Drops what the game-over scene loaded, along with the shared digit, fire and return images.
     * gameOverLines is left in place.
     */
    private synchronized void releaseGameOverImages() {
        this.digitsFontSmall = null;
        this.digitsFontLarge = null;
        this.digitsFont = null;
        this.digitFrames = null;
        this.digitFramesSmall = null;
        this.digitFrames2 = null;
        this.gameEndText = null;
        this.gameOverTexts = null;
        this.fireImagePath = null;
        this.returnImagePath = null;
        this.moneyImagePath = null;
        this.gameOverImages = null;
        this.fireImage = null;
        this.returnImage = null;
    }

    // Dispatches a key press according to the current screen state
    protected final void handleKey(int keyCode) {
        // Actions 1, 6, 2, 5 and 8 equal the MIDP Canvas UP, DOWN, LEFT, RIGHT and FIRE constants.
        // Actions 35 and 42 are the character codes of '#' and '*', and 48 to 57 are those of '0' to
        // '9'. State 1 is the hand-over to a SceneThread, and no branch here acts on it.
        int action;
        if ((action = KeyMap.mapKeyCode(keyCode)) == 1) {
            if (state != 2) {
                if (state == 3) {
                    if (menuCursor > 0) {
                        menuCursor--;
                        return;
                    }
                    // Wraps to the last entry, three short of menuLabels.length. With eight labels the
                    // cursor cycles through 0 to 5, which are the entries select acts on.
                    menuCursor = (byte)(menuLabels.length - 3);
                    return;
                } 
                if (state == 4) return;
                // Up and down both flip altMode, so state 5 offers exactly two choices here.
                if (state == 5) {
                    if (altMode) {
                        altMode = false;
                        return;
                    }
                    altMode = true;
                    return;
                } 
                // Up and down switch between the two purchase choices. They are ignored while an entry or
                // a confirmation is open, so the open one cannot change under the player.
                if (state == 6) {
                    if (buyConfirm || confirmPending) return;
                    if (armed) {
                        armed = false;
                        return;
                    }
                    armed = true;
                    return;
                } 
                if (state == 7) return;
                if (state == 8) {
                    // State 8 moves a bar over three rows, with cursorSlot running 0 to 2 and barY stepping
                    // by a third of bottomIcon's height. This combined test is passed while typing an amount
                    // or on a screen 128 pixels wide or less.
                    if (depositMode || ((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                        // Only a narrow screen that is not in amount entry moves the bar here. While an amount
                        // is being typed the arrow keys do nothing.
                        if (depositMode || ((BaseCanvas) GameScreen2.instance).screenWidth > 128) return;
                        // Narrow layout: the rows sit from screenHeight - returnImage height - bottomIcon
                        // height downward. With a height of 160, an image height of 20 and an icon height of
                        // 60, the rows are at 80, 100 and 120, and up from 80 wraps to 120.
                        if (barY <= (short)(((BaseCanvas) GameScreen2.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight())) {
                            barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight() / 3);
                            cursorSlot = 2;
                            return;
                        }
                        barY -= bottomIcon.getHeight() / 3;
                        cursorSlot--;
                        return;
                    }
                    // These model strings place the rows 5 pixels higher than the general wide layout. The
                    // wrap limits carry a few pixels of slack so that a row position still matches them.
                    if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        if (barY <= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 3) {
                            barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() / 3 + 2);
                            cursorSlot = 2;
                            return;
                        }
                        barY -= bottomIcon.getHeight() / 3;
                        cursorSlot--;
                        return;
                    }
                    if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                        if (barY <= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 3) {
                            barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() / 3 + 2);
                            cursorSlot = 2;
                            return;
                        }
                        barY -= bottomIcon.getHeight() / 3;
                        cursorSlot--;
                        return;
                    }
                    // General wide layout: with a height of 320, an image height of 20 and an icon height of
                    // 60, the rows are at 227, 247 and 267. The top row matches the test value of 228, so up
                    // from the top wraps to 267.
                    if (barY <= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() + 3) {
                        barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() / 3 + 2);
                        cursorSlot = 2;
                        return;
                    }
                    barY -= bottomIcon.getHeight() / 3;
                    cursorSlot--;
                    return;
                }
                if (state == 10) return;
                if (state == 11) return;
                if (state == 12) return;
            }
        } else if (action == 6) {
            if (state != 2) {
                if (state == 3) {
                    if (menuCursor < menuLabels.length - 3) {
                        menuCursor++;
                        return;
                    }
                    menuCursor = 0;
                    return;
                } 
                if (state == 4) return;
                if (state == 5) {
                    if (altMode) {
                        altMode = false;
                        return;
                    }
                    altMode = true;
                    return;
                } 
                if (state == 6) {
                    if (buyConfirm || confirmPending) return;
                    if (armed) {
                        armed = false;
                        return;
                    }
                    armed = true;
                    return;
                } 
                if (state == 7) return;
                if (state == 8) {
                    if (!depositMode && ((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                        if (!depositMode) {
                            if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                                if (barY >= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - (bottomIcon.getHeight() / 3 << 1) + 3) {
                                    barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 2);
                                    cursorSlot = 0;
                                    return;
                                }
                                barY += bottomIcon.getHeight() / 3;
                                cursorSlot++;
                                return;
                            }
                            if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                                if (barY >= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - (bottomIcon.getHeight() / 3 << 1) + 3) {
                                    barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 2);
                                    cursorSlot = 0;
                                    return;
                                }
                                barY += bottomIcon.getHeight() / 3;
                                cursorSlot++;
                                return;
                            }
                            // The down test for the same numbers is 248. Rows 227 and 247 step down by 20, and
                            // 267 wraps to 227 with cursorSlot 0.
                            if (barY >= ((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - (bottomIcon.getHeight() / 3 << 1) + 3) {
                                barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() + 2);
                                cursorSlot = 0;
                                return;
                            } 
                            barY += bottomIcon.getHeight() / 3;
                            cursorSlot++;
                            return;
                        } 
                    } else {
                        // Narrow layout, down key: wraps from the bottom row (screenHeight - returnImage
                        // height - a third of the icon height) to the top row.
                        if (!depositMode && ((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                            if (barY >= ((BaseCanvas) GameScreen2.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight() / 3) {
                                barY = (short)(((BaseCanvas) GameScreen2.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight());
                                cursorSlot = 0;
                                return;
                            }
                            barY += bottomIcon.getHeight() / 3;
                            cursorSlot++;
                            return;
                        } 
                        return;
                    } 
                    return;
                } 
                if (state == 10) return;
                if (state == 11) return;
                if (state == 12) return;
            }
        } else if (action == 2) {
            if (state == 2) {
                // The slider has six stops, each auxImage2 width / 6 apart, starting from the centred left
                // edge. With a screen width of 240 and an image width of 180, the stops are 30, 60 and so
                // on up to 180, and left from 30 wraps to 180 with loadSlot 5.
                if (fillX > (((BaseCanvas) GameScreen2.instance).screenWidth - auxImage2.getWidth()) / 2) {
                    fillX = (short)(fillX - auxImage2.getWidth() / 6);
                    loadSlot--;
                    return;
                }
                fillX = (short)((((BaseCanvas) GameScreen2.instance).screenWidth - auxImage2.getWidth()) / 2 + auxImage2.getWidth() / 6 * 5);
                loadSlot = 5;
                return;
            }
            if (state == 3) {
                if (menuCursor == 1) {
                    // Flipping initialized to true stops the music and drops the player. Flipping it to
                    // false loads MusicData.musicFile into a new player and starts it. As a result, true
                    // means the music is off.
                    if (initialized = !initialized) {
                        if (MusicData.helper != null) {
                            MusicData.helper.stop();
                            MusicData.helper.release();
                            MusicData.helper = null;
                            return;
                        }
                    } else if ((MusicData.helper = new MidiPlayer()) != null) {
                        MusicData.helper.load(MusicData.musicFile);
                        MusicData.helper.play();
                        return;
                    }
                }
            } else if (state == 4) {
                if (animFrame2 > 0) {
                    animFrame2--;
                    return;
                }
                if (animFrame2 <= 0) {
                    animFrame2 = 7;
                    return;
                }
            } else if (state == 5) {
                // When not typing, left cycles through the slots and wraps to slotCount - 1. animOffset
                // restarts at 0 for the newly chosen slot.
                if (!dirty) {
                    if (selectedSlot > 0) {
                        selectedSlot--;
                        animOffset = 0;
                        return;
                    }
                    if (selectedSlot <= 0) {
                        selectedSlot = (byte)(slotCount - 1);
                        animOffset = 0;
                        return;
                    }
                } else {
                    // Deletes the last digit, then rebuilds inputText from the digits still counted.
                    // For example, [1,0,5,0] with a count of 3 becomes [1,0,0,0] and the text "10".
                    if (dirty && !clearPending && digitCount > 0) {
                        if (digitCount == 1) {
                            digits[0] = 0;
                            digitCount--;
                            digitValue = 11;
                        } else if (digitCount == 2) {
                            digits[1] = 0;
                            digitCount--;
                            digitValue = 11;
                        } else if (digitCount == 3) {
                            digits[2] = 0;
                            digitCount--;
                            digitValue = 11;
                        } else if (digitCount == 4) {
                            digits[3] = 0;
                            digitCount--;
                            digitValue = 11;
                        } 
                        inputText = "";
                        for (int i = 0; i < digitCount; i++) {
                            inputText += "" + digits[i];
                        } 
                        return;
                    } 
                    // When clearPending is set, left clears the whole entry instead of a single digit.
                    if (clearPending) {
                        clearPending = false;
                        inputText = "";
                        digitCount = 0;
                        return;
                    } 
                } 
            } else if (state == 6) {
                if (buyConfirm && digitCount > 0) {
                    if (digitCount == 1) {
                        digits[0] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 2) {
                        digits[1] = 0;
                        digitCount--;
                        digitValue = 11;
                    } 
                    inputText = "";
                    for (int i = 0; i < digitCount; i++) {
                        inputText += "" + digits[i];
                    } 
                    return;
                } 
            } else if (state == 7) {
                if (selectedIndex > 0) {
                    selectedIndex--;
                    return;
                }
                // With goodsCount 0 the index stays at 0 rather than wrapping to -1.
                if (selectedIndex == 0 && goodsCount != 0) {
                    selectedIndex = (byte)(goodsCount - 1);
                    return;
                }
            } else if (state == 8) {
                // Same delete rule for the bank entry, covering up to eight positions.
                if (depositMode && digitCount > 0) {
                    if (digitCount == 1) {
                        digits[0] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 2) {
                        digits[1] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 3) {
                        digits[2] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 4) {
                        digits[3] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 5) {
                        digits[4] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 5) {
                        digits[4] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 6) {
                        digits[5] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 7) {
                        digits[6] = 0;
                        digitCount--;
                        digitValue = 11;
                    } else if (digitCount == 8) {
                        digits[7] = 0;
                        digitCount--;
                        digitValue = 11;
                    } 
                    inputText = "";
                    for (int i = 0; i < digitCount; i++) {
                        inputText += "" + digits[i];
                    } 
                    return;
                } 
            } else if (state == 12) {
                return;
            } 
        } else { 
            if (action == 5) {
                if (state == 2) {
                    // Right from the last stop wraps back to the centred left edge with loadSlot 0. fillX
                    // and loadSlot must move together, because select reads only loadSlot.
                    if (fillX < (((BaseCanvas) GameScreen2.instance).screenWidth - auxImage2.getWidth()) / 2 + auxImage2.getWidth() / 6 * 5) {
                        fillX = (short)(fillX + auxImage2.getWidth() / 6);
                        loadSlot++;
                        return;
                    }
                    fillX = (short)((((BaseCanvas) GameScreen2.instance).screenWidth - auxImage2.getWidth()) / 2);
                    loadSlot = 0;
                    return;
                }
                if (state == 3) {
                    if (menuCursor == 1) {
                        // Same flag toggle as the left key. On this path the existing player is released but
                        // the reference is kept.
                        if (initialized = !initialized) {
                            if (MusicData.helper != null) {
                                MusicData.helper.release();
                                return;
                            }
                        } else if ((MusicData.helper = new MidiPlayer()) != null) {
                            MusicData.helper.load(MusicData.musicFile);
                            MusicData.helper.play();
                            return;
                        }
                    }
                } else if (state == 4) {
                    if (animFrame2 < 7) {
                        animFrame2++;
                        return;
                    }
                    if (animFrame2 >= 7) {
                        animFrame2 = 0;
                        return;
                    }
                } else if (state == 5) {
                    if (!dirty) {
                        if (selectedSlot < slotCount - 1) {
                            selectedSlot++;
                            animOffset = 0;
                            return;
                        }
                        if (selectedSlot >= slotCount - 1) {
                            selectedSlot = 0;
                            animOffset = 0;
                            return;
                        }
                    }
                } else if (state == 7) {
                    if (selectedIndex < goodsCount - 1) {
                        selectedIndex++;
                        return;
                    }
                    selectedIndex = 0;
                    return;
                } else if (state == 12) {
                    return;
                } 
            } else if (action == 8) {
                // Slider stops 0 to 4 open pages 1 to 5 through a SceneThread, and only stop 0 sets
                // needsReset. Stop 5 opens the option menu at its first entry.
                if (state == 2) {
                    if (loadSlot == 0) {
                        nextState = 1;
                        needsReset = true;
                        pageOneOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (loadSlot == 1) {
                        nextState = 2;
                        pageTwoOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (loadSlot == 2) {
                        nextState = 3;
                        pageThreeOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (loadSlot == 3) {
                        nextState = 4;
                        pageFourOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (loadSlot == 4) {
                        nextState = 5;
                        pageFiveOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (loadSlot == 5) {
                        menuCursor = 0;
                        state = 3;
                        return;
                    }
                } else if (state == 3) {
                    if (menuCursor == 0) {
                        state = 2;
                        return;
                    }
                    if (menuCursor == 2) {
                        if ((GameScreen2.instance.helpScreen != null))
                            GameScreen2.instance.helpScreen = null; 
                        GameScreen2.instance.helpScreen = new HelpScreen();
                        GameScreen2.state = 7;
                        return;
                    }
                    if (menuCursor == 3) {
                        // Only the text between the "staff:" and "staffEnd" markers is shown. It is split on
                        // CRLF and wrapped to the screen width.
                        String rawText = TextUtil.readTextFile("/txt/help.txt");
                        helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((BaseCanvas) GameScreen2.instance).screenWidth);
                        state = 12;
                        return;
                    }
                    if (menuCursor == 4) {
                        if ((GameScreen2.instance.resultScreen != null))
                            GameScreen2.instance.resultScreen = null;
                        GameScreen2.instance.resultScreen = new ShopPage();
                        GameScreen2.state = 9;
                        return;
                    }
                    if (menuCursor == 5) {
                        // Clears saved progress before returning to the main menu.
                        SaveStorage.resetRecordStore();
                        Main.self.showMenu();
                        return;
                    }
                } else if (state == 4) {
                    // The level stops at 40. Each advance adds 10% to debtBase and 1% to savings using
                    // integer division. For example, 5000 becomes 5500 and 12345 becomes 12468, while
                    // savings below 100 never grow.
                    if (level < 40) {
                        level++;
                        debtBase += debtBase / 10;
                        tickCount += tickCount / 100;
                    }
                    nextState = 0;
                    needsReset = true;
                    state = 1;
                    new SceneThread(this);
                    return;
                } else if (state == 5) {
                    commitInput();
                    cursorFrame = 12;
                    return;
                } else if (state == 6) {
                    // The first press opens the typed entry when armed is false, or the buy-maximum
                    // confirmation when armed is true. The second press commits whichever one is open.
                    if (!armed && !buyConfirm) {
                        buyConfirm = true;
                        return;
                    }
                    if (armed && !confirmPending) {
                        confirmPending = true;
                        return;
                    }
                    if (buyConfirm) {
                        // maxBuy is the room left below 100 units. With remainingTime 70, maxBuy is 30, so
                        // typing 12 costs 12 * 3000 = 36000 and raises remainingTime to 82. Because the amount
                        // may not exceed maxBuy, the byte sum stays at or below 100.
                        maxBuy = (byte)(100 - remainingTime);
                        // A failed check leaves the entry open with its digits, so the player can delete
                        // digits or cancel with the right soft key.
                        if (inputText != "" && Integer.parseInt(inputText) <= maxBuy && money >= Integer.parseInt(inputText) * pricePerUnit) {
                            money -= Integer.parseInt(inputText) * pricePerUnit;
                            remainingTime = (byte)(remainingTime + Integer.parseInt(inputText));
                            digitCount = 0;
                            inputText = "";
                            buyConfirm = false;
                            cursorFrame = 12;
                            return;
                        }
                    } else if (confirmPending) {
                        // Buying the maximum costs maxBuy * pricePerUnit: with remainingTime 70 that is 30 *
                        // 3000 = 90000. If money is short, only the failed flag is set, and it is cleared by
                        // the cancel key.
                        maxBuy = (byte)(100 - remainingTime);
                        if (money >= maxBuy * pricePerUnit) {
                            money -= maxBuy * pricePerUnit;
                            remainingTime = (byte)(remainingTime + maxBuy);
                            digitCount = 0;
                            inputText = "";
                            confirmPending = false;
                            cursorFrame = 12;
                            return;
                        }
                        failed = true;
                        return;
                    }
                } else if (state == 8) {
                    // The first select only opens amount entry. The committed action then depends on the
                    // highlighted row: cursorSlot 0 moves money into savings, 1 moves savings back into
                    // money, and 2 pays debtBase from money.
                    if (!depositMode) {
                        depositMode = true;
                        return;
                    }
                    if (depositMode) {
                        if (inputText != "" && cursorSlot == 0 && Integer.parseInt(inputText) <= money) {
                            tickCount += Integer.parseInt(inputText);
                            money -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            depositMode = false;
                            cursorFrame = 12;
                            return;
                        }
                        if (inputText != "" && cursorSlot == 1 && Integer.parseInt(inputText) <= tickCount) {
                            money += Integer.parseInt(inputText);
                            tickCount -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            depositMode = false;
                            cursorFrame = 12;
                            return;
                        }
                        // The payment is capped by both the cash on hand and debtBase, so neither value can go
                        // below zero through this path.
                        if (inputText != "" && cursorSlot == 2 && 
                            Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debtBase) {
                            debtBase -= Integer.parseInt(inputText);
                            money -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            depositMode = false;
                            cursorFrame = 12;
                            return;
                        }
                    }
                } else if (state == 12) {
                    state = 2;
                    // helpLines is kept only when the phone model string matches the one checked here.
                    // Otherwise it is dropped.
                    if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                        helpLines = null;
                        return;
                    } 
                } 
            } else { 
                if (action == KeyMap.keySoftLeft) { 
                    if (state == 2) {
                        if (loadSlot == 0) {
                            nextState = 1;
                            needsReset = true;
                            pageOneOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 1) {
                            nextState = 2;
                            pageTwoOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 2) {
                            nextState = 3;
                            pageThreeOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 3) {
                            nextState = 4;
                            pageFourOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 4) {
                            nextState = 5;
                            pageFiveOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 5) {
                            menuCursor = 0;
                            state = 3;
                            return;
                        }
                    } else if (state == 3) {
                        if (menuCursor == 0) {
                            state = 2;
                            return;
                        }
                        if (menuCursor == 2) {
                            if ((GameScreen2.instance.helpScreen != null))
                                GameScreen2.instance.helpScreen = null; 
                            GameScreen2.instance.helpScreen = new HelpScreen();
                            GameScreen2.state = 7;
                            return;
                        }
                        if (menuCursor == 3) {
                            String rawText = TextUtil.readTextFile("/txt/help.txt");
                            helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((BaseCanvas) GameScreen2.instance).screenWidth);
                            state = 12;
                            return;
                        }
                        if (menuCursor == 4) {
                            if ((GameScreen2.instance.resultScreen != null))
                                GameScreen2.instance.resultScreen = null;
                            GameScreen2.instance.resultScreen = new ShopPage();
                            GameScreen2.state = 9;
                            return;
                        }
                        if (menuCursor == 5) {
                            SaveStorage.resetRecordStore();
                            Main.self.showMenu();
                            return;
                        }
                    } else if (state == 4) {
                        if (level < 40) {
                            level++;
                            debtBase += debtBase / 10;
                            tickCount += tickCount / 100;
                        }
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    } else if (state == 5) {
                        commitInput();
                        cursorFrame = 12;
                        return;
                    } else if (state == 6) {
                        if (!armed && !buyConfirm) {
                            buyConfirm = true;
                            return;
                        }
                        if (armed && !confirmPending) {
                            confirmPending = true;
                            return;
                        }
                        if (buyConfirm) {
                            maxBuy = (byte)(100 - remainingTime);
                            if (inputText != "" && Integer.parseInt(inputText) <= maxBuy && money >= Integer.parseInt(inputText) * pricePerUnit) {
                                money -= Integer.parseInt(inputText) * pricePerUnit;
                                remainingTime = (byte)(remainingTime + Integer.parseInt(inputText));
                                digitCount = 0;
                                inputText = "";
                                buyConfirm = false;
                                cursorFrame = 12;
                                return;
                            }
                        } else if (confirmPending) {
                            maxBuy = (byte)(100 - remainingTime);
                            if (money >= maxBuy * pricePerUnit) {
                                money -= maxBuy * pricePerUnit;
                                remainingTime = (byte)(remainingTime + maxBuy);
                                digitCount = 0;
                                inputText = "";
                                confirmPending = false;
                                cursorFrame = 12;
                                return;
                            }
                            failed = true;
                            return;
                        }
                    } else if (state == 7) {
                        // Expansion is a two-step confirmation costing expandCount * expandCost = 10 * 10000 =
                        // 100000 and adding 10 to capacity. expandConfirmed is not cleared after a purchase,
                        // so each further press buys another 10 until cancel clears it.
                        if (!expandConfirmed) {
                            expandConfirmed = true;
                            dialogText = "增加10個貨櫃需要十萬元,你確認要增加嗎?";
                            return;
                        }
                        if (expandConfirmed) {
                            if (money >= expandCount * expandCost) {
                                money -= expandCount * expandCost;
                                capacity += expandCount;
                                dialogText = "購買成功!容量增加到" + capacity;
                                return;
                            }
                            dialogText = "你沒有足夠的金錢購買";
                            return;
                        }
                    } else if (state == 8) {
                        if (!depositMode) {
                            depositMode = true;
                            return;
                        }
                        if (depositMode) {
                            if (inputText != "" && cursorSlot == 0 && Integer.parseInt(inputText) <= money) {
                                tickCount += Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                            if (inputText != "" && cursorSlot == 1 && Integer.parseInt(inputText) <= tickCount) {
                                money += Integer.parseInt(inputText);
                                tickCount -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                            if (inputText != "" && cursorSlot == 2 && 
                                Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debtBase) {
                                debtBase -= Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                        }
                    } else if (state == 9) {
                        state = 5;
                        return;
                    } else if (state == 11) {
                        Main.self.showHighMark();
                        Main.showNextScreen();
                        return;
                    } else if (state == 12) {
                        state = 2;
                        if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                            // Blocks the key-handling thread for 400 ms after leaving the staff text. Keys
                            // pressed meanwhile wait until it returns.
                            try {
                                helpLines = null;
                                Thread.sleep(400L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            } 
                        }
                    } 
                } else if (action == KeyMap.keySoftRight) {
                    if (state != 2) {
                        if (state == 3) {
                            state = 2;
                            return;
                        }
                        if (state == 4) {
                            if (level < 40) {
                                level++;
                                debtBase += debtBase / 10;
                                tickCount += tickCount / 100;
                            }
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (state == 5) {
                            // Below level 40 this leaves state 5 with needsReset false. That differs from the
                            // level-advance path in state 4, which sets it to true.
                            if (!dirty && level < 40) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            if (!dirty && level >= 40) {
                                // Ending at level 40. If any slot is still filled, a message is shown and the game
                                // goes on. Otherwise debtBase is taken from money, which may drive it negative.
                                if (0 < slots.length) {
                                    if (holds(null)) {
                                        if (Main.phonemodel != null && (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6"))) {
                                            message = "請出售全部貨物";
                                            return;
                                        } 
                                        message = "請出售全部貨物,回家結婚啦";
                                        return;
                                    } 
                                    money -= debtBase;
                                    RecordEnumeration recordEnumeration = ScoreStore.enumerateRecords();
                                    recordCount = (byte)recordEnumeration.numRecords();
                                    // Once enough records exist, nextState 6 is reached only by beating highScore.
                                    // With fewer records, any non-negative money leads to 6. For example, money
                                    // 50000 with debtBase 60000 leaves -10000, so the next state is 7.
                                    if (recordCount >= ScoreStore.maxRecords) {
                                        if (money > highScore) {
                                            highScore = money;
                                            // The record store is reset here only when a new high score is taken.
                                            SaveStorage.resetRecordStore();
                                            nextState = 6;
                                            state = 1;
                                            new SceneThread(this);
                                            return;
                                        } 
                                        nextState = 7;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    } 
                                    if (money >= 0) {
                                        nextState = 6;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    } 
                                    nextState = 7;
                                    state = 1;
                                    new SceneThread(this);
                                }
                                return;
                            } 
                            dirty = false;
                            digitCount = 0;
                            inputText = "";
                            cursorFrame = 12;
                            return;
                        }
                        // Cancel closes an open typed entry, or else an open confirmation (clearing failed).
                        // Only when neither is open does it leave for page 0.
                        if (state == 6) {
                            if (buyConfirm) {
                                buyConfirm = false;
                                digitCount = 0;
                                inputText = "";
                                cursorFrame = 12;
                                return;
                            }
                            if (confirmPending) {
                                confirmPending = false;
                                failed = false;
                                return;
                            }
                            if (!buyConfirm || !confirmPending) {
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                        } else if (state == 7) {
                            if (!expandConfirmed) {
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            expandConfirmed = false;
                            return;
                        } else if (state == 8) {
                            // Cancel discards a typed amount first. A second press leaves the page and resets
                            // cursorSlot to 0.
                            if (depositMode) {
                                depositMode = false;
                                digitCount = 0;
                                inputText = "";
                                cursorFrame = 12;
                                return;
                            }
                            if (!depositMode) {
                                cursorSlot = 0;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                        } else if (state == 10) {
                            // Clears saved progress before the main menu. The game-over images are released
                            // except for the two model strings checked here.
                            SaveStorage.resetRecordStore();
                            Main.self.showMenu();
                            if ((Main.phonemodel == null || !Main.phonemodel.equals("N7370"))) {
                                if ((Main.phonemodel == null || !Main.phonemodel.equals("E398"))) {
                                    releaseGameOverImages();
                                    return;
                                } 
                            } 
                        } else if (state == 11) {
                            SaveStorage.resetRecordStore();
                            Main.self.showMenu();
                            releaseEndingImages();
                            return;
                        } else if (state == 12) {
                            state = 2;
                            if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                                helpLines = null;
                                return;
                            } 
                        } 
                    } 
                } else if (action == 48) {
                    // In state 5 the entry holds at most four digits, so the largest amount is 9999. Action
                    // 48 stands for '0', and each following action code up to 57 stores action - 48 as the
                    // digit.
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 0;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 0;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 0;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 0;
                        } 
                        // A 0 typed as the first digit is appended to inputText but does not advance
                        // digitCount, so the next key overwrites digits[0]. The text then reads like "05",
                        // which Integer.parseInt still reads as 5. Every digit branch below follows this same
                        // rule.
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 0;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 0;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 0;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 0;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 0;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 0;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 0;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 0;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 0;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 0;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 49) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 1;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 1;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 1;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 1;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 1;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 1;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 1;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 1;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 1;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 1;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 1;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 50) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 2;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 2;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 2;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 2;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 2;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 2;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 2;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 2;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 2;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 2;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 2;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 51) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 3;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 3;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 3;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 3;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 3;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 3;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 3;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 3;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 3;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 3;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 3;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 52) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 4;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 4;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 4;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 4;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 4;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 4;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 4;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 4;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 4;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 4;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 4;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 53) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 5;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 5;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 5;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 5;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 5;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 5;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 5;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 5;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 5;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 5;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 5;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 54) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 6;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 6;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 6;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 6;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 6;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 6;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 6;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 6;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 6;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 6;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 6;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 55) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 7;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 7;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 7;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 7;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 7;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 7;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 7;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 7;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 7;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 7;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 7;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 56) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 8;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 8;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 8;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 8;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 8;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 8;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 8;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 8;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 8;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 8;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 8;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 57) {
                    if (state == 5 && dirty && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 9;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 9;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 9;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && depositMode && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 9;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 9;
                        } else if (digitCount == 2) {
                            digits[2] = digitValue = 9;
                        } else if (digitCount == 3) {
                            digits[3] = digitValue = 9;
                        } else if (digitCount == 4) {
                            digits[4] = digitValue = 9;
                        } else if (digitCount == 5) {
                            digits[5] = digitValue = 9;
                        } else if (digitCount == 6) {
                            digits[6] = digitValue = 9;
                        } else if (digitCount == 7) {
                            digits[7] = digitValue = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = digitValue = 9;
                        } else if (digitCount == 1) {
                            digits[1] = digitValue = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 35) {
                    // '#' repeats the right soft key's transitions. Unlike that key, it leaves cursorFrame unchanged
                    // and does not reset the record store in states 10 and 11.
                    if (state != 2) {
                        if (state == 3) {
                            state = 2;
                            return;
                        }
                        if (state == 4) {
                            if (level < 40) {
                                level++;
                                debtBase += debtBase / 10;
                                tickCount += tickCount / 100;
                            }
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (state == 5) {
                            if (!dirty && level < 40) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            if (!dirty && level >= 40) {
                                if (0 < slots.length) {
                                    if (holds(null)) {
                                        if (Main.phonemodel != null && (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6"))) {
                                            message = "请出售全部货物";
                                            return;
                                        } 
                                        message = "请出售全部货物,回家结婚啦";
                                        return;
                                    } 
                                    money -= debtBase;
                                    RecordEnumeration recordEnumeration = ScoreStore.enumerateRecords();
                                    recordCount = (byte)recordEnumeration.numRecords();
                                    if (recordCount >= ScoreStore.maxRecords) {
                                        if (money > highScore) {
                                            highScore = money;
                                            SaveStorage.resetRecordStore();
                                            nextState = 6;
                                            state = 1;
                                            new SceneThread(this);
                                            return;
                                        } 
                                        nextState = 7;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    } 
                                    if (money >= 0) {
                                        nextState = 6;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    } 
                                    nextState = 7;
                                    state = 1;
                                    new SceneThread(this);
                                }
                                return;
                            } 
                            dirty = false;
                            digitCount = 0;
                            inputText = "";
                            return;
                        }
                        if (state == 6) {
                            if (buyConfirm) {
                                buyConfirm = false;
                                digitCount = 0;
                                inputText = "";
                                return;
                            }
                            if (confirmPending) {
                                confirmPending = false;
                                failed = false;
                                return;
                            }
                            if (!buyConfirm || !confirmPending) {
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                        } else if (state == 7) {
                            if (!expandConfirmed) {
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            expandConfirmed = false;
                            return;
                        } else if (state == 8) {
                            if (depositMode) {
                                depositMode = false;
                                digitCount = 0;
                                inputText = "";
                                return;
                            }
                            if (!depositMode) {
                                cursorSlot = 0;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                        } else if (state == 10) {
                            Main.self.showMenu();
                            if ((Main.phonemodel == null || !Main.phonemodel.equals("N7370"))) {
                                if ((Main.phonemodel == null || !Main.phonemodel.equals("E398"))) {
                                    releaseGameOverImages();
                                    return;
                                } 
                            } 
                        } else if (state == 11) {
                            Main.self.showMenu();
                            releaseEndingImages();
                            return;
                        } else if (state == 12) {
                            state = 2;
                            if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                                helpLines = null;
                                return;
                            } 
                        } 
                    } 
                } else if (action == 42) {
                    // '*' repeats select. Here, menu entry 4 returns to the main menu instead of opening
                    // ShopPage.
                    if (state == 2) {
                        if (loadSlot == 0) {
                            nextState = 1;
                            needsReset = true;
                            pageOneOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 1) {
                            nextState = 2;
                            pageTwoOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 2) {
                            nextState = 3;
                            pageThreeOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 3) {
                            nextState = 4;
                            pageFourOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 4) {
                            nextState = 5;
                            pageFiveOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (loadSlot == 5) {
                            menuCursor = 0;
                            state = 3;
                            return;
                        }
                    } else if (state == 3) {
                        if (menuCursor == 0) {
                            state = 2;
                            return;
                        }
                        if (menuCursor == 2) {
                            GameScreen2.instance.helpScreen = new HelpScreen();
                            GameScreen2.state = 7;
                            return;
                        }
                        if (menuCursor == 3) {
                            String rawText = TextUtil.readTextFile("/txt/help.txt");
                            helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((BaseCanvas) GameScreen2.instance).screenWidth);
                            state = 12;
                            return;
                        }
                        if (menuCursor == 4) {
                            Main.self.showMenu();
                            return;
                        }
                    } else {
                        if (state == 4) {
                            if (level < 40) {
                                level++;
                                debtBase += debtBase / 10;
                                tickCount += tickCount / 100;
                            } 
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        } 
                        // Unlike select and the left soft key, this path does not set cursorFrame to 12 after
                        // committing.
                        if (state == 5) {
                            commitInput();
                            return;
                        } 
                        if (state == 6) {
                            if (!armed && !buyConfirm) {
                                buyConfirm = true;
                                return;
                            } 
                            if (armed && !confirmPending) {
                                confirmPending = true;
                                return;
                            } 
                            if (buyConfirm) {
                                maxBuy = (byte)(100 - remainingTime);
                                if (inputText != "" && Integer.parseInt(inputText) <= maxBuy && 
                                    money >= Integer.parseInt(inputText) * pricePerUnit) {
                                    money -= Integer.parseInt(inputText) * pricePerUnit;
                                    remainingTime = (byte)(remainingTime + Integer.parseInt(inputText));
                                    digitCount = 0;
                                    inputText = "";
                                    buyConfirm = false;
                                    return;
                                } 
                            } else if (confirmPending) {
                                maxBuy = (byte)(100 - remainingTime);
                                if (money >= maxBuy * pricePerUnit) {
                                    money -= maxBuy * pricePerUnit;
                                    remainingTime = (byte)(remainingTime + maxBuy);
                                    digitCount = 0;
                                    inputText = "";
                                    confirmPending = false;
                                    return;
                                } 
                                failed = true;
                                return;
                            } 
                        } else if (state == 7) {
                            if (!expandConfirmed) {
                                expandConfirmed = true;
                                dialogText = "增加10个货柜需要十万元,你确认要增加吗?";
                                return;
                            } 
                            if (expandConfirmed) {
                                if (money >= expandCount * expandCost) {
                                    money -= expandCount * expandCost;
                                    capacity += expandCount;
                                    dialogText = "购买成功!容量增加到" + capacity;
                                    return;
                                } 
                                dialogText = "你没有足够的金钱购买";
                                return;
                            } 
                        } else if (state == 8) {
                            if (!depositMode) {
                                depositMode = true;
                                return;
                            } 
                            if (depositMode) {
                                if (inputText != "" && cursorSlot == 0 && 
                                    Integer.parseInt(inputText) <= money) {
                                    tickCount += Integer.parseInt(inputText);
                                    money -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    depositMode = false;
                                    return;
                                } 
                                if (inputText != "" && cursorSlot == 1 && 
                                    Integer.parseInt(inputText) <= tickCount) {
                                    money += Integer.parseInt(inputText);
                                    tickCount -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    depositMode = false;
                                    return;
                                } 
                                if (inputText != "" && cursorSlot == 2 && Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debtBase) {
                                    debtBase -= Integer.parseInt(inputText);
                                    money -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    depositMode = false;
                                    return;
                                } 
                            } 
                        } else if (state == 9) {
                            state = 5;
                            return;
                        } else if (state == 11) {
                            Main.self.showHighMark();
                            Main.showNextScreen();
                            return;
                        } else if (state == 12) {
                            state = 2;
                            if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                                helpLines = null;
                                return;
                            } 
                        }  
                    }  
                }  
            }  
        } 
    }

    public final void handlePointer(int _x, int _y) {
        // Motorola devices report the soft keys mirrored, so shift taps near the edges
        if (Main.isMOTO) {
            // fireImage must be loaded before any tap arrives. Its width and height define every
            // soft-key hit area in this method.
            if (_x <= fireImage.getWidth()) {
                // The shift is screenWidth minus three Chinese character widths. On a 176-pixel screen
                // with 12-pixel characters it is 140, so a tap at x=10 is handled as x=150. A tap near the
                // right edge moves left by the same amount.
                _x += ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3;
            } else if (_x >= ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()) {
                _x -= ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3;
            }
        }
        // States 2 and 3 ignore taps.
        if (state != 2) {
            if (state == 12) {
                // In state 12 only the bottom-right corner counts. That area is two character widths wide
                // and one font line high, and a tap there returns to state 2.
                if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1)
                        && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight) {
                    state = 2;
                    return;
                }
            } else if (state != 3) {
                if (state == 9) {
                    // The left-corner tap has already been shifted right above, so on MOTO the right band is
                    // tested for the same soft key.
                    if (Main.isMOTO) {
                        if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3
                                && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight) {
                            state = 5;
                            return;
                        }
                    } else if (_x > 0 && _x < TextUtil.chineseCharWidth * 3
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight) {
                        state = 5;
                        return;
                    }
                } else if (state == 4) {
                    // Both soft keys on this screen advance the day and leave in the same way.
                    if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // advance one day: debt grows by 10%, savings by 1%
                        if (level < 40) {
                            level++;
                            // Integer division: a debt of 5500 becomes 6050, and savings of 5500 become 5555. A
                            // debt under 10 or savings under 100 stop growing. From day 40 on the tap still
                            // leaves the screen, but no day passes and no interest is added.
                            debtBase += debtBase / 10;
                            tickCount += tickCount / 100;
                        }
                        // Every screen change here follows the same order. nextState names the target, state
                        // becomes 1, and only then is a SceneThread created with this screen.
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        if (level < 40) {
                            level++;
                            debtBase += debtBase / 10;
                            tickCount += tickCount / 100;
                        }
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                } else if (state == 5) {
                    // keypad of 3 columns by 4 rows: keys 0-8 enter 1-9, key 9 deletes, key 10 enters 0
                    if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 0;
                        cursorX = scrollX;
                        cursorY = (short) cursorBaseY;
                        // Trade entry stops at four digits, so 9999 is the most it can hold. Hospital entry
                        // stops at two and bank entry at eight, so digits needs at least eight slots when the
                        // bank screen is used.
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 1;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 1;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 1;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 1;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            // A zero typed as the first digit is appended to inputText but does not advance
                            // digitCount, so the next key overwrites digits[0]. Any other digit, or a zero after
                            // the first, adds one to the count. The same rule holds in every copy of this step
                            // below.
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 1;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) cursorBaseY;
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 2;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 2;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 2;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 2;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 2;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) cursorBaseY;
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 3;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 3;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 3;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 3;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 3;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 4;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 4;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 4;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 4;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 4;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 5;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 5;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 5;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 5;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 5;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 6;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 6;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 6;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 6;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 6;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 7;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 7;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 7;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 7;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 7;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 8;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 8;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 8;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 8;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 8;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 9;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 9;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 9;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 9;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 9;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        if (!dirty) {
                            // outside input mode this key cycles through the pages
                            if (selectedSlot > 0) {
                                selectedSlot--;
                                animOffset = 0;
                                return;
                            }
                            if (selectedSlot <= 0) {
                                selectedSlot = (byte) (slotCount - 1);
                                animOffset = 0;
                                return;
                            }
                        } else {
                            // Delete clears the last filled slot, moves digitCount back one, and rebuilds
                            // inputText from the digits array. digitValue goes back to its initial 11. This path
                            // is skipped while clearPending is set.
                            if (dirty && !clearPending && digitCount > 0) {
                                if (digitCount == 1) {
                                    digits[0] = 0;
                                    digitCount--;
                                    digitValue = 11;
                                } else if (digitCount == 2) {
                                    digits[1] = 0;
                                    digitCount--;
                                    digitValue = 11;
                                } else if (digitCount == 3) {
                                    digits[2] = 0;
                                    digitCount--;
                                    digitValue = 11;
                                } else if (digitCount == 4) {
                                    digits[3] = 0;
                                    digitCount--;
                                    digitValue = 11;
                                }
                                inputText = "";
                                for (int i = 0; i < digitCount; i++) {
                                    inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                                }
                                return;
                            }
                            // After an input error, delete wipes the whole entry instead of a single digit.
                            if (clearPending) {
                                clearPending = false;
                                inputText = "";
                                digitCount = 0;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 10;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        if (state == 5 && dirty && digitCount < 4) {
                            if (digitCount == 0) {
                                digitValue = 0;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 0;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 0;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 0;
                                digits[3] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else {
                        // The left soft key hands the current entry to commitInput, then marks the soft
                        // key as selected with 12.
                        if (_x > 0 && _x < fireImage.getWidth()
                                && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                            commitInput();
                            cursorFrame = 12;
                            return;
                        }
                        if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                                && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                            // Outside input mode and before day 40, this key leaves with needsReset false. The
                            // state 4 soft keys set it true after charging a day of interest.
                            if (!dirty && level < 40) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            // From day 40 on, the right soft key ends the game instead of leaving the screen.
                            if (!dirty && level >= 40) {
                                // last day: all goods must be sold before the final score is taken
                                if (0 < slots.length) {
                                    // Every cargo slot is tested. An empty goods array skips scoring altogether, and
                                    // the tap changes nothing.
                                    if (holds(null)) {
                                        // The E258 and L6 models get the shorter of the two messages.
                                        if (Main.phonemodel != null && (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6"))) {
                                            message = "\u8bf7\u51fa\u552e\u5168\u90e8\u8d27\u7269";
                                            return;
                                        }
                                        message = "\u8bf7\u51fa\u552e\u5168\u90e8\u8d27\u7269,\u56de\u5bb6\u7ed3\u5a5a\u5566";
                                        return;
                                    }
                                    // Debt is taken out of money before scoring, so the result can be negative. With
                                    // the score table full (numRecords at or above maxRecords), only a result above
                                    // highScore is stored and leads to nextState 6; anything else leads to 7. With
                                    // room left, any result of zero or more leads to 6.
                                    money -= debtBase;
                                    RecordEnumeration records;
                                    // numRecords is narrowed to a byte, which holds counts up to 127 only.
                                    if ((recordCount = (byte) (records = ScoreStore.enumerateRecords()).numRecords()) >= ScoreStore.maxRecords) {
                                        if (money > highScore) {
                                            highScore = money;
                                            SaveStorage.resetRecordStore();
                                            nextState = 6;
                                            state = 1;
                                            new SceneThread(this);
                                            return;
                                        }
                                        nextState = 7;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    }
                                    if (money >= 0) {
                                        nextState = 6;
                                        state = 1;
                                        new SceneThread(this);
                                        return;
                                    }
                                    nextState = 7;
                                    state = 1;
                                    new SceneThread(this);
                                }
                                return;
                            }
                            // In input mode the right soft key abandons the entry. Only digitCount and inputText
                            // are reset; digits keep their old values until the next entry overwrites them from
                            // index 0.
                            dirty = false;
                            digitCount = 0;
                            inputText = "";
                            cursorFrame = 12;
                            return;
                        }
                    }
                } else if (state == 6) {
                    if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 0;
                        cursorX = scrollX;
                        cursorY = (short) cursorBaseY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 1;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 1;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 1;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) cursorBaseY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 2;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 2;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 2;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) cursorBaseY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 3;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 3;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 3;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 4;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 4;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 4;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 5;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 5;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 5;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 6;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 6;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 6;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 7;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 7;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 7;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 8;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 8;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 8;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 9;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 9;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 9;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        // Delete on the hospital screen clears the last of at most two slots and rebuilds
                        // inputText, as in trade entry.
                        if (buyConfirm && digitCount > 0) {
                            if (digitCount == 1) {
                                digits[0] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 2) {
                                digits[1] = 0;
                                digitCount--;
                                digitValue = 11;
                            }
                            inputText = "";
                            for (int i = 0; i < digitCount; i++) {
                                inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                            }
                            return;
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 10;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                digitValue = 0;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 0;
                                digits[1] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The first left tap opens point entry, unless armed is set. In armed the
                        // first tap asks for confirmation and the second one pays.
                        if (!armed && !buyConfirm) {
                            buyConfirm = true;
                            return;
                        }
                        if (armed && !confirmPending) {
                            confirmPending = true;
                            return;
                        }
                        if (buyConfirm) {
                            // maxBuy is worked out again on every confirm, because health may have
                            // changed since the screen opened.
                            maxBuy = (byte) (100 - remainingTime);
                            // The != "" test compares references, not contents. It only works while every clear
                            // assigns the literal ""; an empty string built any other way would reach
                            // Integer.parseInt and throw NumberFormatException. Two digits cap the entry at 99.
                            // The amount may not exceed the points missing from 100, nor cost more than money at
                            // pricePerUnit each: 20 points cost 60000.
                            if (inputText != "" && Integer.parseInt(inputText) <= maxBuy
                                    && money >= Integer.parseInt(inputText) * pricePerUnit) {
                                money -= Integer.parseInt(inputText) * pricePerUnit;
                                // The amount was checked against maxBuy, so health never rises past 100 and
                                // the byte cannot overflow.
                                remainingTime += Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                buyConfirm = false;
                                cursorFrame = 12;
                                return;
                            }
                        } else if (confirmPending) {
                            maxBuy = (byte) (100 - remainingTime);
                            // Healing to full costs every missing point: health 70 leaves 30 missing, which
                            // costs 90000. If money falls short, failed is set and the confirmation
                            // stays open until the right soft key clears both flags.
                            if (money >= maxBuy * pricePerUnit) {
                                money -= maxBuy * pricePerUnit;
                                remainingTime += maxBuy;
                                digitCount = 0;
                                inputText = "";
                                confirmPending = false;
                                cursorFrame = 12;
                                return;
                            }
                            failed = true;
                            return;
                        }
                    } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The right soft key backs out one level at a time. It cancels point entry first, then
                        // a pending heal-all confirmation, and only then leaves the hospital.
                        if (buyConfirm) {
                            buyConfirm = false;
                            digitCount = 0;
                            inputText = "";
                            cursorFrame = 12;
                            return;
                        }
                        if (confirmPending) {
                            confirmPending = false;
                            failed = false;
                            return;
                        }
                        if (!buyConfirm || !confirmPending) {
                            nextState = 0;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                    }
                } else if (state == 7) {
                    if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The first left tap only shows the price question; no money moves until the second
                        // tap.
                        if (!expandConfirmed) {
                            expandConfirmed = true;
                            dialogText = "\u589e\u52a010\u4e2a\u8d27\u67dc\u9700\u8981\u5341\u4e07\u5143,\u4f60\u786e\u8ba4\u8981\u589e\u52a0\u5417?";
                            return;
                        }
                        // expandConfirmed stays set after a purchase. Each further left tap buys another
                        // expandCount without asking again; only the right soft key clears the confirmation.
                        if (expandConfirmed) {
                            // expandCount * expandCost is computed as an int: 10 * 10000 = 100000. That
                            // is beyond the range of a short, so the product must not be stored in one.
                            if (money >= expandCount * expandCost) {
                                money -= expandCount * expandCost;
                                capacity += expandCount;
                                dialogText = new StringBuffer()
                                        .append("\u8d2d\u4e70\u6210\u529f!\u5bb9\u91cf\u589e\u52a0\u5230").append(capacity)
                                        .toString();
                                return;
                            }
                            dialogText = "\u4f60\u6ca1\u6709\u8db3\u591f\u7684\u91d1\u94b1\u8d2d\u4e70";
                            return;
                        }
                    } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The right soft key cancels a pending confirmation before it will leave the
                        // warehouse.
                        if (!expandConfirmed) {
                            nextState = 0;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        expandConfirmed = false;
                        return;
                    }
                } else if (state == 8) {
                    if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 0;
                        cursorX = scrollX;
                        cursorY = (short) cursorBaseY;
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 1;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 1;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 1;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 1;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 1;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 1;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 1;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 1;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 1;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) cursorBaseY;
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 2;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 2;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 2;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 2;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 2;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 2;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 2;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 2;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY && _y < cursorBaseY + scrollY) {
                        cursorOn = true;
                        cursorFrame = 2;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) cursorBaseY;
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 3;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 3;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 3;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 3;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 3;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 3;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 3;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 3;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 3;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 4;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 4;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 4;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 4;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 4;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 4;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 4;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 4;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 4;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 5;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 5;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 5;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 5;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 5;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 5;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 5;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 5;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + scrollY && _y < cursorBaseY + (scrollY << 1)) {
                        cursorOn = true;
                        cursorFrame = 5;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + scrollY);
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 6;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 6;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 6;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 6;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 6;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 6;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 6;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 6;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 6;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 7;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 7;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 7;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 7;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 7;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 7;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 7;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 7;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 7;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 8;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 8;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 8;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 8;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 8;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 8;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 8;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 8;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX + (cellWidth << 1) && _x < scrollX + cellWidth * 3 && _y > cursorBaseY + (scrollY << 1) && _y < cursorBaseY + scrollY * 3) {
                        cursorOn = true;
                        cursorFrame = 8;
                        cursorX = (short) (scrollX + (cellWidth << 1));
                        cursorY = (short) (cursorBaseY + (scrollY << 1));
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 9;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 9;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 9;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 9;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 9;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 9;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 9;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 9;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > scrollX && _x < scrollX + cellWidth && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 9;
                        cursorX = scrollX;
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        // Delete on the bank screen works the same way over up to eight slots.
                        if (depositMode && digitCount > 0) {
                            if (digitCount == 1) {
                                digits[0] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 2) {
                                digits[1] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 3) {
                                digits[2] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 4) {
                                digits[3] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 5) {
                                digits[4] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 5) {
                                digits[4] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 6) {
                                digits[5] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 7) {
                                digits[6] = 0;
                                digitCount--;
                                digitValue = 11;
                            } else if (digitCount == 8) {
                                digits[7] = 0;
                                digitCount--;
                                digitValue = 11;
                            }
                            inputText = "";
                            for (int i = 0; i < digitCount; i++) {
                                inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                            }
                            return;
                        }
                    } else if (_x > scrollX + cellWidth && _x < scrollX + (cellWidth << 1) && _y > cursorBaseY + scrollY * 3 && _y < cursorBaseY + (scrollY << 2)) {
                        cursorOn = true;
                        cursorFrame = 10;
                        cursorX = (short) (scrollX + cellWidth);
                        cursorY = (short) (cursorBaseY + scrollY * 3);
                        if (state == 8 && depositMode && digitCount < 8) {
                            if (digitCount == 0) {
                                digitValue = 0;
                                digits[0] = digitValue;
                            } else if (digitCount == 1) {
                                digitValue = 0;
                                digits[1] = digitValue;
                            } else if (digitCount == 2) {
                                digitValue = 0;
                                digits[2] = digitValue;
                            } else if (digitCount == 3) {
                                digitValue = 0;
                                digits[3] = digitValue;
                            } else if (digitCount == 4) {
                                digitValue = 0;
                                digits[4] = digitValue;
                            } else if (digitCount == 5) {
                                digitValue = 0;
                                digits[5] = digitValue;
                            } else if (digitCount == 6) {
                                digitValue = 0;
                                digits[6] = digitValue;
                            } else if (digitCount == 7) {
                                digitValue = 0;
                                digits[7] = digitValue;
                            }
                            inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The first left tap only opens amount entry. The next tap applies the entered amount
                        // according to cursorSlot.
                        if (!depositMode) {
                            depositMode = true;
                            return;
                        }
                        if (depositMode) {
                            // cursorSlot: 0 deposits, 1 withdraws, 2 pays back debt
                            if (inputText != "" && cursorSlot == 0 && Integer.parseInt(inputText) <= money) {
                                tickCount += Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                            // A withdrawal is limited by savings only; money in hand plays no part.
                            if (inputText != "" && cursorSlot == 1 && Integer.parseInt(inputText) <= tickCount) {
                                money += Integer.parseInt(inputText);
                                tickCount -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                            // Repayment must be covered by money in hand and must not exceed the debt, so this
                            // step never drives debt below zero.
                            if (inputText != "" && cursorSlot == 2 && Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debtBase) {
                                debtBase -= Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                depositMode = false;
                                cursorFrame = 12;
                                return;
                            }
                        }
                    } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        if (depositMode) {
                            depositMode = false;
                            digitCount = 0;
                            inputText = "";
                            cursorFrame = 12;
                            return;
                        }
                        // Leaving the bank resets cursorSlot to 0, so the next visit starts on deposit.
                        if (!depositMode) {
                            cursorSlot = 0;
                            nextState = 0;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                    }
                } else if (state == 10) {
                    // This fires only for a tap in the right soft-key area and not in the left one. Progress
                    // is saved before the menu is shown.
                    if ((_x <= 0 || _x >= fireImage.getWidth()
                            || _y <= ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight())
                            && _x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        SaveStorage.resetRecordStore();
                        Main.self.showMenu();
                        // GameScreen2 images are kept on N7370 and E398 and released everywhere else. A null
                        // phonemodel counts as any other model.
                        if ((Main.phonemodel == null || !Main.phonemodel.equals("N7370"))
                                && (Main.phonemodel == null || !Main.phonemodel.equals("E398"))) {
                            releaseGameOverImages();
                            return;
                        }
                    }
                } else if (state == 11) {
                    // The left soft key opens the high-score view and forces a repaint.
                    if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        Main.self.showHighMark();
                        Main.showNextScreen();
                        return;
                    }
                    if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        // The game is saved before the menu replaces this screen, and only then are the
                        // end-screen images released.
                        SaveStorage.resetRecordStore();
                        Main.self.showMenu();
                        releaseEndingImages();
                        return;
                    }
                } else if (state == 12) {
                    if (_x > 0 && _x < fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        state = 2;
                        if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                            try {
                                helpLines = null;
                                Thread.sleep(400L);
                                return;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                                return;
                            }
                        }
                    } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - fireImage.getWidth()
                            && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - fireImage.getHeight()) {
                        state = 2;
                        if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                            helpLines = null;
                        }
                    }
                }
            }
        }
    }

    // Whether a cargo slot holds goods of this label, or any goods when label is null.
    private boolean holds(String label) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && (label == null || slots[i].label.equals(label))) {
                return true;
            }
        }
        return false;
    }

    // Without altMode the typed amount of the selected goods is bought into the slots;
    // with altMode it is sold back out of them.
    private void commitInput() {
        // The first commit only opens the input in buy mode and clears any message. Only a later
        // commit acts on the typed amount.
        if (!dirty) {
            dirty = true;
            altMode = false;
            clearPending = true;
            message = null;
            return;
        }
        // A buy must pass every check here. If the text is empty or over either limit, this block
        // is skipped, and the sell block is also skipped because altMode is false. The input then
        // stays active with its text kept, so the amount can be edited and committed again.
        if (!altMode && dirty && !inputText.equals("") && Integer.parseInt(inputText) <= gold
                && Integer.parseInt(inputText) <= capacity - usedCapacity) {
            // Branches 0 to 9 run the same steps on goods[selectedSlot]. A selectedSlot outside 0
            // to 9 buys nothing, but the input is still cleared below.
            if (selectedSlot == 0) {
                // inputText must hold only decimal digits, or Integer.parseInt throws
                // NumberFormatException. The cast to short wraps values above 32767.
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                // The cost is quantity times the goods' price. Example: 3 units at price 12 take 36
                // from money.
                money = money - amount * goods[selectedSlot].price;
                // The scan covers every cargo slot. A stack with the same label takes the goods;
                // an empty slot takes them only when no slot holds that label.
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        // Blends the stored unit value with the incoming one, weighted by the held
                        // and the bought amounts, using integer division. Example: slot price 10
                        // with quantity 4 and 2 bought at price 16 give (40 + 32) / 6 = 12.
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        // Stores the goods object itself rather than a copy, so later changes to
                        // this slot's price or quantity also show on goods[selectedSlot].
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 1) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 2) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 3) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 4) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 5) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 6) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 7) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 8) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 9) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedSlot].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedSlot].label)) {
                        goods[selectedSlot].quantity = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            }
            // Resets the input so the next commit opens a fresh entry instead of trading again.
            digitCount = 0;
            inputText = "";
            dirty = false;

            return;
        }
        if (altMode && dirty && !inputText.equals("")) {
            // Returning here leaves active set and the text kept, so the input stays open.
            if (slots == null) {
                return;
            }
            // Same structure as the buy branches. Only selectedSlot 0 to 9 can sell, and any other
            // value just clears the input.
            if (selectedSlot == 0) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        // A slot holding fewer units than requested is skipped and the scan moves
                        // on to later slots with the same label. If none can cover the amount,
                        // nothing is sold but the input is still cleared.
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            // The sale is paid at the goods' current price, not at the slot's
                            // blended value. Example: selling 5 at price 8 adds 40 to money.
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            // Clamped so the used capacity never goes below 0.
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            // Removing a slot only drops its reference, and the goods entry it
                            // came from stays in goods.
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 1) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 2 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 3 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 4 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 5 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 6 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 7 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 8 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 9 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedSlot].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            }
            // Runs whether or not a slot was sold from, so a rejected amount still closes the
            // input.
            digitCount = 0;
            inputText = "";
            dirty = false;
        }
    }

    private static void drawWrappedText(Graphics g, String s) {
        g.setColor(255, 255, 255);
        short lineWidth = (short) (((BaseCanvas)GameScreen2.instance).screenWidth - 10);
        byte lineHeight = (byte) TextUtil.fontHeight;
        // Fixed-width wrapping by character count. Example: width 176 and char width 12 give (176
        // - 10) / 12 = 13 characters per line. charsPerLine must be at least 1. With 0, end never
        // moves past 0, and the loop does not end for non-empty text.
        byte charsPerLine = (byte) (lineWidth / (short) (byte) TextUtil.chineseCharWidth);
        int i = 0;
        while (true) {
            // The last line is cut at the string's end. An empty string draws one empty line and
            // returns.
            short end = (short) ((i + 1) * charsPerLine);
            if (end > s.length()) {
                end = (short) s.length();
            }
            // The first line sits one lineHeight below the top, plus a 2 pixel margin. 0x14 is
            // Graphics.TOP | Graphics.LEFT.
            g.drawString(s.substring(i * charsPerLine, end), 2, (i + 1) * lineHeight + 2, 0x14);
            if (end == s.length()) {
                return;
            }
            i++;
        }
    }

    private void drawWrappedLabel(Graphics g, String s) {
        g.setColor(0xffffff);
        // The label wraps within half the screen plus two characters. Example: width 176 and char
        // width 12 give (88 + 24) / 12 = 9 characters, reduced to 8 below.
        short lineWidth = (short) (((BaseCanvas)GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth * 2);
        byte lineHeight = (byte) TextUtil.fontHeight;
        byte charsPerLine = (byte) (lineWidth / (short) (byte) TextUtil.chineseCharWidth);
        // Screens 176 pixels wide or narrower lose one character per line.
        if (((BaseCanvas)GameScreen2.instance).screenWidth <= 176) {
            charsPerLine--;
        }
        int i = 0;
        while (true) {
            short end = (short) ((i + 1) * charsPerLine);
            if (end > s.length()) {
                end = (short) s.length();
            }
            String line = s.substring(i * charsPerLine, end);
            // These model names get their own text offsets. Every branch places the text below
            // bgPattern, so bgPattern must be loaded before drawing.
            if (Main.phonemodel != null && Main.phonemodel.equals("N7610")) {
                g.drawString(line, 7 + TextUtil.chineseCharWidth, (i + 1) * lineHeight + bgPattern.getHeight() + 12, 0x14);
            } else if (Main.phonemodel != null && Main.phonemodel.equals("K700C")) {
                g.drawString(line, 15, (i + 1) * lineHeight + bgPattern.getHeight() + 15, 0x14);
            } else if (((BaseCanvas)GameScreen2.instance).screenWidth <= 128) {
                // On screens 128 pixels wide or narrower, the line pitch is lineHeight / 2 + 6.
                // Example: lineHeight 16 gives 14.
                g.drawString(line, 0, (i + 1) * (lineHeight / 2 + 6) + bgPattern.getHeight(), 0x14);
            } else {
                g.drawString(line, 4 + TextUtil.chineseCharWidth, (i + 1) * lineHeight + bgPattern.getHeight() + 8, 0x14);
            }
            if (end == s.length()) {
                return;
            }
            i++;
        }
    }

    /**
     * Static accessor that reads nextState from the given instance.
     */
    static byte getLoadType(MenuScreen2 mod) {
        return mod.nextState;
    }

    // Draws the screen that belongs to the current state.
    private void paintScreen(Graphics graphics) {
        // Paint also moves state forward: animTimer, fireWidth, goodsSpacing, goodsReady,
        // inputText and digitCount change here, so calling it more often speeds up blinking and
        // arrows. Anchor 0x14 is Graphics.TOP | Graphics.LEFT (16 | 4) and anchor 3 is HCENTER |
        // VCENTER (1 | 2). Every branch measures text with TextUtil.chineseCharWidth and
        // TextUtil.fontHeight, so those must describe the font set here.
        graphics.setFont(TextUtil.font);
        if (this.state == 1) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            // The logo is centred across and placed a third of the way down the free height. A 208
            // px screen with an 88 px image puts it at y 40.
            graphics.drawImage(this.icons[0], (((BaseCanvas) GameScreen2.instance).screenWidth - this.icons[0].getWidth()) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - this.icons[0].getHeight()) / 3, 0x14);
            // Narrow screens get a shorter message four character cells wide; others get ten
            // cells. On a 128 px screen with 12 px cells the short one starts at (128 - 48) / 2 =
            // 40.
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                TextUtil.drawOutlinedString(graphics, "\u8bf7\u7a0d\u540e...", (((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 2)) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1) - TextUtil.fontHeight, 255, 0xffffff, 0x14);
            } else {
                TextUtil.drawOutlinedString(graphics, "\u7a0b\u5e8f\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e...", (((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 10) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1) - TextUtil.fontHeight, 255, 0xffffff, 0x14);
            }
            // animFrame 0..30 shows icons[1], 31..60 shows [2], 61..90 shows [3] and
            // 91..120 shows [4]. Outside 0..120 no spinner frame is drawn. All frames are placed
            // using icons[1]'s size.
            if (this.animFrame >= 0 && this.animFrame <= 30) {
                graphics.drawImage(this.icons[1], (((BaseCanvas) GameScreen2.instance).screenWidth - this.icons[1].getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 30 && this.animFrame <= 60) {
                graphics.drawImage(this.icons[2], (((BaseCanvas) GameScreen2.instance).screenWidth - this.icons[1].getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 60 && this.animFrame <= 90) {
                graphics.drawImage(this.icons[3], (((BaseCanvas) GameScreen2.instance).screenWidth - this.icons[1].getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 90 && this.animFrame <= 120) {
                graphics.drawImage(this.icons[4], (((BaseCanvas) GameScreen2.instance).screenWidth - this.icons[1].getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.icons[1].getHeight() << 1), 0x14);
            }
            return;
        } else if (this.state == 2) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(255, 255, 255);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // Above 128 px wide the title image is pulled up 8 px to overlap the header's bottom.
            // At 128 or less it starts right under the header. The same rule holds in states 4 to
            // 8.
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.backgroundImages[this.animFrame2], 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.backgroundImages[this.animFrame2], 0, this.headerImage.getHeight(), 0x14);
            }
            // The footer is drawn only above 128 px wide. The striped panel below still adds
            // auxImage's height, so the image must be loaded even when it is not shown.
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.auxImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight() - this.auxImage.getHeight(), 0x14);
            }
            // Below 176 px wide, a brown panel starts at the header height plus the footer height
            // plus 8. Stripe pairs repeat every 8 px: a light line, then a dark one 7 px lower.
            // With a 30 px header and a 20 px footer the panel starts at 58, the lines fall at 58
            // and 65, then at 66 and 73.
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.auxImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.auxImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.auxImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.auxImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.auxImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.auxImage.getHeight() + 15 + s);
                }
            }
            // With digitFrames2 loaded, each digit is its own image. Otherwise digitsFont is
            // sliced into digitWidth by digitHeight cells. Every screen's status row makes the
            // same choice.
            if (this.digitFrames2 != null) {
                // A two-digit level is shifted left by one glyph, so it ends where a single digit
                // would. For example, level 12 at x 100 with 6 px digits starts at 94. Values
                // above 99 get no further shift.
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the bar and its fill sit 4 px higher.
            if (Main.isMOTO) {
                graphics.drawImage(this.auxImage2, (((BaseCanvas) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight() - 4, 0x14);
                // The clip window is one sixth of the bar's width and starts at fillX, so only
                // that slice of auxImage3 shows over auxImage2. For example, a 120 px bar gives
                // a 20 px window. Moving fillX moves the lit slice.
                graphics.setClip(this.fillX, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight() - 4, this.auxImage2.getWidth() / 6, this.auxImage2.getHeight());
                graphics.drawImage(this.auxImage3, (((BaseCanvas) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight() - 4, 0x14);
                // The clip goes back to the full screen at once. Without this every later draw in
                // this and the following paints would be cut to the bar slice.
                graphics.setClip(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            } else {
                graphics.drawImage(this.auxImage2, (((BaseCanvas) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight(), 0x14);
                graphics.setClip(this.fillX, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight(), this.auxImage2.getWidth() / 6, this.auxImage2.getHeight());
                graphics.drawImage(this.auxImage3, (((BaseCanvas) GameScreen2.instance).screenWidth - this.auxImage2.getWidth()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.auxImage2.getHeight(), 0x14);
                graphics.setClip(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            }
            // savingsDebtTable[0] places savings and savingsDebtTable[1] places debtBase.
            if (this.digitFrames2 != null) {
                TextUtil.drawNumberImages(graphics, tickCount, this.savingsDebtTable[0][0], this.savingsDebtTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, debtBase, this.savingsDebtTable[1][0], this.savingsDebtTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                TextUtil.drawNumberRegions(graphics, tickCount, this.savingsDebtTable[0][0], this.savingsDebtTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, debtBase, this.savingsDebtTable[1][0], this.savingsDebtTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (this.debtImage != null) {
                graphics.drawImage(this.debtImage, this.savingsDebtTable[0][0] - this.savingsImage.getWidth(), this.savingsDebtTable[0][1] - 4, 0x14);
            }
            if (this.savingsImage != null) {
                graphics.drawImage(this.savingsImage, this.savingsDebtTable[1][0] - this.debtImage.getWidth(), this.savingsDebtTable[1][1] - 4, 0x14);
            }
        } else if (this.state == 3) {
            graphics.setColor(0x2655ee);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            if (Main.phonemodel != null) {
                Main.phonemodel.equals("E258");
            }
            // The last two labels are alternates for the extra entry below, so they are left out
            // of the list. Rows start one fontHeight below a sixth of the height. On a 208 px
            // screen with a 16 px font, row 0 is at 34 + 16 = 50.
            for (int i = 0; i < this.menuLabels.length - 2; i++) {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[i], (((BaseCanvas) GameScreen2.instance).screenWidth - this.menuLabels[i].length() * TextUtil.chineseCharWidth) / 2, (i + 1) * TextUtil.fontHeight + ((BaseCanvas) GameScreen2.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            // The row under menuCursor is drawn again over itself in the highlight colours, so
            // menuCursor must be a valid index into menuLabels.
            TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuCursor], (((BaseCanvas) GameScreen2.instance).screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2, (this.menuCursor + 1) * TextUtil.fontHeight + ((BaseCanvas) GameScreen2.instance).screenHeight / 6, 0xffffff, 0x65f81c, 0x14);
            // One of the last two labels sits on row 1, one character cell after the end of the
            // label under the cursor. Its x therefore shifts as menuCursor moves between labels of
            // different length. initialized picks the last label when true and the second to last
            // when false.
            if (!initialized) {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 2], (((BaseCanvas) GameScreen2.instance).screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2 + TextUtil.chineseCharWidth * this.menuLabels[this.menuCursor].length() + TextUtil.chineseCharWidth, 2 * TextUtil.fontHeight + ((BaseCanvas) GameScreen2.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            } else {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 1], (((BaseCanvas) GameScreen2.instance).screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2 + TextUtil.chineseCharWidth * this.menuLabels[this.menuCursor].length() + TextUtil.chineseCharWidth, 2 * TextUtil.fontHeight + ((BaseCanvas) GameScreen2.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            return;
        } else if (this.state == 4) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            // Two separator lines are drawn, one just above the soft key row and one on the bottom
            // pixel row.
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.bgMountain, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bgMountain, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.downBackgroundImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - this.downBackgroundImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.downBackgroundImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.downBackgroundImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.downBackgroundImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.downBackgroundImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.downBackgroundImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.downBackgroundImage.getHeight() + 15 + s);
                }
            }
            // The title is right-aligned by three character cells and drawn only above 128 px
            // wide.
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u50b3\u9001\u9ede", ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3, this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the soft key images trade sides: returnImage goes at
            // the left edge and fireImage at the right.
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The label for the current animFrame2 is centred just above the soft key row.
            TextUtil.drawOutlinedString(graphics, this.labelsBottom[this.animFrame2], (((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * this.labelsBottom[this.animFrame2].length()) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight, 255, 0x33ccff, 0x14);
            // fireWidth and goodsSpacing hold the x of the left and right arrows, which are
            // centred on those points by anchor 3. There are two poses: at rest the left arrow
            // sits at the soft key width and the right arrow at screenWidth minus it. After 400
            // timer units the left moves 5 px right and the right moves 5 px left, so they step
            // toward each other and back. With animStep 50 each pose lasts 8 paints. If fireWidth
            // holds neither value, no arrow is drawn and the timer stops. States 5 and 7 share
            // these fields with other rest values.
            if (this.fireWidth == (short) this.fireImage.getWidth()) {
                graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) (this.fireImage.getWidth() + 5);
                    this.goodsSpacing = (short) (((BaseCanvas) GameScreen2.instance).screenWidth - this.fireImage.getWidth() - 5);
                    this.animTimer = 0;
                }
            } else if (this.fireWidth == (short) (this.fireImage.getWidth() + 5)) {
                graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) this.fireImage.getWidth();
                    this.goodsSpacing = (short) (((BaseCanvas) GameScreen2.instance).screenWidth - this.fireImage.getWidth());
                    this.animTimer = 0;
                }
            }
        } else if (this.state == 5) {
            // These references are dropped on every state 5 paint. State 9 draws bgImage only when
            // it is non-null, so after this it shows just the black fill.
            if (this.bgImage != null) {
                this.bgImage = null;
            }
            if (this.gameText != null) {
                this.gameText = null;
            }
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.headerAltImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.headerAltImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.backgroundDownImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - this.backgroundDownImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.backgroundDownImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // The market name appears only when hintText is set and the screen is above 128 px
            // wide. animFrame2 must index marketNames.
            if (this.hintText != null && ((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, this.marketNames[this.animFrame2], ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * this.marketNames[this.animFrame2].length(), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The banner is two font rows tall and centred vertically. With a 16 px font on a 208
            // px screen its top is (208 - 32) / 2 = 88.
            if (this.message != null) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (((BaseCanvas) GameScreen2.instance).screenHeight - (TextUtil.fontHeight << 1)) / 2, ((BaseCanvas) GameScreen2.instance).screenWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (((BaseCanvas) GameScreen2.instance).screenHeight - (TextUtil.fontHeight << 1)) / 2 + 1, ((BaseCanvas) GameScreen2.instance).screenWidth - 3, (TextUtil.fontHeight << 1) - 3);
                graphics.setColor(0xffffff);
                graphics.drawString(this.message, (((BaseCanvas) GameScreen2.instance).screenWidth - this.message.length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - (TextUtil.fontHeight << 1)) / 2 + 2, 0x14);
            }
            // The sprite is placed by screen width. Below 176 it sits one arrow width plus 12 px
            // from the left. At exactly 208 it is raised by one more soft key height. Other widths
            // of 176 or more put it at a quarter of the width. Its bottom ends half a frame above
            // the soft key row: for a 208 px screen, a 20 px soft key and a 32 px frame, y = 208 -
            // 20 - 64 + 16 = 140.
            if (this.goods[this.selectedSlot] != null) {
                if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                    this.goods[this.selectedSlot].setPosition(this.mouseImage.getWidth() + 12, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth == 208) {
                    this.goods[this.selectedSlot].setPosition(((BaseCanvas) GameScreen2.instance).screenWidth / 4 + this.mouseImage.getWidth() / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.fireImage.getHeight() << 1) - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth != 208 && ((BaseCanvas) GameScreen2.instance).screenWidth >= 176) {
                    this.goods[this.selectedSlot].setPosition(((BaseCanvas) GameScreen2.instance).screenWidth / 4 + this.mouseImage.getWidth() / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                }
                this.goods[this.selectedSlot].paint(graphics);
                // The tag sits just right of the sprite, with its bottom aligned to the sprite's
                // bottom.
                graphics.drawImage(this.moneyImage, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth(), this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight(), 0x14);
                if (((BaseCanvas) GameScreen2.instance).screenWidth == 208) {
                    TextUtil.drawOutlinedString(graphics, this.goods[this.selectedSlot].label, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + 2, this.goods[this.selectedSlot].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    TextUtil.drawOutlinedString(graphics, this.goods[this.selectedSlot].label, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + 2, this.goods[this.selectedSlot].getY(), 0xffffff, 0xff00, 0x14);
                }
                // This loop picks the digit set for the selected goods count. The first slot whose
                // label equals the selected goods' label decides the set. If that slot's price is
                // at least the goods' price, the regular set is used; otherwise the small set.
                // Either way the loop then stops. Each slot visited before that match, null or
                // with another label, first draws the count at the same spot with the large set.
                // With no match at all, only large-set draws happen, one per slot.
                for (int i = 0; i < this.slots.length; i++) {
                    if (this.slots[i] != null && this.goods[this.selectedSlot].label.equals(this.slots[i].label)) {
                        if (this.slots[i].price >= this.goods[this.selectedSlot].price) {
                            if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                                // This divides the strip's width by 11, so digitsFont must hold 11
                                // equal glyph cells. A 66 px strip gives 6 px per glyph.
                                TextUtil.drawNumberRegions(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitsFont.getWidth() / 11, this.digitsFont.getHeight(), 0x14);
                            } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                                TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                            } else {
                                TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                            }
                            break;
                        }
                        if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                            TextUtil.drawNumberRegions(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFontSmall, this.digitsFontSmall.getWidth() / 11, this.digitsFontSmall.getHeight(), 0x14);
                        } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                            TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        } else {
                            TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight(), this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        }
                        break;
                    }
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                        TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, this.goods[this.selectedSlot].price, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                }
            }
            // The arrow bounds are computed once per goodsReady reset and then kept.
            // goods[selectedSlot] must be non-null here. The left bound is two arrow widths left
            // of the sprite; for example, sprite x 60 with 8 px arrows gives 44. The right bound
            // clears the sprite, half an arrow and four character cells of label when the width is
            // 176 or more, the model string is not K700C and Main.isMOTO is clear. Otherwise it is
            // pinned one arrow width plus 5 px from the right edge.
            if (!this.goodsReady) {
                this.scrollMinX = (short) (this.goods[this.selectedSlot].getX() - (this.mouseImage.getWidth() << 1));
                if (((BaseCanvas) GameScreen2.instance).screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                    if (Main.phonemodel != null) {
                        Main.phonemodel.equals("K700C");
                    }
                    this.scrollMaxX = (short) (this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.mouseImage.getWidth() / 2 + (TextUtil.chineseCharWidth << 2));
                } else {
                    this.scrollMaxX = (short) (((BaseCanvas) GameScreen2.instance).screenWidth - this.mouseImage.getWidth() - 5);
                }
                this.fireWidth = this.scrollMinX;
                this.goodsSpacing = this.scrollMaxX;
                this.goodsReady = true;
            }
            // Unlike state 4, both arrows here step 5 px right together and back together. Each
            // pose lasts 400 timer units, which is 8 paints at animStep 50.
            if (this.fireWidth == this.scrollMinX) {
                graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) (this.scrollMinX + 5);
                    this.goodsSpacing = (short) (this.scrollMaxX + 5);
                    this.animTimer = 0;
                }
            } else if (this.fireWidth == (short) (this.scrollMinX + 5)) {
                graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = this.scrollMinX;
                    this.goodsSpacing = this.scrollMaxX;
                    this.animTimer = 0;
                }
            }
            if (dirty) {
                // The keypad overlay appears only for the two listed model strings, and only when
                // both keypad images are loaded. The key highlight is skipped for indexes of 12
                // and up.
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.cursorBase != null && this.cursorFrames != null) {
                    graphics.drawImage(this.cursorBase, this.scrollX, this.cursorBaseY, 0x14);
                    if (this.cursorOn && this.cursorFrame < 12) {
                        graphics.drawImage(this.cursorFrames[this.cursorFrame], this.cursorX, this.cursorY, 0x14);
                    }
                }
                graphics.drawImage(this.businessImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 2, ((BaseCanvas) GameScreen2.instance).screenHeight / 2, 3);
                graphics.setColor(0xba9b53);
                // The input box is 30 by 10 px, starting just right of centre. On a 176 px screen
                // its frame is at x 102 and the digits start at 103.
                graphics.drawRect((((BaseCanvas) GameScreen2.instance).screenWidth + 30) / 2 - 1, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 + 14, 30, 10);
                // altMode only swaps which image pair is shown. Both options are always drawn at a
                // third of the width. On screens of 128 px or less they sit 5 and 25 px below
                // centre; on wider screens 10 and 30 px below.
                if (!this.altMode) {
                    if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                        graphics.drawImage(this.buyImage1, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.optionTwoImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.buyImage1, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.optionTwoImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 60) / 2, 3);
                    }
                } else if (this.altMode) {
                    if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                        graphics.drawImage(this.buyImage0, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.optionTwoAltImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.buyImage0, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.optionTwoAltImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 3, (((BaseCanvas) GameScreen2.instance).screenHeight + 60) / 2, 3);
                    }
                }
                // While clearPending is set, inputText is rebuilt on every paint from gold, or
                // from animOffset in altMode, replacing any typed digits. digitCount becomes 1, 2
                // or 3 for values under 10, 100 and 1000. Negative values also give 1. A value of
                // 1000 or more leaves digitCount at its previous value.
                if (this.clearPending && !this.altMode) {
                    this.inputText = new StringBuffer().append("").append(this.gold).toString();
                    int tmp = Integer.parseInt(this.inputText);
                    if (tmp < 10) {
                        this.digitCount = 1;
                    } else if (tmp < 100) {
                        this.digitCount = 2;
                    } else if (tmp < 1000) {
                        this.digitCount = 3;
                    }
                } else if (this.clearPending && this.altMode) {
                    this.inputText = new StringBuffer().append("").append(this.animOffset).toString();
                    int tmp = Integer.parseInt(this.inputText);
                    if (tmp < 10) {
                        this.digitCount = 1;
                    } else if (tmp < 100) {
                        this.digitCount = 2;
                    } else if (tmp < 1000) {
                        this.digitCount = 3;
                    }
                }
                // The cursor shows only in the first half of the 400 timer cycle. In state 5
                // animTimer advances only in the arrow block above, so if the arrows are frozen
                // the cursor stays steady. Its x is the box start plus one digit width per digit
                // plus 1. For example, width 176 with two 6 px digits gives 103 + 12 + 1 = 116.
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (((BaseCanvas) GameScreen2.instance).screenWidth + 30) / 2 + this.digitWidth * this.digitCount + 1, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 + 15, 0x14);
                }
                // Only the empty string is guarded here. Integer.parseInt throws
                // NumberFormatException for anything that is not a decimal integer.
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth + 30) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 + 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth + 30) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 + 15, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                }
                // gold and animOffset are shown above centre, one character cell right of it. They
                // sit 30 and 15 px up, or 27 and 12 px up on screens of 128 px or less. The listed
                // model strings use the digitsFontLarge strip instead of frame images.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    TextUtil.drawNumberRegions(graphics, this.gold, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 30, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    TextUtil.drawNumberRegions(graphics, this.animOffset, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N6101")) {
                        TextUtil.drawNumberRegions(graphics, this.gold, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 27, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                        TextUtil.drawNumberRegions(graphics, this.animOffset, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 12, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, this.gold, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 27, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                        TextUtil.drawNumberImages(graphics, this.animOffset, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 12, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                } else {
                    TextUtil.drawNumberImages(graphics, this.gold, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 30, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.animOffset, ((BaseCanvas) GameScreen2.instance).screenWidth / 2 + TextUtil.chineseCharWidth, ((BaseCanvas) GameScreen2.instance).screenHeight / 2 - 15, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
            }
            return;
        } else if (this.state == 6) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.bgPattern, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bgPattern, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.backgroundDownImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - this.backgroundDownImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.backgroundDownImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The shift binds looser than the division, so this is (screenWidth / 3) * 2. On a 176
            // px screen that is 58 * 2 = 116, not 176 / 6.
            graphics.drawImage(this.buttonImage, ((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.buttonImage.getHeight(), 0x14);
            // Here the timer wraps on its own: it climbs by animStep to 400 and then restarts at
            // 0. The cursor below is visible in the first half of each cycle.
            if (this.animTimer >= 400) {
                this.animTimer = 0;
            } else {
                this.animTimer += this.animStep;
            }
            if (this.animTimer < 200) {
                // When armed, the cursor sits by the spring image's middle. It is nudged +1 px at
                // 128 wide or less, -3 px at exactly 176 or 240, and +3 px otherwise. When not
                // armed, it sits 3 px above the image's top.
                if (this.armed) {
                    if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                        graphics.drawImage(this.arrowImage, (((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1) + this.buttonImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.buttonImage.getHeight() / 2 + 1, 0x14);
                    } else if (((BaseCanvas) GameScreen2.instance).screenWidth != 176 && ((BaseCanvas) GameScreen2.instance).screenWidth != 240) {
                        graphics.drawImage(this.arrowImage, (((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1) + this.buttonImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.buttonImage.getHeight() / 2 + 3, 0x14);
                    } else {
                        graphics.drawImage(this.arrowImage, (((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1) + this.buttonImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.buttonImage.getHeight() / 2 - 3, 0x14);
                    }
                } else {
                    graphics.drawImage(this.arrowImage, (((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1) + this.buttonImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.buttonImage.getHeight() - 3, 0x14);
                }
            }
            // bottomLabels is read at indexes 0 to 3 in this state, so it needs at least four
            // entries.
            drawWrappedLabel(graphics, this.bottomLabels[0]);
            if (buyConfirm) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.cursorBase != null && this.cursorFrames != null) {
                    graphics.drawImage(this.cursorBase, this.scrollX, this.cursorBaseY, 0x14);
                    if (this.cursorOn && this.cursorFrame < 12) {
                        graphics.drawImage(this.cursorFrames[this.cursorFrame], this.cursorX, this.cursorY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The box is as wide as bottomLabels[1] in character cells, with its top at (h -
                // h/5) / 2. On a 208 px screen that is (208 - 41) / 2 = 83.
                graphics.fillRect((((BaseCanvas) GameScreen2.instance).screenWidth - this.bottomLabels[1].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2, this.bottomLabels[1].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((((BaseCanvas) GameScreen2.instance).screenWidth - this.bottomLabels[1].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2, this.bottomLabels[1].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1, 8, 8);
                // The input frame is 8 digit widths plus 2 wide and centred, which is 50 px with 6
                // px digits. The digits start 1 px inside it.
                graphics.drawRect((((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitWidth << 3)) / 2 - 1, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.bottomLabels[1], (((BaseCanvas) GameScreen2.instance).screenWidth - this.bottomLabels[1].length() * TextUtil.chineseCharWidth) / 2 + 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitWidth << 3)) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitFrames2[0].getWidth() << 3)) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, 0x14);
                }
            } else if (this.confirmPending) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 10) / 2, ((BaseCanvas) GameScreen2.instance).screenWidth, TextUtil.fontHeight + 4);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 10) / 2, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, TextUtil.fontHeight + 4);
                graphics.setColor(0xffffff);
                if (!this.failed) {
                    graphics.drawString(this.bottomLabels[2], (((BaseCanvas) GameScreen2.instance).screenWidth - this.bottomLabels[2].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 10) / 2 + 2, 0x14);
                } else {
                    graphics.drawString(this.bottomLabels[3], (((BaseCanvas) GameScreen2.instance).screenWidth - this.bottomLabels[3].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 10) / 2 + 2, 0x14);
                }
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u751f\u547d\u4e4b\u6cc9", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 2), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 7) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.bgAlt, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bgAlt, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.backgroundDownImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - this.backgroundDownImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.backgroundDownImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            if (this.slots[this.selectedIndex] != null) {
                if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                    this.slots[this.selectedIndex].setPosition(this.mouseImage.getWidth() + 12, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth == 208) {
                    this.slots[this.selectedIndex].setPosition(((BaseCanvas) GameScreen2.instance).screenWidth / 4 + this.mouseImage.getWidth() / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.fireImage.getHeight() << 1) - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth != 208 && ((BaseCanvas) GameScreen2.instance).screenWidth >= 176) {
                    this.slots[this.selectedIndex].setPosition(((BaseCanvas) GameScreen2.instance).screenWidth / 4 + this.mouseImage.getWidth() / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                }
                this.slots[this.selectedIndex].paint(graphics);
                graphics.drawImage(this.moneyImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), 0x14);
                if (((BaseCanvas) GameScreen2.instance).screenWidth == 208) {
                    TextUtil.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    TextUtil.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY(), 0xffffff, 0xff00, 0x14);
                }
                // The bottom icon sits 5 glyph widths after the start of the price number, which
                // leaves room for five digits. The quantity number follows the icon plus one
                // character cell. With 6 px glyphs the icon starts 30 px after the number.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    graphics.drawImage(this.costImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitsFont.getWidth() / 11 * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberRegions(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    TextUtil.drawNumberRegions(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitsFont.getWidth() / 11 * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                    graphics.drawImage(this.costImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames2[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames2[0].getWidth() * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    graphics.drawImage(this.costImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames2[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames2[0].getWidth() * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
            } else {
                // count tracks empty slots seen so far. The message appears once more than 9 are
                // empty and is drawn again at the same spot for each further empty slot. With
                // fewer than 10 slots it never shows.
                byte count = 0;
                for (int i = 0; i < this.slots.length; i++) {
                    if (this.slots[i] == null) {
                        count++;
                    }
                    if (count > 9) {
                        if (Main.phonemodel != null && Main.phonemodel.equals("N6230I") || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                            TextUtil.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 7) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 2), 0xffffff, 0xff00, 0x14);
                        } else {
                            TextUtil.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 7) / 2, ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight() * 3, 0xffffff, 0xff00, 0x14);
                        }
                    }
                }
            }
            // Arrows show only when there is more than one goods. Their bounds follow the same
            // rule as state 5, and slots[selectedIndex] must be non-null when goodsReady is false.
            if (this.goodsCount > 1) {
                if (!this.goodsReady) {
                    this.scrollMinX = (short) (this.slots[this.selectedIndex].getX() - (this.mouseImage.getWidth() << 1));
                    if (((BaseCanvas) GameScreen2.instance).screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                        this.scrollMaxX = (short) (this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.mouseImage.getWidth() / 2 + (TextUtil.chineseCharWidth << 2));
                    } else {
                        this.scrollMaxX = (short) (((BaseCanvas) GameScreen2.instance).screenWidth - this.mouseImage.getWidth() - 5);
                    }
                    this.fireWidth = this.scrollMinX;
                    this.goodsSpacing = this.scrollMaxX;
                    this.goodsReady = true;
                }
                if (this.fireWidth == this.scrollMinX) {
                    graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.fireWidth = (short) (this.scrollMinX + 5);
                        this.goodsSpacing = (short) (this.scrollMaxX + 5);
                        this.animTimer = 0;
                    }
                } else if (this.fireWidth == (short) (this.scrollMinX + 5)) {
                    graphics.drawImage(this.mouseImage, this.fireWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.mouseImage1, this.goodsSpacing, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.fireWidth = this.scrollMinX;
                        this.goodsSpacing = this.scrollMaxX;
                        this.animTimer = 0;
                    }
                }
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u5009\u5eab", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            // The black fill covers everything except the soft key row. The text is then drawn
            // over it, and a null dialogText draws nothing.
            if (this.expandConfirmed) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight());
                graphics.setColor(0x4b0a0d);
                graphics.setColor(255, 255, 255);
                if (this.dialogText != null) {
                    drawWrappedText(graphics, this.dialogText);
                }
            }
            return;
        } else if (this.state == 8) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.bankImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bankImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                graphics.drawImage(this.backgroundDownImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - this.backgroundDownImage.getHeight(), 0x14);
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight - this.headerImage.getHeight() - this.backgroundDownImage.getHeight() - 8);
                for (short s = 0; s < ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s, ((BaseCanvas) GameScreen2.instance).screenWidth - 2, this.headerImage.getHeight() + this.backgroundDownImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            if (Main.phonemodel != null && Main.phonemodel.equals("N6230I") || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                graphics.drawImage(this.bottomIcon, ((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) - this.bottomIcon.getHeight(), 0x14);
            } else if (((BaseCanvas) GameScreen2.instance).screenWidth <= 128) {
                graphics.drawImage(this.bottomIcon, ((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1, ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight() - this.bottomIcon.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.bottomIcon, ((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1, ((BaseCanvas) GameScreen2.instance).screenHeight - (this.returnImage.getHeight() << 1) + 5 - this.bottomIcon.getHeight(), 0x14);
            }
            if (this.animTimer >= 400) {
                this.animTimer = 0;
            } else {
                this.animTimer += this.animStep;
            }
            // The tag blinks at barY, one tag width to the right of the bank image, during the
            // first half of each cycle.
            if (this.animTimer < 200) {
                graphics.drawImage(this.moneyImage, (((BaseCanvas) GameScreen2.instance).screenWidth / 3 << 1) + this.bottomIcon.getWidth() + this.moneyImage.getWidth(), this.barY, 0x14);
            }
            // bankAmounts[0] places the savings row and bankAmounts[1] the debtBase row. Each
            // number starts 2 px right of its icon, 2 px above the icon's middle.
            graphics.drawImage(this.debtImage, this.bankAmounts[0][0], this.bankAmounts[0][1], 0x14);
            graphics.drawImage(this.savingsImage, this.bankAmounts[1][0], this.bankAmounts[1][1], 0x14);
            if (this.digitFrames2 != null) {
                TextUtil.drawNumberImages(graphics, tickCount, this.bankAmounts[0][0] + this.savingsImage.getWidth() + 2, this.bankAmounts[0][1] + this.savingsImage.getHeight() / 2 - 2, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, debtBase, this.bankAmounts[1][0] + this.debtImage.getWidth() + 2, this.bankAmounts[1][1] + this.debtImage.getHeight() / 2 - 2, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                TextUtil.drawNumberRegions(graphics, tickCount, this.bankAmounts[0][0] + this.savingsImage.getWidth() + 2, this.bankAmounts[0][1] + this.savingsImage.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, debtBase, this.bankAmounts[1][0] + this.debtImage.getWidth() + 2, this.bankAmounts[1][1] + this.debtImage.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (depositMode) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.cursorBase != null && this.cursorFrames != null) {
                    graphics.drawImage(this.cursorBase, this.scrollX, this.cursorBaseY, 0x14);
                    if (this.cursorOn && this.cursorFrame < 12) {
                        graphics.drawImage(this.cursorFrames[this.cursorFrame], this.cursorX, this.cursorY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The deposit box follows the same layout as the state 6 purchase box. Its title
                // and width come from accessStrings[cursorSlot].
                graphics.fillRect((((BaseCanvas) GameScreen2.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2, this.accessStrings[this.cursorSlot].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((((BaseCanvas) GameScreen2.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * TextUtil.chineseCharWidth) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2, this.accessStrings[this.cursorSlot].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1, 8, 8);
                graphics.drawRect((((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitWidth << 3)) / 2 - 1, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.accessStrings[this.cursorSlot], (((BaseCanvas) GameScreen2.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * TextUtil.chineseCharWidth) / 2 + 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitsFont.getWidth() / 11 << 3)) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitFrames2[0].getWidth() << 3)) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (((BaseCanvas) GameScreen2.instance).screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (((BaseCanvas) GameScreen2.instance).screenHeight - ((BaseCanvas) GameScreen2.instance).screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, 0x14);
                }
            }
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u5546\u6703", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 9) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            if (this.bgImage != null) {
                graphics.drawImage(this.bgImage, (((BaseCanvas) GameScreen2.instance).screenWidth - this.bgImage.getWidth()) / 2, (((BaseCanvas) GameScreen2.instance).screenHeight - this.bgImage.getHeight()) / 2, 0x14);
            }
            graphics.setColor(0xffffff);
            // Below 50, actionIndex selects an event line and the acknowledgement label is shown.
            // At 50 or more only the background is drawn. The label is at the bottom right when
            // Main.isMOTO is set, otherwise at the bottom left, matching the soft key swap.
            if (this.actionIndex < 50) {
                drawWrappedText(graphics, this.eventLines[this.actionIndex]);
                if (Main.isMOTO) {
                    graphics.drawString("\u77e5\u9053\u4e86", ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3, ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u77e5\u9053\u4e86", 1, ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight, 0x14);
                }
            }
            return;
        } else if (this.state == 10) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // The image is centred under the header. Text lines stack below it from x 3, one
            // fontHeight apart.
            graphics.drawImage(this.gameOverImages[0], (((BaseCanvas) GameScreen2.instance).screenWidth - this.gameOverImages[0].getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawOutlinedString(graphics, "\u5931\u6557", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // Only one soft key image is drawn here, at the left when Main.isMOTO is set and at
            // the right otherwise.
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            graphics.setColor(255, 255, 255);
            for (int i = 0; i < this.gameOverLines.length; i++) {
                if (this.gameOverLines == null) {
                    break;
                }
                TextUtil.drawOutlinedString(graphics, this.gameOverLines[i], 3, this.headerImage.getHeight() + this.gameOverImages[0].getHeight() + TextUtil.fontHeight * i, 0xffffff, 0xff00, 0x14);
            }
            return;
        } else if (this.state == 11) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, ((BaseCanvas) GameScreen2.instance).screenHeight - 1, ((BaseCanvas) GameScreen2.instance).screenHeight, ((BaseCanvas) GameScreen2.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            graphics.drawImage(this.gameEndImage, (((BaseCanvas) GameScreen2.instance).screenWidth - this.gameEndImage.getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (((BaseCanvas) GameScreen2.instance).screenWidth > 128) {
                TextUtil.drawOutlinedString(graphics, "\u52dd\u5229", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames2 != null) {
                if (level > 9) {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0] - this.digitFrames2[0].getWidth(), this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitFrames2, this.digitFrames2[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0] - this.digitWidth, this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, level, this.dayTable[0][0], this.dayTable[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lowThreshold, this.dayTable[1][0], this.dayTable[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.dayTable[2][0], this.dayTable[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, remainingTime, this.dayTable[3][0], this.dayTable[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, ((BaseCanvas) GameScreen2.instance).screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, ((BaseCanvas) GameScreen2.instance).screenWidth - this.returnImage.getWidth(), ((BaseCanvas) GameScreen2.instance).screenHeight - this.returnImage.getHeight(), 0x14);
            }
            graphics.setColor(255, 255, 255);
            for (int i = 0; i < this.victoryLines.length; i++) {
                if (this.victoryLines == null) {
                    break;
                }
                TextUtil.drawOutlinedString(graphics, this.victoryLines[i], 3, this.headerImage.getHeight() + this.gameEndImage.getHeight() + TextUtil.fontHeight * i, 0xffffff, 0xff00, 0x14);
            }
            return;
        } else if (this.state == 12) {
            graphics.setColor(0x27492a);
            graphics.fillRect(0, 0, ((BaseCanvas) GameScreen2.instance).screenWidth, ((BaseCanvas) GameScreen2.instance).screenHeight);
            for (int i = 0; i < this.helpLines.length; i++) {
                if (this.helpLines == null) {
                    break;
                }
                // Every help line uses helpLines[0]'s length for its x, so all lines share one
                // left edge. Rows start at y 0, one fontHeight apart.
                TextUtil.drawOutlinedString(graphics, this.helpLines[i], (((BaseCanvas) GameScreen2.instance).screenWidth - this.helpLines[0].length() * TextUtil.chineseCharWidth) / 2, TextUtil.fontHeight * i, 0xfff595, 0x66dfff, 0x14);
            }
            // The back label is drawn only for the two listed model strings. It goes left when
            // Main.isMOTO is set, otherwise right.
            if (Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) {
                if (Main.isMOTO) {
                    graphics.drawString("\u8fd4\u56de", 0, ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u8fd4\u56de", ((BaseCanvas) GameScreen2.instance).screenWidth - (TextUtil.chineseCharWidth << 1), ((BaseCanvas) GameScreen2.instance).screenHeight - TextUtil.fontHeight, 0x14);
                }
            }
            return;
        }
    }

    /**
     * Runs once per frame. All model updates happen here before drawing, so the frame already
     * shows this frame's changes. A scene's images are released only between frames.
     */
    public final synchronized void paint(Graphics graphics)
    {
        if (state == 1)
        {
            // 闪烁计时
            if (animFrame < 120)
            {
                // Cycles 0, 10, ..., 120, 0: a 13-frame period.
                animFrame += 10;
            }
            else
            {
                animFrame = 0;
            }
        }
        else if (state != 2 && state != 3 && state != 4)
        {
            if (state == 5)
            {
                // The ten branches below differ only in selectedSlot. Each does the same
                // calculation on goods[selectedSlot].
                if (dirty)
                {
                    // 可买数量：现金/单价，不超过剩余仓位；并取得已持有数量
                    if (selectedSlot == 0)
                    {
                        // Integer division truncates. Cash 1234 at price 100 gives 12.
                        gold = money / goods[selectedSlot].price;
                        // Caps at free cargo space. Capacity 20 with 15 used gives 5. If
                        // usedCapacity exceeds capacity, the result is negative.
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        // Keeps the amount from the last slot with the same name. If no slot
                        // matches, animOffset keeps its previous value.
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 1)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 2)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 3)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 4)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 5)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 6)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 7)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 8)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedSlot == 9)
                    {
                        gold = money / goods[selectedSlot].price;
                        if (gold >= capacity - usedCapacity)
                        {
                            gold = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label))
                            {
                                animOffset = slots[i].quantity;
                            }
                        }
                    }
                }
                // 健康过低则游戏结束
                if (remainingTime < 60)
                {
                    nextState = 7;
                    state = 1;
                    new SceneThread(this);
                }
            }
            else if (state == 9)
            {
                // 随机事件：按事件类型调整价格、现金、存款、货物或健康，每次只生效一次
                if (actionIndex == 0 && !actionDone)
                {
                    for (int i = 0; i < goods.length; i++)
                    {
                        // Only the first market entry with this name changes. If the name is not
                        // on the market, actionDone stays false and the lookup repeats every
                        // state 9 frame.
                        if (goods[i].label.equals(goodNames[0]))
                        {
                            goods[i].price = basePrices[1] * eventFlags[0];
                            actionDone = true;
                            break;
                        }
                    }
                }
                else if (actionIndex == 1 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[0]))
                        {
                            // Integer division. Base 250 divided by 3 gives 83.
                            goods[i].price = basePrices[1] / eventFlags[1];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 2 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[1]))
                        {
                            goods[i].price = priceRange1[1] * eventFlags[2];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 3 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[1]))
                        {
                            goods[i].price = priceRange1[1] / eventFlags[3];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 4 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[2]))
                        {
                            goods[i].price = outputRates[1] * eventFlags[4];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 5 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[2]))
                        {
                            goods[i].price = outputRates[1] / eventFlags[5];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 6 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[3]))
                        {
                            goods[i].price = priceRange3[1] * eventFlags[6];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 7 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[3]))
                        {
                            goods[i].price = priceRange3[1] / eventFlags[7];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 8 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[4]))
                        {
                            goods[i].price = cropRates[1] * eventFlags[8];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 9 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[4]))
                        {
                            goods[i].price = cropRates[1] / eventFlags[9];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 10 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[5]))
                        {
                            goods[i].price = herdRates[1] * eventFlags[10];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 11 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[5]))
                        {
                            goods[i].price = herdRates[1] / eventFlags[11];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 12 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[6]))
                        {
                            goods[i].price = mineRates[1] * eventFlags[12];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 13 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[6]))
                        {
                            goods[i].price = mineRates[1] / eventFlags[13];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 14 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[7]))
                        {
                            goods[i].price = craftRates[1] * eventFlags[14];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 15 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[7]))
                        {
                            goods[i].price = craftRates[1] / eventFlags[15];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 16 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[8]))
                        {
                            goods[i].price = priceRange8[1] * eventFlags[16];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 17 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[8]))
                        {
                            goods[i].price = priceRange8[1] / eventFlags[17];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 18 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[9]))
                        {
                            goods[i].price = priceRange9[1] * eventFlags[18];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 19 && !actionDone)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= goods.length)
                        {
                            break;
                        }
                        if (goods[i].label.equals(goodNames[9]))
                        {
                            goods[i].price = priceRange9[1] / eventFlags[19];
                            actionDone = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (actionIndex == 20 && !actionDone)
                {
                    // Types 20, 22, 24 to 28 and 31 remove the fraction 1/eventFlags of cash.
                    // Cash 1000 with value 4 loses 250 and keeps 750. A value of 1 removes all
                    // cash. Integer division means cash below the value loses nothing.
                    money -= money / eventFlags[20];
                    actionDone = true;
                }
                else if (actionIndex == 21 && !actionDone)
                {
                    // Types 21, 23, 29 and 30 apply the same 1/eventFlags cut to the deposit.
                    // Deposit 900 with value 3 keeps 600.
                    tickCount -= tickCount / eventFlags[21];
                    actionDone = true;
                }
                else if (actionIndex == 22 && !actionDone)
                {
                    money -= money / eventFlags[22];
                    actionDone = true;
                }
                else if (actionIndex == 23 && !actionDone)
                {
                    tickCount -= tickCount / eventFlags[23];
                    actionDone = true;
                }
                else if (actionIndex == 24 && !actionDone)
                {
                    money -= money / eventFlags[24];
                    actionDone = true;
                }
                else if (actionIndex == 25 && !actionDone)
                {
                    money -= money / eventFlags[25];
                    actionDone = true;
                }
                else if (actionIndex == 26 && !actionDone)
                {
                    money -= money / eventFlags[26];
                    actionDone = true;
                }
                else if (actionIndex == 27 && !actionDone)
                {
                    money -= money / eventFlags[27];
                    actionDone = true;
                }
                else if (actionIndex == 28 && !actionDone)
                {
                    money -= money / eventFlags[28];
                    actionDone = true;
                }
                else if (actionIndex == 29 && !actionDone)
                {
                    tickCount -= tickCount / eventFlags[29];
                    actionDone = true;
                }
                else if (actionIndex == 30 && !actionDone)
                {
                    tickCount -= tickCount / eventFlags[30];
                    actionDone = true;
                }
                else if (actionIndex == 31 && !actionDone)
                {
                    money -= money / eventFlags[31];
                    actionDone = true;
                }
                else if (actionIndex == 32 && !actionDone)
                {
                    // 得到货物：已有同名货物则按数量加权平均价格，否则放入空仓位
                    for (int i = 0; i < slots.length; i++)
                    {
                        // A slot with the same name takes the goods; an empty slot takes them
                        // only when no slot holds that name.
                        if (slots[i] != null && slots[i].label.equals(candidates[9].label))
                        {
                            // Average cost weighted by amount: 10 owned at 100 and 5 at 40 give
                            // (1000 + 200) / 15 = 80. The two amounts must not sum to zero.
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[9].price * eventFlags[32]) / (slots[i].quantity + eventFlags[32]);
                            // The cast to short wraps if the sum exceeds 32767.
                            slots[i].quantity = (short) (slots[i].quantity + eventFlags[32]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[9].label))
                        {
                            candidates[9].quantity = (short) eventFlags[32];
                            // Stores the event object itself. Nulling candidates[9] later does not
                            // remove it from slots.
                            slots[i] = candidates[9];
                            break;
                        }
                    }
                    actionDone = true;
                }
                else if (actionIndex == 33 && !actionDone)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[3].label))
                        {
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[3].price * eventFlags[33]) / (slots[i].quantity + eventFlags[33]);
                            slots[i].quantity = (short) (slots[i].quantity + eventFlags[33]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[3].label))
                        {
                            candidates[3].quantity = (short) eventFlags[33];
                            slots[i] = candidates[3];
                            break;
                        }
                    }
                    actionDone = true;
                }
                else if (actionIndex == 34 && !actionDone)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[4].label))
                        {
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[4].price * eventFlags[34]) / (slots[i].quantity + eventFlags[34]);
                            slots[i].quantity = (short) (slots[i].quantity + eventFlags[34]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[4].label))
                        {
                            candidates[4].quantity = (short) eventFlags[34];
                            slots[i] = candidates[4];
                            break;
                        }
                    }
                    actionDone = true;
                }
                else if (actionIndex == 35 && !actionDone)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[slotA].label))
                        {
                            // Same weighted average as above, using the goods at slotA.
                            // That index must be within candidates and point to a non-null entry.
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[slotA].price * eventFlags[35])
                                    / (slots[i].quantity + eventFlags[35]);
                            slots[i].quantity = (short) (slots[i].quantity + eventFlags[35]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[slotA].label))
                        {
                            candidates[slotA].quantity = (short) eventFlags[35];
                            slots[i] = candidates[slotA];
                            break;
                        }
                    }
                    actionDone = true;
                }
                else if (actionIndex == 36 && !actionDone)
                {
                    // Types 36 to 40 and 44 to 49 lower health by eventFlags[type]. The game-over
                    // check runs only in state 5, not here.
                    remainingTime -= eventFlags[36];
                    actionDone = true;
                }
                else if (actionIndex == 37 && !actionDone)
                {
                    remainingTime -= eventFlags[37];
                    actionDone = true;
                }
                else if (actionIndex == 38 && !actionDone)
                {
                    remainingTime -= eventFlags[38];
                    actionDone = true;
                }
                else if (actionIndex == 39 && !actionDone)
                {
                    remainingTime -= eventFlags[39];
                    actionDone = true;
                }
                else if (actionIndex == 40 && !actionDone)
                {
                    remainingTime -= eventFlags[40];
                    actionDone = true;
                }
                else if (actionIndex == 41 && !actionDone)
                {
                    // Types 41 to 43 add eventFlags[type] thousands to debt. A value of 5 adds
                    // 5000. The byte is promoted to int before multiplying, so the product cannot
                    // overflow a byte.
                    debtBase += eventFlags[41] * 1000;
                    actionDone = true;
                }
                else if (actionIndex == 42 && !actionDone)
                {
                    debtBase += eventFlags[42] * 1000;
                    actionDone = true;
                }
                else if (actionIndex == 43 && !actionDone)
                {
                    debtBase += eventFlags[43] * 1000;
                    actionDone = true;
                }
                else if (actionIndex == 44 && !actionDone)
                {
                    remainingTime -= eventFlags[44];
                    actionDone = true;
                }
                else if (actionIndex == 45 && !actionDone)
                {
                    remainingTime -= eventFlags[45];
                    actionDone = true;
                }
                else if (actionIndex == 46 && !actionDone)
                {
                    remainingTime -= eventFlags[46];
                    actionDone = true;
                }
                else if (actionIndex == 47 && !actionDone)
                {
                    remainingTime -= eventFlags[47];
                    actionDone = true;
                }
                else if (actionIndex == 48 && !actionDone)
                {
                    remainingTime -= eventFlags[48];
                    actionDone = true;
                }
                else if (actionIndex == 49 && !actionDone)
                {
                    remainingTime -= eventFlags[49];
                    actionDone = true;
                }
                // Runs on every state 9 frame, including frames after the event applied. LabeledSprite
                // events must therefore apply on the first frame, while candidates is still
                // filled.
                for (int i = 0; i < candidates.length; i++)
                {
                    if (candidates[i] != null)
                    {
                        candidates[i] = null;
                    }
                }
            }
            else if (state != 6 && state == 7 && slots != null)
            {
                // 清掉数量为零的货物
                for (byte i = 0; i < slots.length; i++)
                {
                    if (slots[i] != null && slots[i].quantity == 0)
                    {
                        slots[i] = null;
                        // Runs after the slot is set to null, so the logged value is always null.
                        System.out.println(new StringBuffer().append("selfGoods[").append(i).append("]=")
                                .append(slots[i]).toString());
                    }
                }
            }
        }
        // Called for every state, including states that skip all the updates above.
        paintScreen(graphics);
    }
}

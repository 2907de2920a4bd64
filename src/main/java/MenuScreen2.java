import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;

/**
 * The game: the state of its pages and their assets. start() sets state to 1 and hands this object to a
 * SceneThread. loadMap() frees the assets of any opened page, reloads the shared ones and
 * ends by setting state to 2.
 */
public final class MenuScreen2 {
    public byte state;

    private byte nextState;

    private Image keypadImage;

    private Image keyBoardSheet;

    /**
     * Holds the twelve keypad cells in row-major order, so the cell in row r, column c is at index
     * r * 3 + c.
     */
    private Image[] keypadKeyImages;

    private Image[][] keypadCells;

    private short keyBoardW;

    private short keyBoardH;

    private boolean keyHighlighted;

    private byte highlightedKey;

    private short highlightX;

    private short highlightY;

    private short keyWidth;

    private short keypadX;

    private short keyHeight;

    private String[] loadImageNames;

    private Image[] loadingImages;

    /**
     * Vertical position given to highlightY when the on-screen keypad is set up.
     */
    private byte keypadY = 25;

    private String[] menuLabels = { "繼續遊戲", "音樂開關", "遊戲幫助", "製作人員", "特殊服務",
            "退出遊戲", "開", "關" };

    private byte menuCursor;

    static boolean musicOff;

    private Image billImage;

    private String billPath;

    private String[] staffLines;

    private Image headerImage;

    private Image mapFooterImage;

    private Image subwayFooterImage;

    private Image footerImage;

    private short[][] savingsDebtPositions;

    private Image moneyImage;

    private Image barImage;

    private Image barFillImage;

    private String moneyImagePath;

    private Image[] backgroundImages;

    private String[] menuImageNames;

    private String[] backgroundNames;

    private short barFillX;

    private byte sliderStop;

    private short[][] statusPositions;

    private LabeledSprite[] candidates;

    private LabeledSprite[] slots;

    LabeledSprite[] goods;

    private byte matchCount;

    private String gameText;

    private String[] marketNames;

    private String marketName = null;

    private String[] goodNames;

    private String[] goodsImageNames;

    private Random random;

    private short priceRoll0;

    private short priceRoll1;

    private short priceRoll2;

    private short priceRoll3;

    private short priceRoll4;

    private short priceRoll5;

    private short priceRoll6;

    private short priceRoll7;

    private short priceRoll8;

    private short priceRoll9;

    private Image[] goodsImages;

    private int[] goods0Prices;

    private int[] goods1Prices;

    private int[] goods2Prices;

    private int[] goods3Prices;

    private int[] goods4Prices;

    private int[] goods5Prices;

    private int[] goods6Prices;

    private int[] goods7Prices;

    private int[] goods8Prices;

    private int[] goods9Prices;

    private short goodsImageWidth;

    private short goodsImageHeight;

    private Image digitsFontLarge;

    private Image digitsFontSmall;

    private Image digitsFont;

    private String[] numImageNames;

    private byte digitWidth = 6;

    private byte digitHeight = 7;

    private Image[] digitFramesLarge;

    private Image[] digitFramesSmall;

    private Image[] digitFrames;

    private boolean needsReset;

    private byte leftOutA;

    private byte leftOutB;

    private Image leftArrowImage;

    private Image rightArrowImage;

    private String[] mouseImageNames;

    private short animTimer;

    private byte animStep;

    private byte selectedGoods;

    protected static boolean tradeInput;

    private Image cursorImage;

    private byte lastDigit;

    private byte digitCount;

    private byte[] digits;

    private String inputText;

    private String businessImagePath;

    private Image businessImage;

    private Image buyImage0;

    private Image buyImage1;

    private Image sellImage0;

    private Image sellImage1;

    private String[] buyImageNames;

    private String[] sellImageNames;

    private Image fireImage;

    private Image returnImage;

    private String fireImagePath;

    private String returnImagePath;

    private int maxAmount;

    protected static int money;

    protected static short moneyBonus;

    protected static boolean soundMuted;

    private short amount;

    private short ownedAmount;

    private boolean selling;

    public short capacity;

    private short usedCapacity;

    public static short capacityBonus;

    private String[] blankValues;

    protected static byte day;

    private static byte lastDay = 40;

    private byte slotCount;

    private byte eventIndex;

    private String[] eventLines;

    private byte[] eventValues;

    private byte maxHeal;

    private static byte health = 100;

    private boolean eventApplied;

    private Image marketTitleImage;

    private String marketImagePath;

    private short leftArrowX;

    private short rightArrowX;

    private boolean clearPending;

    protected static int highScore;

    private String message;

    private Image bankTitleImage;

    private Image takeImage;

    private Image debtImage;

    private Image savingsImage;

    private short[][] bankSavingsDebtPositions;

    private String bankPath;

    private String takePath;

    private short barY;

    private byte bankAction;

    private static int savings;

    private static int debt;

    protected static boolean bankInput;

    private String[] accessStrings;

    private Image subwayTitleImage;

    private String subwayPath;

    private String[] stationNames;

    private byte destination;

    private boolean subwayOpened;

    private boolean marketOpened;

    private boolean hospitalOpened;

    private boolean warehouseOpened;

    private boolean bankOpened;

    private Image hospitalTitleImage;

    private Image hospitalCursorImage;

    private Image treatmentImage;

    private String hospitalPath;

    private String hospitalMousePath;

    private String treatmentPath;

    private boolean healAll;

    protected static boolean hospitalInput;

    private boolean healAllConfirm;

    private boolean notEnoughMoney;

    private String[] treatmentHints;

    private short healCostPerPoint;

    private Image warehouseTitleImage;

    private String warehousePath;

    private byte selectedIndex;

    private Image multiplyImage;

    private byte goodsCount;

    private byte expandCount;

    private short expandCost;

    private String dialogText;

    private boolean expandConfirmed;

    private String gameEndText;

    private Image victoryImage;

    private Image[] gameOverImages;

    private String[] gameOverImageNames;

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

    private byte loadingTimer;

    private boolean arrowsPlaced;

    private short leftArrowHomeX;

    private short rightArrowHomeX;

    /**
     * Reads starting money, the load-screen images, capacity and the debt from /txt/game.txt.
     * The static counters are reset here because static fields outlive any one screen object.
     */
    public MenuScreen2() {
        this.arrowsPlaced = false;
        this.healCostPerPoint = 3000;
        this.expandCount = 10;
        this.expandCost = 10000;
        this.lastDigit = 11;
        this.highlightedKey = 13;
        this.inputText = "";
        this.animTimer = 0;
        this.animStep = 50;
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
        this.loadImageNames = TextUtil.getConfigStringArray(this.gameText, "load");
        // Only five slots exist, so the "load" entry must list at most five images or the loop
        // throws ArrayIndexOutOfBoundsException.
        this.loadingImages = new Image[5];
        for (byte index = 0; index < this.loadImageNames.length; index++)
            this.loadingImages[index] = TextUtil.loadImage(this.loadImageNames[index]);
        // The name list is only needed to load the images and is dropped right after.
        this.loadImageNames = null;
        this.nextState = 0;
        this.blankValues = TextUtil.getConfigStringArray(this.gameText, "blank");
        // The first "blank" value must parse as a short, or NumberFormatException ends
        // construction. The static capacityBonus is then added on top of it.
        this.capacity = Short.parseShort(this.blankValues[0]);
        this.capacity += (short) capacityBonus;
        this.blankValues = null;
        day = 0;
        savings = 0;
        health = 100;
        loadDone = false;
        debt = TextUtil.getConfigInt(this.gameText, "debt");
    }

    public final void start() {
        // The state is set before the SceneThread is created, so it is already 1 when the thread
        // receives this object.
        this.state = 1;
        new SceneThread(this);
    }

    /**
     * Each page's block (subwayOpened and the others) runs only when its flag is set and then
     * clears the flag, so a second call skips pages already released. The shared assets are
     * reloaded every time, and state becomes 2 at the end.
     */
    public final void loadMap() {
        if (this.subwayOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFramesLarge = null;
            this.digitFramesSmall = null;
            this.digitFrames = null;
            this.subwayPath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.moneyImagePath = null;
            this.mouseImageNames = null;
            this.stationNames = null;
            this.numImageNames = null;
            this.subwayTitleImage = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.leftArrowImage = null;
            this.rightArrowImage = null;
            this.subwayFooterImage = null;
            this.subwayOpened = false;
        }
        // On an N7370 this block is skipped: market assets stay loaded and marketOpened stays
        // true.
        if ((this.marketOpened) && ((Main.phonemodel == null) || (!(Main.phonemodel.equals("N7370"))))) {
            if (this.digitsFontSmall != null)
                this.digitsFontSmall = null;
            if (this.digitsFontLarge != null)
                this.digitsFontLarge = null;
            if (this.digitsFont != null)
                this.digitsFont = null;
            if (this.digitFramesLarge != null)
                this.digitFramesLarge = null;
            if (this.digitFramesSmall != null)
                this.digitFramesSmall = null;
            if (this.digitFrames != null)
                this.digitFrames = null;
            if (this.cursorImage != null)
                this.cursorImage = null;
            if (this.goodsImages != null) {
                for (int index = 0; index < this.goodsImages.length; index++)
                    this.goodsImages[index] = null;
            }
            if (this.footerImage != null)
                this.footerImage = null;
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
            if (this.eventValues != null)
                this.eventValues = null;
            this.marketImagePath = null;
            this.moneyImagePath = null;
            this.marketNames = null;
            if (this.moneyImage != null)
                this.moneyImage = null;
            if (this.marketTitleImage != null)
                this.marketTitleImage = null;
            if (this.digitFramesLarge != null)
                this.digitFramesLarge = null;
            if (this.leftArrowImage != null)
                this.leftArrowImage = null;
            if (this.rightArrowImage != null)
                this.rightArrowImage = null;
            if (this.businessImage != null)
                this.businessImage = null;
            if (this.buyImage0 != null)
                this.buyImage0 = null;
            if (this.sellImage0 != null)
                this.sellImage0 = null;
            if (this.buyImage1 != null)
                this.buyImage1 = null;
            if (this.sellImage1 != null)
                this.sellImage1 = null;
            if (this.fireImage != null)
                this.fireImage = null;
            if (this.returnImage != null)
                this.returnImage = null;
            this.marketOpened = false;
        }
        if (this.hospitalOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFramesLarge = null;
            this.digitFramesSmall = null;
            this.digitFrames = null;
            this.cursorImage = null;
            this.hospitalPath = null;
            this.hospitalMousePath = null;
            this.treatmentPath = null;
            this.moneyImagePath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.numImageNames = null;
            this.treatmentHints = null;
            this.hospitalTitleImage = null;
            this.hospitalCursorImage = null;
            this.treatmentImage = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.footerImage = null;
            this.hospitalOpened = false;
        }
        if (this.warehouseOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFramesLarge = null;
            this.digitFramesSmall = null;
            this.digitFrames = null;
            this.footerImage = null;
            // goodsImages must be non-null whenever warehouseOpened is set, because this loop has
            // no null guard.
            for (int index = 0; index < this.goodsImages.length; index++) {
                if (this.goodsImages[index] != null)
                    this.goodsImages[index] = null;
            }
            this.multiplyImage = null;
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
            this.warehouseTitleImage = null;
            this.leftArrowImage = null;
            this.rightArrowImage = null;
            this.warehouseOpened = false;
        }
        if (this.bankOpened) {
            this.digitsFontSmall = null;
            this.digitsFontLarge = null;
            this.digitsFont = null;
            this.digitFramesLarge = null;
            this.digitFramesSmall = null;
            this.digitFrames = null;
            this.cursorImage = null;
            this.moneyImagePath = null;
            this.fireImagePath = null;
            this.returnImagePath = null;
            this.numImageNames = null;
            this.bankPath = null;
            this.takePath = null;
            this.accessStrings = null;
            this.bankTitleImage = null;
            this.takeImage = null;
            this.fireImage = null;
            this.returnImage = null;
            this.moneyImage = null;
            this.footerImage = null;
            this.savingsImage = null;
            this.debtImage = null;
            this.bankOpened = false;
        }
        // gameText is set to null at the end of this method, so every call after the first reads
        // the file again.
        if (this.gameText == null)
            this.gameText = TextUtil.readTextFile("/txt/game.txt");
        // The savings and debt images are loaded only on screens 128 pixels wide or narrower.
        if (GameScreen2.instance.screenWidth <= 128) {
            String savingsPath = TextUtil.getConfigValue(this.gameText, "savingsImage");
            String debtPath = TextUtil.getConfigValue(this.gameText, "debtImage");
            this.savingsImage = TextUtil.loadImage(savingsPath);
            this.debtImage = TextUtil.loadImage(debtPath);
        }
        // The on-screen number keypad is built only for W958C and E6.
        if (((Main.phonemodel != null) && (Main.phonemodel.equals("W958C")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("E6")))) {
            String[] keyboardValues = TextUtil.getConfigStringArray(this.gameText, "numKeyBoard");
            if ((keyboardValues != null) && (keyboardValues[0] != null))
                this.keypadImage = TextUtil.loadImage(keyboardValues[0]);
            if ((keyboardValues != null) && (keyboardValues[1] != null))
                this.keyBoardSheet = TextUtil.loadImage(keyboardValues[1]);
            this.keyBoardW = TextUtil.getConfigShort(this.gameText, "numKeyBoardW");
            this.keyBoardH = TextUtil.getConfigShort(this.gameText, "numKeyBoardH");
            // The first "numKeyBoard" image must load, since its width is used without a null
            // check. This centers it: a 240-wide screen and a 180-wide image give highlightX = 30.
            this.highlightX = (short) ((GameScreen2.instance.screenWidth - this.keypadImage.getWidth()) / 2);
            this.keypadX = this.highlightX;
            this.highlightY = (short) this.keypadY;
            if (this.keyBoardSheet != null) {
                // the keyboard sheet is a 4 x 3 grid of keys
                this.keypadCells = new Image[4][3];
                for (byte row = 0; row < this.keypadCells.length; row++) {
                    for (byte col = 0; col < this.keypadCells[row].length; col++) {
                        // Each cell is a third of keyBoardW wide and a quarter of the
                        // "numKeyBoardH" value high. With 90 x 80 a cell is 30 x 20, and row 3,
                        // column 2 starts at (60, 60). Integer division drops any leftover pixels
                        // at the right and bottom edges.
                        this.keypadCells[row][col] = Image.createImage(this.keyBoardSheet,
                                this.keyBoardW / 3 * col, this.keyBoardH / 4 * row,
                                this.keyBoardW / 3, this.keyBoardH / 4, 0);
                    }
                }
            }
            if (this.keypadCells != null) {
                this.keypadKeyImages = new Image[12];
                this.keypadKeyImages[0] = this.keypadCells[0][0];
                this.keypadKeyImages[1] = this.keypadCells[0][1];
                this.keypadKeyImages[2] = this.keypadCells[0][2];
                this.keypadKeyImages[3] = this.keypadCells[1][0];
                this.keypadKeyImages[4] = this.keypadCells[1][1];
                this.keypadKeyImages[5] = this.keypadCells[1][2];
                this.keypadKeyImages[6] = this.keypadCells[2][0];
                this.keypadKeyImages[7] = this.keypadCells[2][1];
                this.keypadKeyImages[8] = this.keypadCells[2][2];
                this.keypadKeyImages[9] = this.keypadCells[3][0];
                this.keypadKeyImages[10] = this.keypadCells[3][1];
                this.keypadKeyImages[11] = this.keypadCells[3][2];
            }
            // Cell size comes from cell 0. If the sheet failed to load, keypadKeyImages is null here
            // and this line throws.
            this.keyWidth = (short) this.keypadKeyImages[0].getWidth();
            this.keyHeight = (short) this.keypadKeyImages[0].getHeight();
            // The slices are separate images, so the grid and the full sheet can be released.
            this.keypadCells = null;
            this.keyBoardSheet = null;
        }
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.backgroundNames = TextUtil.getConfigStringArray(this.gameText, "gameBackground");
        this.menuImageNames = TextUtil.getConfigStringArray(this.gameText, "menuImage");
        TextUtil.getConfigValue(this.gameText, "personImage");

        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        this.barImage = TextUtil.loadImage(this.menuImageNames[0]);
        this.barFillImage = TextUtil.loadImage(this.menuImageNames[1]);
        this.statusPositions = TextUtil.readShortTable(this.gameText, "dayMmoneyHp:", "dayMmoneyHpEnd", "=");
        this.savingsDebtPositions = TextUtil.readShortTable(this.gameText, "savingsDebt:", "savingsDebtEnd", "=");
        String footerPath = TextUtil.getConfigStringArray(this.gameText, "downBackground")[0];
        this.mapFooterImage = TextUtil.loadImage(footerPath);
        // destination must be below 8, the size of backgroundImages, and must index an entry of
        // "gameBackground".
        this.backgroundImages[this.destination] = TextUtil.loadImage(this.backgroundNames[this.destination]);
        this.backgroundImages[this.destination].getHeight();
        this.headerImage = TextUtil.loadImage(TextUtil.getConfigValue(this.gameText, "upBackground"));
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        // On these three models the digit strip is kept whole and not sliced, so digitFrames is
        // not rebuilt here.
        if (((Main.phonemodel != null) && (Main.phonemodel.equals("N7370")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("N6101")))
                || ((Main.phonemodel != null) && (Main.phonemodel.equals("N6230I")))) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            // cut the digit strip into 11 separate glyphs
            this.digitFrames = new Image[11];
            // The step between glyphs is digitWidth. Glyph 10 starts at x = 60, so the strip must be
            // at least 66 pixels wide and 7 high.
            for (int index = 0; index < 11; index++)
                this.digitFrames[index] = Image.createImage(this.digitsFont,
                        index * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);

            // Only the sliced glyphs are kept after this.
            this.digitsFont = null;
        }

        // Centers the first menu image across the screen width.
        this.barFillX = (short) ((GameScreen2.instance.screenWidth - this.barImage.getWidth()) / 2);
        this.sliderStop = 0;

        // Every config read in this method must come before this line.
        this.gameText = null;

        // Set last, so a state of 2 means every asset above has been loaded.
        this.state = 2;
    }

    /**
     * Order matters: candidates need goodsImages, goodNames and the price rows before any branch
     * rolls values or fills goods. When a random branch runs, random must already be set. goodNames,
     * goodsImageNames and the price table need at least 10 entries, and marketNames needs 8.
     */
    public final void loadMarket() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        loaded = true;
        this.arrowsPlaced = false;
        this.goodNames = TextUtil.readSectionLines(this.gameText, "goods:", "end", "=");
        this.goodsImageNames = TextUtil.getConfigStringArray(this.gameText, "goodsImage");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.mouseImageNames = TextUtil.getConfigStringArray(this.gameText, "mouse");
        this.businessImagePath = TextUtil.getConfigValue(this.gameText, "businessImage");
        this.buyImageNames = TextUtil.getConfigStringArray(this.gameText, "buyImage");
        this.sellImageNames = TextUtil.getConfigStringArray(this.gameText, "sellImage");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.eventValues = TextUtil.getConfigByteArray(this.gameText, "事件");
        this.marketImagePath = TextUtil.getConfigValue(this.gameText, "marketImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.marketNames = TextUtil.getConfigStringArray(this.gameText, "MarketName");
        // Only the third entry of downBackground is loaded.
        this.footerImage =
                TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.billPath = TextUtil.getConfigValue(this.gameText, "bill");
        this.billImage = TextUtil.loadImage(this.billPath);
        // Only the decoded image is kept after loading.
        this.billPath = null;
        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        this.marketTitleImage = TextUtil.loadImage(this.marketImagePath);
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
                // Frame i starts at x = i * digitWidth, so frame 10 starts at x = 60 and each strip
                // must be at least 66 px wide. A narrower strip makes createImage throw
                // IllegalArgumentException.
                this.digitFramesSmall[i] =
                        Image.createImage(this.digitsFontSmall, i * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
            }
            // The strip reference is dropped once its eleven frames are cut.
            this.digitsFontSmall = null;
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitFramesLarge = new Image[11];
            for (int i = 0; i < 11; i++) {
                this.digitFramesLarge[i] =
                        Image.createImage(this.digitsFontLarge, i * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFontLarge = null;
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames = new Image[11];
            for (int i = 0; i < 11; i++) {
                this.digitFrames[i] =
                        Image.createImage(this.digitsFont, i * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFont = null;
        }
        this.leftArrowImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.rightArrowImage = TextUtil.loadImage(this.mouseImageNames[1]);
        this.businessImage = TextUtil.loadImage(this.businessImagePath);
        this.buyImage0 = TextUtil.loadImage(this.buyImageNames[0]);
        this.sellImage0 = TextUtil.loadImage(this.sellImageNames[0]);
        this.buyImage1 = TextUtil.loadImage(this.buyImageNames[1]);
        this.sellImage1 = TextUtil.loadImage(this.sellImageNames[1]);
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
        this.goods0Prices = tables[0];
        this.goods1Prices = tables[1];
        this.goods2Prices = tables[2];
        this.goods3Prices = tables[3];
        this.goods4Prices = tables[4];
        this.goods5Prices = tables[5];
        this.goods6Prices = tables[6];
        this.goods7Prices = tables[7];
        this.goods8Prices = tables[8];
        this.goods9Prices = tables[9];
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
        if (this.needsReset && day < lastDay) {
            this.slotCount = 0;
            for (int i = 0; i < this.goods.length; i++) {
                this.goods[i] = null;
            }
            // The cast keeps only the low 16 bits, so these values can still be negative. The Math.abs
            // around each modulo below is what keeps the price non-negative.
            this.priceRoll0 = (short) Math.abs(this.random.nextInt());
            this.priceRoll1 = (short) Math.abs(this.random.nextInt());
            this.priceRoll2 = (short) Math.abs(this.random.nextInt());
            this.priceRoll3 = (short) Math.abs(this.random.nextInt());
            this.priceRoll4 = (short) Math.abs(this.random.nextInt());
            this.priceRoll5 = (short) Math.abs(this.random.nextInt());
            this.priceRoll6 = (short) Math.abs(this.random.nextInt());
            this.priceRoll7 = (short) Math.abs(this.random.nextInt());
            this.priceRoll8 = (short) Math.abs(this.random.nextInt());
            this.priceRoll9 = (short) Math.abs(this.random.nextInt());
            // Residues below the lower bound are shifted up by it, not clamped. With bounds 10 and 30, a
            // residue of 4 becomes 14 and a residue of 25 stays 25. The result lies between the bound
            // and the larger of the modulus and twice the bound.
            this.candidates[0].price = Math.abs(this.priceRoll0 % this.goods0Prices[1]);
            if (this.candidates[0].price < this.goods0Prices[0]) {
                this.candidates[0].price += this.goods0Prices[0];
            }
            this.candidates[1].price = Math.abs(this.priceRoll1 % this.goods1Prices[1]);
            if (this.candidates[1].price < this.goods1Prices[0]) {
                this.candidates[1].price += this.goods1Prices[0];
            }
            this.candidates[2].price = Math.abs(this.priceRoll2 % this.goods2Prices[1]);
            if (this.candidates[2].price < this.goods2Prices[0]) {
                this.candidates[2].price += this.goods2Prices[0];
            }
            this.candidates[3].price = Math.abs(this.priceRoll3 % this.goods3Prices[1]);
            if (this.candidates[3].price < this.goods3Prices[0]) {
                this.candidates[3].price += this.goods3Prices[0];
            }
            this.candidates[4].price = Math.abs(this.priceRoll4 % this.goods4Prices[1]);
            if (this.candidates[4].price < this.goods4Prices[0]) {
                this.candidates[4].price += this.goods4Prices[0];
            }
            this.candidates[5].price = Math.abs(this.priceRoll5 % this.goods5Prices[1]);
            if (this.candidates[5].price < this.goods5Prices[0]) {
                this.candidates[5].price += this.goods5Prices[0];
            }
            this.candidates[6].price = Math.abs(this.priceRoll6 % this.goods6Prices[1]);
            if (this.candidates[6].price < this.goods6Prices[0]) {
                this.candidates[6].price += this.goods6Prices[0];
            }
            this.candidates[7].price = Math.abs(this.priceRoll7 % this.goods7Prices[1]);
            if (this.candidates[7].price < this.goods7Prices[0]) {
                this.candidates[7].price += this.goods7Prices[0];
            }
            this.candidates[8].price = Math.abs(this.priceRoll8 % this.goods8Prices[1]);
            if (this.candidates[8].price < this.goods8Prices[0]) {
                this.candidates[8].price += this.goods8Prices[0];
            }
            this.candidates[9].price = Math.abs(this.priceRoll9 % this.goods9Prices[1]);
            if (this.candidates[9].price < this.goods9Prices[0]) {
                this.candidates[9].price += this.goods9Prices[0];
            }
            // Two goods are left out of this market
            this.leftOutA = (byte) Math.abs(this.priceRoll1 % 10);
            // leftOutA is 0 to 9. Values below 6 give leftOutB = leftOutA + 3 (3 to 8); 6 to 9 give leftOutA - 3 (3
            // to 6). For example, 7 gives 4, so the two left-out indices never coincide.
            if (this.leftOutA < 6) {
                this.leftOutB = (byte) (this.leftOutA + 3);
            } else {
                this.leftOutB = (byte) (this.leftOutA - 3);
            }
            // Index i of goods receives candidate i, which is why goods needs at least ten slots.
            for (int i = 0; i < this.candidates.length; i++) {
                if (i != this.leftOutA && i != this.leftOutB) {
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
            this.eventIndex = (byte) Math.abs(this.priceRoll0 % 50);
            this.matchCount = 0;
            if (this.eventIndex != 0 && this.eventIndex != 1) {
                if (this.eventIndex == 2 || this.eventIndex == 3) {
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
                } else if (this.eventIndex == 4 || this.eventIndex == 5) {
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
                } else if (this.eventIndex == 6 || this.eventIndex == 7) {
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
                } else if (this.eventIndex == 8 || this.eventIndex == 9) {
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
                } else if (this.eventIndex == 10 || this.eventIndex == 11) {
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
                } else if (this.eventIndex == 12 || this.eventIndex == 13) {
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
                } else if (this.eventIndex == 14 || this.eventIndex == 15) {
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
                } else if (this.eventIndex == 16 || this.eventIndex == 17) {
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
                } else if (this.eventIndex == 18 || this.eventIndex == 19) {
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
                // eventIndex 0 or 1 targets good 0.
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
            if (this.eventApplied) {
                this.eventApplied = false;
            }
            // Ends at 8, or at 9 when an event good was added back.
            for (int i = 0; i < this.goods.length; i++) {
                if (this.goods[i] != null) {
                    this.slotCount = (byte) (this.slotCount + 1);
                }
            }
            if (this.eventIndex >= 50) {
                this.state = 5;
            } else {
                this.eventLines =
                        TextUtil.readSectionLines(this.gameText, "goodsEvent:", "end", "=");
                this.state = 9;
            }
        } else if (day < lastDay) {
            this.state = 5;
        } else {
            // From day 40 on, all ten candidates are listed, so nothing is left out and no event good
            // needs forcing. Prices are still rerolled with the same bound rule.
            this.slotCount = 10;
            for (int i = 0; i < this.goods.length; i++) {
                this.goods[i] = this.candidates[i];
            }
            this.priceRoll0 = (short) Math.abs(this.random.nextInt());
            this.priceRoll1 = (short) Math.abs(this.random.nextInt());
            this.priceRoll2 = (short) Math.abs(this.random.nextInt());
            this.priceRoll3 = (short) Math.abs(this.random.nextInt());
            this.priceRoll4 = (short) Math.abs(this.random.nextInt());
            this.priceRoll5 = (short) Math.abs(this.random.nextInt());
            this.priceRoll6 = (short) Math.abs(this.random.nextInt());
            this.priceRoll7 = (short) Math.abs(this.random.nextInt());
            this.priceRoll8 = (short) Math.abs(this.random.nextInt());
            this.priceRoll9 = (short) Math.abs(this.random.nextInt());
            this.eventIndex = (byte) Math.abs(this.priceRoll0 % 50);
            this.candidates[0].price = Math.abs(this.priceRoll0 % this.goods0Prices[1]);
            if (this.candidates[0].price < this.goods0Prices[0]) {
                this.candidates[0].price += this.goods0Prices[0];
            }
            this.candidates[1].price = Math.abs(this.priceRoll1 % this.goods1Prices[1]);
            if (this.candidates[1].price < this.goods1Prices[0]) {
                this.candidates[1].price += this.goods1Prices[0];
            }
            this.candidates[2].price = Math.abs(this.priceRoll2 % this.goods2Prices[1]);
            if (this.candidates[2].price < this.goods2Prices[0]) {
                this.candidates[2].price += this.goods2Prices[0];
            }
            this.candidates[3].price = Math.abs(this.priceRoll3 % this.goods3Prices[1]);
            if (this.candidates[3].price < this.goods3Prices[0]) {
                this.candidates[3].price += this.goods3Prices[0];
            }
            this.candidates[4].price = Math.abs(this.priceRoll4 % this.goods4Prices[1]);
            if (this.candidates[4].price < this.goods4Prices[0]) {
                this.candidates[4].price += this.goods4Prices[0];
            }
            this.candidates[5].price = Math.abs(this.priceRoll5 % this.goods5Prices[1]);
            if (this.candidates[5].price < this.goods5Prices[0]) {
                this.candidates[5].price += this.goods5Prices[0];
            }
            this.candidates[6].price = Math.abs(this.priceRoll6 % this.goods6Prices[1]);
            if (this.candidates[6].price < this.goods6Prices[0]) {
                this.candidates[6].price += this.goods6Prices[0];
            }
            this.candidates[7].price = Math.abs(this.priceRoll7 % this.goods7Prices[1]);
            if (this.candidates[7].price < this.goods7Prices[0]) {
                this.candidates[7].price += this.goods7Prices[0];
            }
            this.candidates[8].price = Math.abs(this.priceRoll8 % this.goods8Prices[1]);
            if (this.candidates[8].price < this.goods8Prices[0]) {
                this.candidates[8].price += this.goods8Prices[0];
            }
            this.candidates[9].price = Math.abs(this.priceRoll9 % this.goods9Prices[1]);
            if (this.candidates[9].price < this.goods9Prices[0]) {
                this.candidates[9].price += this.goods9Prices[0];
            }
            if (this.eventIndex >= 50) {
                this.state = 5;
            } else {
                this.eventLines =
                        TextUtil.readSectionLines(this.gameText, "goodsEvent:", "end", "=");
                this.state = 9;
            }
        }
        // destination 0 to 7 picks the market name. Any other value leaves marketName as it was.
        if (this.destination == 0) {
            this.marketName = this.marketNames[0];
        } else if (this.destination == 1) {
            this.marketName = this.marketNames[1];
        } else if (this.destination == 2) {
            this.marketName = this.marketNames[2];
        } else if (this.destination == 3) {
            this.marketName = this.marketNames[3];
        } else if (this.destination == 4) {
            this.marketName = this.marketNames[4];
        } else if (this.destination == 5) {
            this.marketName = this.marketNames[5];
        } else if (this.destination == 6) {
            this.marketName = this.marketNames[6];
        } else if (this.destination == 7) {
            this.marketName = this.marketNames[7];
        }
        // Cursor and animation start over on every load.
        this.selectedGoods = 0;
        this.ownedAmount = 0;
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
        this.stationNames = TextUtil.getConfigStringArray(this.gameText, "MarketName");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        this.subwayTitleImage = TextUtil.loadImage(this.subwayPath);
        // The subway uses entry 1 of downBackground. The hospital, market and bank use entry 2, so
        // the list needs at least three names.
        this.subwayFooterImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[1]);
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
            // Cuts the digit strip into 11 frames, each digitWidth by digitHeight (6 by 7), stepping
            // by digitWidth, so frame 10 starts at x = 60 and needs a strip at least 66 px wide.
            this.digitFrames = new Image[11];
            for (int i = 0; i < 11; ++i) {
                this.digitFrames[i] = Image.createImage(this.digitsFont, i * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
            }
            // Only the cut frames are kept. The whole strip is dropped once every frame has been
            // built from it.
            this.digitsFont = null;
        }
        this.leftArrowImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.rightArrowImage = TextUtil.loadImage(this.mouseImageNames[1]);
        // In the subway, leftArrowX is the full fire image width. The warehouse sets it from the goods
        // image instead.
        this.leftArrowX = (short)this.fireImage.getWidth();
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
        this.treatmentHints = TextUtil.getConfigStringArray(this.gameText, "treatmentHint");
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.footerImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.hospitalTitleImage = TextUtil.loadImage(this.hospitalPath);
        this.hospitalCursorImage = TextUtil.loadImage(this.hospitalMousePath);
        this.treatmentImage = TextUtil.loadImage(this.treatmentPath);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFontSmall = TextUtil.loadImage(this.numImageNames[1]);
            this.digitsFontLarge = TextUtil.loadImage(this.numImageNames[0]);
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames = new Image[11];
            for (int i = 0; i < 11; ++i) {
                this.digitFrames[i] = Image.createImage(this.digitsFont, i * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
            }
            this.digitsFont = null;
        }
        this.state = 6;
    }

    public final void loadWarehouseScene() {
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.releaseCommonImages();
        // These resets keep a fresh warehouse from showing the previous visit's selection or count.
        this.arrowsPlaced = false;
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
        this.multiplyImage = TextUtil.loadImage("/game/multiply.ps");
        this.footerImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.warehouseTitleImage = TextUtil.loadImage(this.warehousePath);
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
        this.leftArrowImage = TextUtil.loadImage(this.mouseImageNames[0]);
        this.rightArrowImage = TextUtil.loadImage(this.mouseImageNames[1]);
        // Both sizes come from the first goods image. For a 24 px wide image, leftArrowX = 12 and
        // rightArrowX = 120.
        this.leftArrowX = (short)(this.goodsImages[0].getWidth() / 2);
        this.rightArrowX = (short)(this.goodsImages[0].getWidth() * 5);
        // Counts only the non-null slots. goodsCount was reset to 0 above, so loading the
        // warehouse again does not add to the old count.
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
            this.digitFrames = new Image[11];
            int n2 = 0;
            while (n2 < 11) {
                this.digitFrames[n2] = Image.createImage(this.digitsFont, n2 * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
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
        this.bankSavingsDebtPositions = TextUtil.readShortTable(this.gameText, "bankSavingsDebt:", "bankSavingsDebtEnd", "=");
        String savingsPath = TextUtil.getConfigValue(this.gameText, "savingsImage");
        String debtPath = TextUtil.getConfigValue(this.gameText, "debtImage");
        this.savingsImage = TextUtil.loadImage(savingsPath);
        this.debtImage = TextUtil.loadImage(debtPath);
        this.accessStrings = TextUtil.getConfigStringArray(this.gameText, "accessStr");
        this.cursorImage = TextUtil.loadImage("/game/cursor.ps");
        this.footerImage = TextUtil.loadImage(TextUtil.getConfigStringArray(this.gameText, "downBackground")[2]);
        this.bankTitleImage = TextUtil.loadImage(this.bankPath);
        this.takeImage = TextUtil.loadImage(this.takePath);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        this.moneyImage = TextUtil.loadImage(this.moneyImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames[n] = Image.createImage(this.digitsFont, n * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
                ++n;
            }
            this.digitsFont = null;
        }
        // Screens 128 px wide or narrower fit one return-button height above the take icon. Other
        // screens leave room for two. With a 208 px screen, a 20 px return image and a 16 px icon:
        // N6230I/N5500 get 208 - 40 - 16 + 2 = 154, and other models get 208 - 40 + 5 - 16 + 2 =
        // 159. The short cast needs a result within short range.
        if (GameScreen2.instance.screenWidth <= 128) {
            this.barY = (short)(GameScreen2.instance.screenHeight - this.returnImage.getHeight() - this.takeImage.getHeight());
        } else if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")
                || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
            this.barY = (short)(GameScreen2.instance.screenHeight - 2 * this.returnImage.getHeight() - this.takeImage.getHeight() + 2);
        } else {
            this.barY = (short)(GameScreen2.instance.screenHeight - 2 * this.returnImage.getHeight() + 5 - this.takeImage.getHeight() + 2);
        }
        this.gameText = null;
        this.state = 8;
    }

    public final void loadGameOverScene() {
        // Unlike the scene loaders above, this one does not call releaseCommonImages first. Fields
        // from the previous scene stay set unless they are overwritten here.
        this.gameText = TextUtil.readTextFile("/txt/game.txt");
        this.gameEndText = TextUtil.readTextFile("/txt/gameEnd.txt");
        this.gameOverImageNames = TextUtil.getConfigStringArray(this.gameEndText, "gameOver");
        this.fireImagePath = TextUtil.getConfigValue(this.gameText, "fireImage");
        this.returnImagePath = TextUtil.getConfigValue(this.gameText, "returnImage");
        this.moneyImagePath = TextUtil.getConfigValue(this.gameText, "moneyImage");
        this.gameOverText = TextUtil.extractBetween(this.gameEndText, "over:", "end");
        this.numImageNames = TextUtil.getConfigStringArray(this.gameText, "numImage");
        // Lines are wrapped to 5 px less than the screen width. For a 176 px screen that is 171
        // px. The unwrapped text is dropped right after.
        this.gameOverLines = TextUtil.splitAndWrap(this.gameOverText, "\r\n", GameScreen2.instance.screenWidth - 5);
        this.gameOverText = null;
        this.gameOverImages = new Image[2];
        // gameOver must list at least two image names, one for each slot.
        this.gameOverImages[0] = TextUtil.loadImage(this.gameOverImageNames[0]);
        this.gameOverImages[1] = TextUtil.loadImage(this.gameOverImageNames[1]);
        this.fireImage = TextUtil.loadImage(this.fireImagePath);
        this.returnImage = TextUtil.loadImage(this.returnImagePath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames[n] = Image.createImage(this.digitsFont, n * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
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
        this.victoryLines = TextUtil.splitAndWrap(this.victoryText, "\r\n", GameScreen2.instance.screenWidth - 5);
        this.victoryText = null;
        this.victoryImage = TextUtil.loadImage(this.gameEndPath);
        if (Main.phonemodel != null && Main.phonemodel.equals("N7370")
                || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
        } else {
            this.digitsFont = TextUtil.loadImage(this.numImageNames[2]);
            this.digitFrames = new Image[11];
            int n = 0;
            while (n < 11) {
                this.digitFrames[n] = Image.createImage(this.digitsFont, n * this.digitWidth, 0, this.digitWidth, this.digitHeight, 0);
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
        this.digitFramesLarge = null;
        this.digitFramesSmall = null;
        this.digitFrames = null;
        this.moneyImagePath = null;
        this.backgroundNames = null;
        this.menuImageNames = null;
        this.moneyImage = null;
        this.barImage = null;
        this.barFillImage = null;
        this.mapFooterImage = null;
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
        this.digitFramesLarge = null;
        this.digitFramesSmall = null;
        this.digitFrames = null;
        this.gameEndText = null;
        this.gameEndPath = null;
        this.fireImagePath = null;
        this.returnImagePath = null;
        this.moneyImagePath = null;
        this.victoryImage = null;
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
        this.digitFramesLarge = null;
        this.digitFramesSmall = null;
        this.digitFrames = null;
        this.gameEndText = null;
        this.gameOverImageNames = null;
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
                // Up and down both flip selling, so state 5 offers exactly two choices here.
                if (state == 5) {
                    if (selling) {
                        selling = false;
                        return;
                    }
                    selling = true;
                    return;
                } 
                // Up and down switch between the two purchase choices. They are ignored while an entry or
                // a confirmation is open, so the open one cannot change under the player.
                if (state == 6) {
                    if (hospitalInput || healAllConfirm) return;
                    if (healAll) {
                        healAll = false;
                        return;
                    }
                    healAll = true;
                    return;
                } 
                if (state == 7) return;
                if (state == 8) {
                    // State 8 moves a bar over three rows, with bankAction running 0 to 2 and barY stepping
                    // by a third of takeImage's height. This combined test is passed while typing an amount
                    // or on a screen 128 pixels wide or less.
                    if (bankInput || GameScreen2.instance.screenWidth <= 128) {
                        // Only a narrow screen that is not in amount entry moves the bar here. While an amount
                        // is being typed the arrow keys do nothing.
                        if (bankInput || GameScreen2.instance.screenWidth > 128) return;
                        // Narrow layout: the rows sit from screenHeight - returnImage height - takeImage
                        // height downward. With a height of 160, an image height of 20 and an icon height of
                        // 60, the rows are at 80, 100 and 120, and up from 80 wraps to 120.
                        if (barY <= (short)(GameScreen2.instance.screenHeight - returnImage.getHeight() - takeImage.getHeight())) {
                            barY = (short)(GameScreen2.instance.screenHeight - returnImage.getHeight() - takeImage.getHeight() / 3);
                            bankAction = 2;
                            return;
                        }
                        barY -= takeImage.getHeight() / 3;
                        bankAction--;
                        return;
                    }
                    // These model strings place the rows 5 pixels higher than the general wide layout. The
                    // wrap limits carry a few pixels of slack so that a row position still matches them.
                    if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        if (barY <= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() + 3) {
                            barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() / 3 + 2);
                            bankAction = 2;
                            return;
                        }
                        barY -= takeImage.getHeight() / 3;
                        bankAction--;
                        return;
                    }
                    if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                        if (barY <= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() + 3) {
                            barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() / 3 + 2);
                            bankAction = 2;
                            return;
                        }
                        barY -= takeImage.getHeight() / 3;
                        bankAction--;
                        return;
                    }
                    // General wide layout: with a height of 320, an image height of 20 and an icon height of
                    // 60, the rows are at 227, 247 and 267. The top row matches the test value of 228, so up
                    // from the top wraps to 267.
                    if (barY <= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) + 5 - takeImage.getHeight() + 3) {
                        barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) + 5 - takeImage.getHeight() / 3 + 2);
                        bankAction = 2;
                        return;
                    }
                    barY -= takeImage.getHeight() / 3;
                    bankAction--;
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
                    if (selling) {
                        selling = false;
                        return;
                    }
                    selling = true;
                    return;
                } 
                if (state == 6) {
                    if (hospitalInput || healAllConfirm) return;
                    if (healAll) {
                        healAll = false;
                        return;
                    }
                    healAll = true;
                    return;
                } 
                if (state == 7) return;
                if (state == 8) {
                    if (!bankInput && GameScreen2.instance.screenWidth > 128) {
                        if (!bankInput) {
                            if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                                if (barY >= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - (takeImage.getHeight() / 3 << 1) + 3) {
                                    barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() + 2);
                                    bankAction = 0;
                                    return;
                                }
                                barY += takeImage.getHeight() / 3;
                                bankAction++;
                                return;
                            }
                            if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                                if (barY >= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - (takeImage.getHeight() / 3 << 1) + 3) {
                                    barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) - takeImage.getHeight() + 2);
                                    bankAction = 0;
                                    return;
                                }
                                barY += takeImage.getHeight() / 3;
                                bankAction++;
                                return;
                            }
                            // The down test for the same numbers is 248. Rows 227 and 247 step down by 20, and
                            // 267 wraps to 227 with bankAction 0.
                            if (barY >= GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) + 5 - (takeImage.getHeight() / 3 << 1) + 3) {
                                barY = (short)(GameScreen2.instance.screenHeight - (returnImage.getHeight() << 1) + 5 - takeImage.getHeight() + 2);
                                bankAction = 0;
                                return;
                            } 
                            barY += takeImage.getHeight() / 3;
                            bankAction++;
                            return;
                        } 
                    } else {
                        // Narrow layout, down key: wraps from the bottom row (screenHeight - returnImage
                        // height - a third of the icon height) to the top row.
                        if (!bankInput && GameScreen2.instance.screenWidth <= 128) {
                            if (barY >= GameScreen2.instance.screenHeight - returnImage.getHeight() - takeImage.getHeight() / 3) {
                                barY = (short)(GameScreen2.instance.screenHeight - returnImage.getHeight() - takeImage.getHeight());
                                bankAction = 0;
                                return;
                            }
                            barY += takeImage.getHeight() / 3;
                            bankAction++;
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
                // The slider has six stops, each barImage width / 6 apart, starting from the centred left
                // edge. With a screen width of 240 and an image width of 180, the stops are 30, 60 and so
                // on up to 180, and left from 30 wraps to 180 with sliderStop 5.
                if (barFillX > (GameScreen2.instance.screenWidth - barImage.getWidth()) / 2) {
                    barFillX = (short)(barFillX - barImage.getWidth() / 6);
                    sliderStop--;
                    return;
                }
                barFillX = (short)((GameScreen2.instance.screenWidth - barImage.getWidth()) / 2 + barImage.getWidth() / 6 * 5);
                sliderStop = 5;
                return;
            }
            if (state == 3) {
                if (menuCursor == 1) {
                    // Flipping musicOff to true stops the music and drops the player. Flipping it to
                    // false loads MusicData.musicFile into a new player and starts it. As a result, true
                    // means the music is off.
                    if (musicOff = !musicOff) {
                        if (MusicData.player != null) {
                            MusicData.player.stop();
                            MusicData.player.release();
                            MusicData.player = null;
                            return;
                        }
                    } else if ((MusicData.player = new MidiPlayer()) != null) {
                        MusicData.player.load(MusicData.musicFile);
                        MusicData.player.play();
                        return;
                    }
                }
            } else if (state == 4) {
                if (destination > 0) {
                    destination--;
                    return;
                }
                if (destination <= 0) {
                    destination = 7;
                    return;
                }
            } else if (state == 5) {
                // When not typing, left cycles through the slots and wraps to slotCount - 1. ownedAmount
                // restarts at 0 for the newly chosen slot.
                if (!tradeInput) {
                    if (selectedGoods > 0) {
                        selectedGoods--;
                        ownedAmount = 0;
                        return;
                    }
                    if (selectedGoods <= 0) {
                        selectedGoods = (byte)(slotCount - 1);
                        ownedAmount = 0;
                        return;
                    }
                } else {
                    // Deletes the last digit, then rebuilds inputText from the digits still counted.
                    // For example, [1,0,5,0] with a count of 3 becomes [1,0,0,0] and the text "10".
                    if (tradeInput && !clearPending && digitCount > 0) {
                        if (digitCount == 1) {
                            digits[0] = 0;
                            digitCount--;
                            lastDigit = 11;
                        } else if (digitCount == 2) {
                            digits[1] = 0;
                            digitCount--;
                            lastDigit = 11;
                        } else if (digitCount == 3) {
                            digits[2] = 0;
                            digitCount--;
                            lastDigit = 11;
                        } else if (digitCount == 4) {
                            digits[3] = 0;
                            digitCount--;
                            lastDigit = 11;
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
                if (hospitalInput && digitCount > 0) {
                    if (digitCount == 1) {
                        digits[0] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 2) {
                        digits[1] = 0;
                        digitCount--;
                        lastDigit = 11;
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
                if (bankInput && digitCount > 0) {
                    if (digitCount == 1) {
                        digits[0] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 2) {
                        digits[1] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 3) {
                        digits[2] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 4) {
                        digits[3] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 5) {
                        digits[4] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 5) {
                        digits[4] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 6) {
                        digits[5] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 7) {
                        digits[6] = 0;
                        digitCount--;
                        lastDigit = 11;
                    } else if (digitCount == 8) {
                        digits[7] = 0;
                        digitCount--;
                        lastDigit = 11;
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
                    // Right from the last stop wraps back to the centred left edge with sliderStop 0. barFillX
                    // and sliderStop must move together, because select reads only sliderStop.
                    if (barFillX < (GameScreen2.instance.screenWidth - barImage.getWidth()) / 2 + barImage.getWidth() / 6 * 5) {
                        barFillX = (short)(barFillX + barImage.getWidth() / 6);
                        sliderStop++;
                        return;
                    }
                    barFillX = (short)((GameScreen2.instance.screenWidth - barImage.getWidth()) / 2);
                    sliderStop = 0;
                    return;
                }
                if (state == 3) {
                    if (menuCursor == 1) {
                        // Same flag toggle as the left key. On this path the existing player is released but
                        // the reference is kept.
                        if (musicOff = !musicOff) {
                            if (MusicData.player != null) {
                                MusicData.player.release();
                                return;
                            }
                        } else if ((MusicData.player = new MidiPlayer()) != null) {
                            MusicData.player.load(MusicData.musicFile);
                            MusicData.player.play();
                            return;
                        }
                    }
                } else if (state == 4) {
                    if (destination < 7) {
                        destination++;
                        return;
                    }
                    if (destination >= 7) {
                        destination = 0;
                        return;
                    }
                } else if (state == 5) {
                    if (!tradeInput) {
                        if (selectedGoods < slotCount - 1) {
                            selectedGoods++;
                            ownedAmount = 0;
                            return;
                        }
                        if (selectedGoods >= slotCount - 1) {
                            selectedGoods = 0;
                            ownedAmount = 0;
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
                    if (sliderStop == 0) {
                        nextState = 1;
                        needsReset = true;
                        subwayOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (sliderStop == 1) {
                        nextState = 2;
                        marketOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (sliderStop == 2) {
                        nextState = 3;
                        hospitalOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (sliderStop == 3) {
                        nextState = 4;
                        bankOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (sliderStop == 4) {
                        nextState = 5;
                        warehouseOpened = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (sliderStop == 5) {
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
                        staffLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", GameScreen2.instance.screenWidth);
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
                    // The day stops at 40. Each advance adds 10% to debt and 1% to savings using
                    // integer division. For example, 5000 becomes 5500 and 12345 becomes 12468, while
                    // savings below 100 never grow.
                    if (day < lastDay) {
                        day++;
                        debt += debt / 10;
                        savings += savings / 100;
                    }
                    nextState = 0;
                    needsReset = true;
                    state = 1;
                    new SceneThread(this);
                    return;
                } else if (state == 5) {
                    commitInput();
                    highlightedKey = 12;
                    return;
                } else if (state == 6) {
                    // The first press opens the typed entry when healAll is false, or the buy-maximum
                    // confirmation when healAll is true. The second press commits whichever one is open.
                    if (!healAll && !hospitalInput) {
                        hospitalInput = true;
                        return;
                    }
                    if (healAll && !healAllConfirm) {
                        healAllConfirm = true;
                        return;
                    }
                    if (hospitalInput) {
                        // maxHeal is the room left below 100 units. With health 70, maxHeal is 30, so
                        // typing 12 costs 12 * 3000 = 36000 and raises health to 82. Because the amount
                        // may not exceed maxHeal, the byte sum stays at or below 100.
                        maxHeal = (byte)(100 - health);
                        // A failed check leaves the entry open with its digits, so the player can delete
                        // digits or cancel with the right soft key.
                        if (inputText != "" && Integer.parseInt(inputText) <= maxHeal && money >= Integer.parseInt(inputText) * healCostPerPoint) {
                            money -= Integer.parseInt(inputText) * healCostPerPoint;
                            health = (byte)(health + Integer.parseInt(inputText));
                            digitCount = 0;
                            inputText = "";
                            hospitalInput = false;
                            highlightedKey = 12;
                            return;
                        }
                    } else if (healAllConfirm) {
                        // Buying the maximum costs maxHeal * healCostPerPoint: with health 70 that is 30 *
                        // 3000 = 90000. If money is short, only the notEnoughMoney flag is set, and it is cleared by
                        // the cancel key.
                        maxHeal = (byte)(100 - health);
                        if (money >= maxHeal * healCostPerPoint) {
                            money -= maxHeal * healCostPerPoint;
                            health = (byte)(health + maxHeal);
                            digitCount = 0;
                            inputText = "";
                            healAllConfirm = false;
                            highlightedKey = 12;
                            return;
                        }
                        notEnoughMoney = true;
                        return;
                    }
                } else if (state == 8) {
                    // The first select only opens amount entry. The committed action then depends on the
                    // highlighted row: bankAction 0 moves money into savings, 1 moves savings back into
                    // money, and 2 pays debt from money.
                    if (!bankInput) {
                        bankInput = true;
                        return;
                    }
                    if (bankInput) {
                        if (inputText != "" && bankAction == 0 && Integer.parseInt(inputText) <= money) {
                            savings += Integer.parseInt(inputText);
                            money -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            bankInput = false;
                            highlightedKey = 12;
                            return;
                        }
                        if (inputText != "" && bankAction == 1 && Integer.parseInt(inputText) <= savings) {
                            money += Integer.parseInt(inputText);
                            savings -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            bankInput = false;
                            highlightedKey = 12;
                            return;
                        }
                        // The payment is capped by both the cash on hand and debt, so neither value can go
                        // below zero through this path.
                        if (inputText != "" && bankAction == 2 && 
                            Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debt) {
                            debt -= Integer.parseInt(inputText);
                            money -= Integer.parseInt(inputText);
                            digitCount = 0;
                            inputText = "";
                            bankInput = false;
                            highlightedKey = 12;
                            return;
                        }
                    }
                } else if (state == 12) {
                    state = 2;
                    // staffLines is kept only when the phone model string matches the one checked here.
                    // Otherwise it is dropped.
                    if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                        staffLines = null;
                        return;
                    } 
                } 
            } else { 
                if (action == KeyMap.keySoftLeft) { 
                    if (state == 2) {
                        if (sliderStop == 0) {
                            nextState = 1;
                            needsReset = true;
                            subwayOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 1) {
                            nextState = 2;
                            marketOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 2) {
                            nextState = 3;
                            hospitalOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 3) {
                            nextState = 4;
                            bankOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 4) {
                            nextState = 5;
                            warehouseOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 5) {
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
                            staffLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", GameScreen2.instance.screenWidth);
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
                        if (day < lastDay) {
                            day++;
                            debt += debt / 10;
                            savings += savings / 100;
                        }
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    } else if (state == 5) {
                        commitInput();
                        highlightedKey = 12;
                        return;
                    } else if (state == 6) {
                        if (!healAll && !hospitalInput) {
                            hospitalInput = true;
                            return;
                        }
                        if (healAll && !healAllConfirm) {
                            healAllConfirm = true;
                            return;
                        }
                        if (hospitalInput) {
                            maxHeal = (byte)(100 - health);
                            if (inputText != "" && Integer.parseInt(inputText) <= maxHeal && money >= Integer.parseInt(inputText) * healCostPerPoint) {
                                money -= Integer.parseInt(inputText) * healCostPerPoint;
                                health = (byte)(health + Integer.parseInt(inputText));
                                digitCount = 0;
                                inputText = "";
                                hospitalInput = false;
                                highlightedKey = 12;
                                return;
                            }
                        } else if (healAllConfirm) {
                            maxHeal = (byte)(100 - health);
                            if (money >= maxHeal * healCostPerPoint) {
                                money -= maxHeal * healCostPerPoint;
                                health = (byte)(health + maxHeal);
                                digitCount = 0;
                                inputText = "";
                                healAllConfirm = false;
                                highlightedKey = 12;
                                return;
                            }
                            notEnoughMoney = true;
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
                        if (!bankInput) {
                            bankInput = true;
                            return;
                        }
                        if (bankInput) {
                            if (inputText != "" && bankAction == 0 && Integer.parseInt(inputText) <= money) {
                                savings += Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
                                return;
                            }
                            if (inputText != "" && bankAction == 1 && Integer.parseInt(inputText) <= savings) {
                                money += Integer.parseInt(inputText);
                                savings -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
                                return;
                            }
                            if (inputText != "" && bankAction == 2 && 
                                Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debt) {
                                debt -= Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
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
                                staffLines = null;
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
                            if (day < lastDay) {
                                day++;
                                debt += debt / 10;
                                savings += savings / 100;
                            }
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (state == 5) {
                            // Below day 40 this leaves state 5 with needsReset false. That differs from the
                            // day-advance path in state 4, which sets it to true.
                            if (!tradeInput && day < lastDay) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            if (!tradeInput && day >= lastDay) {
                                // Ending at day 40. If any slot is still filled, a message is shown and the game
                                // goes on. Otherwise debt is taken from money, which may drive it negative.
                                if (0 < slots.length) {
                                    if (holds(null)) {
                                        if (Main.phonemodel != null && (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6"))) {
                                            message = "請出售全部貨物";
                                            return;
                                        } 
                                        message = "請出售全部貨物,回家結婚啦";
                                        return;
                                    } 
                                    money -= debt;
                                    RecordEnumeration recordEnumeration = ScoreStore.enumerateRecords();
                                    recordCount = (byte)recordEnumeration.numRecords();
                                    // Once enough records exist, nextState 6 is reached only by beating highScore.
                                    // With fewer records, any non-negative money leads to 6. For example, money
                                    // 50000 with debt 60000 leaves -10000, so the next state is 7.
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
                            tradeInput = false;
                            digitCount = 0;
                            inputText = "";
                            highlightedKey = 12;
                            return;
                        }
                        // Cancel closes an open typed entry, or else an open confirmation (clearing notEnoughMoney).
                        // Only when neither is open does it leave for page 0.
                        if (state == 6) {
                            if (hospitalInput) {
                                hospitalInput = false;
                                digitCount = 0;
                                inputText = "";
                                highlightedKey = 12;
                                return;
                            }
                            if (healAllConfirm) {
                                healAllConfirm = false;
                                notEnoughMoney = false;
                                return;
                            }
                            if (!hospitalInput || !healAllConfirm) {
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
                            // bankAction to 0.
                            if (bankInput) {
                                bankInput = false;
                                digitCount = 0;
                                inputText = "";
                                highlightedKey = 12;
                                return;
                            }
                            if (!bankInput) {
                                bankAction = 0;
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
                                staffLines = null;
                                return;
                            } 
                        } 
                    } 
                } else if (action == 48) {
                    // In state 5 the entry holds at most four digits, so the largest amount is 9999. Action
                    // 48 stands for '0', and each following action code up to 57 stores action - 48 as the
                    // digit.
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 0;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 0;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 0;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 0;
                        } 
                        // A 0 typed as the first digit is appended to inputText but does not advance
                        // digitCount, so the next key overwrites digits[0]. The text then reads like "05",
                        // which Integer.parseInt still reads as 5. Every digit branch below follows this same
                        // rule.
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 0;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 0;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 0;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 0;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 0;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 0;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 0;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 0;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 0;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 0;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 49) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 1;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 1;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 1;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 1;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 1;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 1;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 1;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 1;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 1;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 1;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 1;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 1;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 50) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 2;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 2;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 2;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 2;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 2;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 2;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 2;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 2;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 2;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 2;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 2;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 2;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 51) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 3;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 3;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 3;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 3;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 3;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 3;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 3;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 3;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 3;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 3;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 3;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 3;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 52) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 4;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 4;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 4;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 4;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 4;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 4;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 4;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 4;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 4;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 4;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 4;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 4;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 53) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 5;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 5;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 5;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 5;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 5;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 5;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 5;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 5;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 5;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 5;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 5;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 5;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 54) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 6;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 6;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 6;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 6;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 6;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 6;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 6;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 6;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 6;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 6;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 6;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 6;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 55) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 7;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 7;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 7;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 7;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 7;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 7;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 7;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 7;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 7;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 7;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 7;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 7;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 56) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 8;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 8;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 8;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 8;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 8;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 8;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 8;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 8;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 8;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 8;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 8;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 8;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 57) {
                    if (state == 5 && tradeInput && digitCount < 4) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 9;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 9;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 9;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 8 && bankInput && digitCount < 8) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 9;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 9;
                        } else if (digitCount == 2) {
                            digits[2] = lastDigit = 9;
                        } else if (digitCount == 3) {
                            digits[3] = lastDigit = 9;
                        } else if (digitCount == 4) {
                            digits[4] = lastDigit = 9;
                        } else if (digitCount == 5) {
                            digits[5] = lastDigit = 9;
                        } else if (digitCount == 6) {
                            digits[6] = lastDigit = 9;
                        } else if (digitCount == 7) {
                            digits[7] = lastDigit = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } else if (state == 6 && digitCount < 2) {
                        if (digitCount == 0) {
                            digits[0] = lastDigit = 9;
                        } else if (digitCount == 1) {
                            digits[1] = lastDigit = 9;
                        } 
                        inputText += "" + digits[digitCount];
                        if ((digitCount != 0 || digits[digitCount] != 0))
                            digitCount++; 
                    } 
                } else if (action == 35) {
                    // '#' repeats the right soft key's transitions. Unlike that key, it leaves highlightedKey unchanged
                    // and does not reset the record store in states 10 and 11.
                    if (state != 2) {
                        if (state == 3) {
                            state = 2;
                            return;
                        }
                        if (state == 4) {
                            if (day < lastDay) {
                                day++;
                                debt += debt / 10;
                                savings += savings / 100;
                            }
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (state == 5) {
                            if (!tradeInput && day < lastDay) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            if (!tradeInput && day >= lastDay) {
                                if (0 < slots.length) {
                                    if (holds(null)) {
                                        if (Main.phonemodel != null && (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6"))) {
                                            message = "请出售全部货物";
                                            return;
                                        } 
                                        message = "请出售全部货物,回家结婚啦";
                                        return;
                                    } 
                                    money -= debt;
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
                            tradeInput = false;
                            digitCount = 0;
                            inputText = "";
                            return;
                        }
                        if (state == 6) {
                            if (hospitalInput) {
                                hospitalInput = false;
                                digitCount = 0;
                                inputText = "";
                                return;
                            }
                            if (healAllConfirm) {
                                healAllConfirm = false;
                                notEnoughMoney = false;
                                return;
                            }
                            if (!hospitalInput || !healAllConfirm) {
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
                            if (bankInput) {
                                bankInput = false;
                                digitCount = 0;
                                inputText = "";
                                return;
                            }
                            if (!bankInput) {
                                bankAction = 0;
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
                                staffLines = null;
                                return;
                            } 
                        } 
                    } 
                } else if (action == 42) {
                    // '*' repeats select. Here, menu entry 4 returns to the main menu instead of opening
                    // ShopPage.
                    if (state == 2) {
                        if (sliderStop == 0) {
                            nextState = 1;
                            needsReset = true;
                            subwayOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 1) {
                            nextState = 2;
                            marketOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 2) {
                            nextState = 3;
                            hospitalOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 3) {
                            nextState = 4;
                            bankOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 4) {
                            nextState = 5;
                            warehouseOpened = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                        if (sliderStop == 5) {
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
                            staffLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", GameScreen2.instance.screenWidth);
                            state = 12;
                            return;
                        }
                        if (menuCursor == 4) {
                            Main.self.showMenu();
                            return;
                        }
                    } else {
                        if (state == 4) {
                            if (day < lastDay) {
                                day++;
                                debt += debt / 10;
                                savings += savings / 100;
                            } 
                            nextState = 0;
                            needsReset = true;
                            state = 1;
                            new SceneThread(this);
                            return;
                        } 
                        // Unlike select and the left soft key, this path does not set highlightedKey to 12 after
                        // committing.
                        if (state == 5) {
                            commitInput();
                            return;
                        } 
                        if (state == 6) {
                            if (!healAll && !hospitalInput) {
                                hospitalInput = true;
                                return;
                            } 
                            if (healAll && !healAllConfirm) {
                                healAllConfirm = true;
                                return;
                            } 
                            if (hospitalInput) {
                                maxHeal = (byte)(100 - health);
                                if (inputText != "" && Integer.parseInt(inputText) <= maxHeal && 
                                    money >= Integer.parseInt(inputText) * healCostPerPoint) {
                                    money -= Integer.parseInt(inputText) * healCostPerPoint;
                                    health = (byte)(health + Integer.parseInt(inputText));
                                    digitCount = 0;
                                    inputText = "";
                                    hospitalInput = false;
                                    return;
                                } 
                            } else if (healAllConfirm) {
                                maxHeal = (byte)(100 - health);
                                if (money >= maxHeal * healCostPerPoint) {
                                    money -= maxHeal * healCostPerPoint;
                                    health = (byte)(health + maxHeal);
                                    digitCount = 0;
                                    inputText = "";
                                    healAllConfirm = false;
                                    return;
                                } 
                                notEnoughMoney = true;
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
                            if (!bankInput) {
                                bankInput = true;
                                return;
                            } 
                            if (bankInput) {
                                if (inputText != "" && bankAction == 0 && 
                                    Integer.parseInt(inputText) <= money) {
                                    savings += Integer.parseInt(inputText);
                                    money -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    bankInput = false;
                                    return;
                                } 
                                if (inputText != "" && bankAction == 1 && 
                                    Integer.parseInt(inputText) <= savings) {
                                    money += Integer.parseInt(inputText);
                                    savings -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    bankInput = false;
                                    return;
                                } 
                                if (inputText != "" && bankAction == 2 && Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debt) {
                                    debt -= Integer.parseInt(inputText);
                                    money -= Integer.parseInt(inputText);
                                    digitCount = 0;
                                    inputText = "";
                                    bankInput = false;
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
                                staffLines = null;
                                return;
                            } 
                        }  
                    }  
                }  
            }  
        } 
    }

    public final void handlePointer(int x, int y) {
        // Motorola devices report the soft keys mirrored, so shift taps near the edges
        if (Main.isMOTO) {
            // fireImage must be loaded before any tap arrives. Its width and height define every
            // soft-key hit area in this method.
            if (x <= fireImage.getWidth()) {
                // The shift is screenWidth minus three Chinese character widths. On a 176-pixel screen
                // with 12-pixel characters it is 140, so a tap at x=10 is handled as x=150. A tap near the
                // right edge moves left by the same amount.
                x += GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 3;
            } else if (x >= GameScreen2.instance.screenWidth - fireImage.getWidth()) {
                x -= GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 3;
            }
        }
        // States 2 and 3 ignore taps.
        if (state != 2) {
            if (state == 12) {
                // In state 12 only the bottom-right corner counts. That area is two character widths wide
                // and one font line high, and a tap there returns to state 2.
                if (x > GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1)
                        && y > GameScreen2.instance.screenHeight - TextUtil.fontHeight) {
                    state = 2;
                    return;
                }
            } else if (state != 3) {
                if (state == 9) {
                    // The left-corner tap has already been shifted right above, so on MOTO the right band is
                    // tested for the same soft key.
                    if (Main.isMOTO) {
                        if (x > GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 3
                                && y > GameScreen2.instance.screenHeight - TextUtil.fontHeight) {
                            state = 5;
                            return;
                        }
                    } else if (x > 0 && x < TextUtil.chineseCharWidth * 3
                            && y > GameScreen2.instance.screenHeight - TextUtil.fontHeight) {
                        state = 5;
                        return;
                    }
                } else if (state == 4) {
                    // Both soft keys on this screen advance the day and leave in the same way.
                    if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        // advance one day: debt grows by 10%, savings by 1%
                        if (day < lastDay) {
                            day++;
                            // Integer division: a debt of 5500 becomes 6050, and savings of 5500 become 5555. A
                            // debt under 10 or savings under 100 stop growing. From day 40 on the tap still
                            // leaves the screen, but no day passes and no interest is added.
                            debt += debt / 10;
                            savings += savings / 100;
                        }
                        // Every screen change here follows the same order. nextState names the target, state
                        // becomes 1, and only then is a SceneThread created with this screen.
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                    if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        if (day < lastDay) {
                            day++;
                            debt += debt / 10;
                            savings += savings / 100;
                        }
                        nextState = 0;
                        needsReset = true;
                        state = 1;
                        new SceneThread(this);
                        return;
                    }
                } else if (state == 5) {
                    // keypad of 3 columns by 4 rows: keys 0-8 enter 1-9, key 9 deletes, key 10 enters 0
                    if (x > keypadX && x < keypadX + keyWidth && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 0;
                        highlightX = keypadX;
                        highlightY = (short) keypadY;
                        // Trade entry stops at four digits, so 9999 is the most it can hold. Hospital entry
                        // stops at two and bank entry at eight, so digits needs at least eight slots when the
                        // bank screen is used.
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 1;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 1;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 1;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 1;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            // A zero typed as the first digit is appended to inputText but does not advance
                            // digitCount, so the next key overwrites digits[0]. Any other digit, or a zero after
                            // the first, adds one to the count. The same rule holds in every copy of this step
                            // below.
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 1;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) keypadY;
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 2;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 2;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 2;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 2;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 2;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) keypadY;
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 3;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 3;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 3;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 3;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 3;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 4;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 4;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 4;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 4;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 4;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 5;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 5;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 5;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 5;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 5;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 6;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 6;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 6;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 6;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 6;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 7;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 7;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 7;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 7;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 7;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 8;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 8;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 8;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 8;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 8;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 9;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 9;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 9;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 9;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 9;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight * 3);
                        if (!tradeInput) {
                            // outside input mode this key cycles through the pages
                            if (selectedGoods > 0) {
                                selectedGoods--;
                                ownedAmount = 0;
                                return;
                            }
                            if (selectedGoods <= 0) {
                                selectedGoods = (byte) (slotCount - 1);
                                ownedAmount = 0;
                                return;
                            }
                        } else {
                            // Delete clears the last filled slot, moves digitCount back one, and rebuilds
                            // inputText from the digits array. lastDigit goes back to its initial 11. This path
                            // is skipped while clearPending is set.
                            if (tradeInput && !clearPending && digitCount > 0) {
                                if (digitCount == 1) {
                                    digits[0] = 0;
                                    digitCount--;
                                    lastDigit = 11;
                                } else if (digitCount == 2) {
                                    digits[1] = 0;
                                    digitCount--;
                                    lastDigit = 11;
                                } else if (digitCount == 3) {
                                    digits[2] = 0;
                                    digitCount--;
                                    lastDigit = 11;
                                } else if (digitCount == 4) {
                                    digits[3] = 0;
                                    digitCount--;
                                    lastDigit = 11;
                                }
                                inputText = "";
                                for (int i = 0; i < digitCount; i++) {
                                    inputText += "" + digits[i];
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
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 10;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight * 3);
                        if (state == 5 && tradeInput && digitCount < 4) {
                            if (digitCount == 0) {
                                lastDigit = 0;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 0;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 0;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 0;
                                digits[3] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else {
                        // The left soft key hands the current entry to commitInput, then marks the soft
                        // key as selected with 12.
                        if (x > 0 && x < fireImage.getWidth()
                                && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                            commitInput();
                            highlightedKey = 12;
                            return;
                        }
                        if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                                && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                            // Outside input mode and before day 40, this key leaves with needsReset false. The
                            // state 4 soft keys set it true after charging a day of interest.
                            if (!tradeInput && day < lastDay) {
                                needsReset = false;
                                nextState = 0;
                                state = 1;
                                new SceneThread(this);
                                return;
                            }
                            // From day 40 on, the right soft key ends the game instead of leaving the screen.
                            if (!tradeInput && day >= lastDay) {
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
                                    money -= debt;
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
                            tradeInput = false;
                            digitCount = 0;
                            inputText = "";
                            highlightedKey = 12;
                            return;
                        }
                    }
                } else if (state == 6) {
                    if (x > keypadX && x < keypadX + keyWidth && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 0;
                        highlightX = keypadX;
                        highlightY = (short) keypadY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 1;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 1;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 1;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) keypadY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 2;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 2;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 2;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) keypadY;
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 3;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 3;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 3;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 4;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 4;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 4;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 5;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 5;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 5;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 6;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 6;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 6;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 7;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 7;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 7;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 8;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 8;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 8;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 9;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 9;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 9;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight * 3);
                        // Delete on the hospital screen clears the last of at most two slots and rebuilds
                        // inputText, as in trade entry.
                        if (hospitalInput && digitCount > 0) {
                            if (digitCount == 1) {
                                digits[0] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 2) {
                                digits[1] = 0;
                                digitCount--;
                                lastDigit = 11;
                            }
                            inputText = "";
                            for (int i = 0; i < digitCount; i++) {
                                inputText += "" + digits[i];
                            }
                            return;
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 10;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight * 3);
                        if (state == 6 && digitCount < 2) {
                            if (digitCount == 0) {
                                lastDigit = 0;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 0;
                                digits[1] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        // The first left tap opens point entry, unless healAll is set. In heal-all mode the
                        // first tap asks for confirmation and the second one pays.
                        if (!healAll && !hospitalInput) {
                            hospitalInput = true;
                            return;
                        }
                        if (healAll && !healAllConfirm) {
                            healAllConfirm = true;
                            return;
                        }
                        if (hospitalInput) {
                            // maxHeal is worked out again on every confirm, because health may have
                            // changed since the screen opened.
                            maxHeal = (byte) (100 - health);
                            // The != "" test compares references, not contents. It only works while every clear
                            // assigns the literal ""; an empty string built any other way would reach
                            // Integer.parseInt and throw NumberFormatException. Two digits cap the entry at 99.
                            // The amount may not exceed the points missing from 100, nor cost more than money at
                            // healCostPerPoint each: 20 points cost 60000.
                            if (inputText != "" && Integer.parseInt(inputText) <= maxHeal
                                    && money >= Integer.parseInt(inputText) * healCostPerPoint) {
                                money -= Integer.parseInt(inputText) * healCostPerPoint;
                                // The amount was checked against maxHeal, so health never rises past 100 and
                                // the byte cannot overflow.
                                health += Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                hospitalInput = false;
                                highlightedKey = 12;
                                return;
                            }
                        } else if (healAllConfirm) {
                            maxHeal = (byte) (100 - health);
                            // Healing to full costs every missing point: health 70 leaves 30 missing, which
                            // costs 90000. If money falls short, notEnoughMoney is set and the confirmation
                            // stays open until the right soft key clears both flags.
                            if (money >= maxHeal * healCostPerPoint) {
                                money -= maxHeal * healCostPerPoint;
                                health += maxHeal;
                                digitCount = 0;
                                inputText = "";
                                healAllConfirm = false;
                                highlightedKey = 12;
                                return;
                            }
                            notEnoughMoney = true;
                            return;
                        }
                    } else if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        // The right soft key backs out one level at a time. It cancels point entry first, then
                        // a pending heal-all confirmation, and only then leaves the hospital.
                        if (hospitalInput) {
                            hospitalInput = false;
                            digitCount = 0;
                            inputText = "";
                            highlightedKey = 12;
                            return;
                        }
                        if (healAllConfirm) {
                            healAllConfirm = false;
                            notEnoughMoney = false;
                            return;
                        }
                        if (!hospitalInput || !healAllConfirm) {
                            nextState = 0;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                    }
                } else if (state == 7) {
                    if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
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
                    } else if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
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
                    if (x > keypadX && x < keypadX + keyWidth && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 0;
                        highlightX = keypadX;
                        highlightY = (short) keypadY;
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 1;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 1;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 1;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 1;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 1;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 1;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 1;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 1;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 1;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) keypadY;
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 2;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 2;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 2;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 2;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 2;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 2;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 2;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 2;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY && y < keypadY + keyHeight) {
                        keyHighlighted = true;
                        highlightedKey = 2;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) keypadY;
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 3;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 3;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 3;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 3;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 3;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 3;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 3;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 3;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 3;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 4;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 4;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 4;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 4;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 4;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 4;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 4;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 4;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 4;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 5;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 5;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 5;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 5;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 5;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 5;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 5;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 5;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + keyHeight && y < keypadY + (keyHeight << 1)) {
                        keyHighlighted = true;
                        highlightedKey = 5;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + keyHeight);
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 6;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 6;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 6;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 6;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 6;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 6;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 6;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 6;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 6;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 7;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 7;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 7;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 7;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 7;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 7;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 7;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 7;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 7;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 8;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 8;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 8;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 8;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 8;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 8;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 8;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 8;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX + (keyWidth << 1) && x < keypadX + keyWidth * 3 && y > keypadY + (keyHeight << 1) && y < keypadY + keyHeight * 3) {
                        keyHighlighted = true;
                        highlightedKey = 8;
                        highlightX = (short) (keypadX + (keyWidth << 1));
                        highlightY = (short) (keypadY + (keyHeight << 1));
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 9;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 9;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 9;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 9;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 9;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 9;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 9;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 9;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > keypadX && x < keypadX + keyWidth && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 9;
                        highlightX = keypadX;
                        highlightY = (short) (keypadY + keyHeight * 3);
                        // Delete on the bank screen works the same way over up to eight slots.
                        if (bankInput && digitCount > 0) {
                            if (digitCount == 1) {
                                digits[0] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 2) {
                                digits[1] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 3) {
                                digits[2] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 4) {
                                digits[3] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 5) {
                                digits[4] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 5) {
                                digits[4] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 6) {
                                digits[5] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 7) {
                                digits[6] = 0;
                                digitCount--;
                                lastDigit = 11;
                            } else if (digitCount == 8) {
                                digits[7] = 0;
                                digitCount--;
                                lastDigit = 11;
                            }
                            inputText = "";
                            for (int i = 0; i < digitCount; i++) {
                                inputText += "" + digits[i];
                            }
                            return;
                        }
                    } else if (x > keypadX + keyWidth && x < keypadX + (keyWidth << 1) && y > keypadY + keyHeight * 3 && y < keypadY + (keyHeight << 2)) {
                        keyHighlighted = true;
                        highlightedKey = 10;
                        highlightX = (short) (keypadX + keyWidth);
                        highlightY = (short) (keypadY + keyHeight * 3);
                        if (state == 8 && bankInput && digitCount < 8) {
                            if (digitCount == 0) {
                                lastDigit = 0;
                                digits[0] = lastDigit;
                            } else if (digitCount == 1) {
                                lastDigit = 0;
                                digits[1] = lastDigit;
                            } else if (digitCount == 2) {
                                lastDigit = 0;
                                digits[2] = lastDigit;
                            } else if (digitCount == 3) {
                                lastDigit = 0;
                                digits[3] = lastDigit;
                            } else if (digitCount == 4) {
                                lastDigit = 0;
                                digits[4] = lastDigit;
                            } else if (digitCount == 5) {
                                lastDigit = 0;
                                digits[5] = lastDigit;
                            } else if (digitCount == 6) {
                                lastDigit = 0;
                                digits[6] = lastDigit;
                            } else if (digitCount == 7) {
                                lastDigit = 0;
                                digits[7] = lastDigit;
                            }
                            inputText += "" + digits[digitCount];
                            if (digitCount != 0 || digits[digitCount] != 0) {
                                digitCount++;
                                return;
                            }
                        }
                    } else if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        // The first left tap only opens amount entry. The next tap applies the entered amount
                        // according to bankAction.
                        if (!bankInput) {
                            bankInput = true;
                            return;
                        }
                        if (bankInput) {
                            // bankAction: 0 deposits, 1 withdraws, 2 pays back debt
                            if (inputText != "" && bankAction == 0 && Integer.parseInt(inputText) <= money) {
                                savings += Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
                                return;
                            }
                            // A withdrawal is limited by savings only; money in hand plays no part.
                            if (inputText != "" && bankAction == 1 && Integer.parseInt(inputText) <= savings) {
                                money += Integer.parseInt(inputText);
                                savings -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
                                return;
                            }
                            // Repayment must be covered by money in hand and must not exceed the debt, so this
                            // step never drives debt below zero.
                            if (inputText != "" && bankAction == 2 && Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= debt) {
                                debt -= Integer.parseInt(inputText);
                                money -= Integer.parseInt(inputText);
                                digitCount = 0;
                                inputText = "";
                                bankInput = false;
                                highlightedKey = 12;
                                return;
                            }
                        }
                    } else if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        if (bankInput) {
                            bankInput = false;
                            digitCount = 0;
                            inputText = "";
                            highlightedKey = 12;
                            return;
                        }
                        // Leaving the bank resets bankAction to 0, so the next visit starts on deposit.
                        if (!bankInput) {
                            bankAction = 0;
                            nextState = 0;
                            state = 1;
                            new SceneThread(this);
                            return;
                        }
                    }
                } else if (state == 10) {
                    // This fires only for a tap in the right soft-key area and not in the left one. Progress
                    // is saved before the menu is shown.
                    if ((x <= 0 || x >= fireImage.getWidth()
                            || y <= GameScreen2.instance.screenHeight - fireImage.getHeight())
                            && x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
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
                    if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        Main.self.showHighMark();
                        Main.showNextScreen();
                        return;
                    }
                    if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        // The game is saved before the menu replaces this screen, and only then are the
                        // end-screen images released.
                        SaveStorage.resetRecordStore();
                        Main.self.showMenu();
                        releaseEndingImages();
                        return;
                    }
                } else if (state == 12) {
                    if (x > 0 && x < fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        state = 2;
                        if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                            try {
                                staffLines = null;
                                Thread.sleep(400L);
                                return;
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                                return;
                            }
                        }
                    } else if (x > GameScreen2.instance.screenWidth - fireImage.getWidth()
                            && y > GameScreen2.instance.screenHeight - fireImage.getHeight()) {
                        state = 2;
                        if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
                            staffLines = null;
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

    // When not selling, the typed amount of the selected goods is bought into the slots;
    // when selling, it is sold back out of them.
    private void commitInput() {
        // The first commit only opens the input in buy mode and clears any message. Only a later
        // commit acts on the typed amount.
        if (!tradeInput) {
            tradeInput = true;
            selling = false;
            clearPending = true;
            message = null;
            return;
        }
        // A buy must pass every check here. If the text is empty or over either limit, this block
        // is skipped, and the sell block is also skipped because selling is false. The input then
        // stays active with its text kept, so the amount can be edited and committed again.
        if (!selling && tradeInput && !inputText.equals("") && Integer.parseInt(inputText) <= maxAmount
                && Integer.parseInt(inputText) <= capacity - usedCapacity) {
            // Branches 0 to 9 run the same steps on goods[selectedGoods]. A selectedGoods outside 0
            // to 9 buys nothing, but the input is still cleared below.
            if (selectedGoods == 0) {
                // inputText must hold only decimal digits, or Integer.parseInt throws
                // NumberFormatException. The cast to short wraps values above 32767.
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                // The cost is quantity times the goods' price. Example: 3 units at price 12 take 36
                // from money.
                money = money - amount * goods[selectedGoods].price;
                // The scan covers every cargo slot. A stack with the same label takes the goods;
                // an empty slot takes them only when no slot holds that label.
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        // Blends the stored unit value with the incoming one, weighted by the held
                        // and the bought amounts, using integer division. Example: slot price 10
                        // with quantity 4 and 2 bought at price 16 give (40 + 32) / 6 = 12.
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        // Stores the goods object itself rather than a copy, so later changes to
                        // this slot's price or quantity also show on goods[selectedGoods].
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 1) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 2) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 3) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 4) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 5) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 6) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 7) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 8) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedGoods == 9) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedGoods].price;
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        slots[i].price = (slots[i].price * slots[i].quantity + goods[selectedGoods].price
                                * amount)
                                / (slots[i].quantity + amount);
                        slots[i].quantity = (short) (slots[i].quantity + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null && !holds(goods[selectedGoods].label)) {
                        goods[selectedGoods].quantity = amount;
                        slots[i] = goods[selectedGoods];
                        amount = 0;
                        break;
                    }
                }
            }
            // Resets the input so the next commit opens a fresh entry instead of trading again.
            digitCount = 0;
            inputText = "";
            tradeInput = false;

            return;
        }
        if (selling && tradeInput && !inputText.equals("")) {
            // Returning here leaves active set and the text kept, so the input stays open.
            if (slots == null) {
                return;
            }
            // Same structure as the buy branches. Only selectedGoods 0 to 9 can sell, and any other
            // value just clears the input.
            if (selectedGoods == 0) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        // A slot holding fewer units than requested is skipped and the scan moves
                        // on to later slots with the same label. If none can cover the amount,
                        // nothing is sold but the input is still cleared.
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            // The sale is paid at the goods' current price, not at the slot's
                            // blended value. Example: selling 5 at price 8 adds 40 to money.
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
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
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 1) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 2 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 3 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 4 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 5 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 6 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 7 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 8 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            } else if (selectedGoods == 9 && slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null && goods[selectedGoods].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].quantity) {
                            money += goods[selectedGoods].price * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].quantity -= (short) Integer.parseInt(inputText);
                            if (slots[i].quantity <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            ownedAmount = 0;
                            break;
                        }
                    }
                }
            }
            // Runs whether or not a slot was sold from, so a rejected amount still closes the
            // input.
            digitCount = 0;
            inputText = "";
            tradeInput = false;
        }
    }

    private static void drawWrappedText(Graphics g, String s) {
        g.setColor(255, 255, 255);
        short lineWidth = (short) (GameScreen2.instance.screenWidth - 10);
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
        short lineWidth = (short) (GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth * 2);
        byte lineHeight = (byte) TextUtil.fontHeight;
        byte charsPerLine = (byte) (lineWidth / (short) (byte) TextUtil.chineseCharWidth);
        // Screens 176 pixels wide or narrower lose one character per line.
        if (GameScreen2.instance.screenWidth <= 176) {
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
            // hospitalTitleImage, so hospitalTitleImage must be loaded before drawing.
            if (Main.phonemodel != null && Main.phonemodel.equals("N7610")) {
                g.drawString(line, 7 + TextUtil.chineseCharWidth, (i + 1) * lineHeight + hospitalTitleImage.getHeight() + 12, 0x14);
            } else if (Main.phonemodel != null && Main.phonemodel.equals("K700C")) {
                g.drawString(line, 15, (i + 1) * lineHeight + hospitalTitleImage.getHeight() + 15, 0x14);
            } else if (GameScreen2.instance.screenWidth <= 128) {
                // On screens 128 pixels wide or narrower, the line pitch is lineHeight / 2 + 6.
                // Example: lineHeight 16 gives 14.
                g.drawString(line, 0, (i + 1) * (lineHeight / 2 + 6) + hospitalTitleImage.getHeight(), 0x14);
            } else {
                g.drawString(line, 4 + TextUtil.chineseCharWidth, (i + 1) * lineHeight + hospitalTitleImage.getHeight() + 8, 0x14);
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
    static byte getLoadType(MenuScreen2 scene) {
        return scene.nextState;
    }

    // Draws the screen that belongs to the current state.
    private void paintScreen(Graphics graphics) {
        // Paint also moves state forward: animTimer, leftArrowX, rightArrowX, arrowsPlaced,
        // inputText and digitCount change here, so calling it more often speeds up blinking and
        // arrows. Anchor 0x14 is Graphics.TOP | Graphics.LEFT (16 | 4) and anchor 3 is HCENTER |
        // VCENTER (1 | 2). Every branch measures text with TextUtil.chineseCharWidth and
        // TextUtil.fontHeight, so those must describe the font set here.
        graphics.setFont(TextUtil.font);
        if (this.state == 1) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            // The logo is centred across and placed a third of the way down the free height. A 208
            // px screen with an 88 px image puts it at y 40.
            graphics.drawImage(this.loadingImages[0], (GameScreen2.instance.screenWidth - this.loadingImages[0].getWidth()) / 2, (GameScreen2.instance.screenHeight - this.loadingImages[0].getHeight()) / 3, 0x14);
            // Narrow screens get a shorter message four character cells wide; others get ten
            // cells. On a 128 px screen with 12 px cells the short one starts at (128 - 48) / 2 =
            // 40.
            if (GameScreen2.instance.screenWidth < 176) {
                TextUtil.drawOutlinedString(graphics, "\u8bf7\u7a0d\u540e...", (GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 2)) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1) - TextUtil.fontHeight, 255, 0xffffff, 0x14);
            } else {
                TextUtil.drawOutlinedString(graphics, "\u7a0b\u5e8f\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e...", (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 10) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1) - TextUtil.fontHeight, 255, 0xffffff, 0x14);
            }
            // loadingTimer 0..30 shows loadingImages[1], 31..60 shows [2], 61..90 shows [3] and
            // 91..120 shows [4]. Outside 0..120 no spinner frame is drawn. All frames are placed
            // using loadingImages[1]'s size.
            if (this.loadingTimer >= 0 && this.loadingTimer <= 30) {
                graphics.drawImage(this.loadingImages[1], (GameScreen2.instance.screenWidth - this.loadingImages[1].getWidth()) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.loadingTimer > 30 && this.loadingTimer <= 60) {
                graphics.drawImage(this.loadingImages[2], (GameScreen2.instance.screenWidth - this.loadingImages[1].getWidth()) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.loadingTimer > 60 && this.loadingTimer <= 90) {
                graphics.drawImage(this.loadingImages[3], (GameScreen2.instance.screenWidth - this.loadingImages[1].getWidth()) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.loadingTimer > 90 && this.loadingTimer <= 120) {
                graphics.drawImage(this.loadingImages[4], (GameScreen2.instance.screenWidth - this.loadingImages[1].getWidth()) / 2, GameScreen2.instance.screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            }
            return;
        } else if (this.state == 2) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(255, 255, 255);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // Above 128 px wide the title image is pulled up 8 px to overlap the header's bottom.
            // At 128 or less it starts right under the header. The same rule holds in states 4 to
            // 8.
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.backgroundImages[this.destination], 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.backgroundImages[this.destination], 0, this.headerImage.getHeight(), 0x14);
            }
            // The footer is drawn only above 128 px wide. The striped panel below still adds
            // mapFooterImage's height, so the image must be loaded even when it is not shown.
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.mapFooterImage, 0, GameScreen2.instance.screenHeight - this.barImage.getHeight() - this.mapFooterImage.getHeight(), 0x14);
            }
            // Below 176 px wide, a brown panel starts at the header height plus the footer height
            // plus 8. Stripe pairs repeat every 8 px: a light line, then a dark one 7 px lower.
            // With a 30 px header and a 20 px footer the panel starts at 58, the lines fall at 58
            // and 65, then at 66 and 73.
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.mapFooterImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.mapFooterImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.barImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.mapFooterImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.mapFooterImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.mapFooterImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.mapFooterImage.getHeight() + 15 + s);
                }
            }
            // With digitFrames loaded, each digit is its own image. Otherwise digitsFont is
            // sliced into digitWidth by digitHeight cells. Every screen's status row makes the
            // same choice.
            if (this.digitFrames != null) {
                // A two-digit day is shifted left by one glyph, so it ends where a single digit
                // would. For example, day 12 at x 100 with 6 px digits starts at 94. Values
                // above 99 get no further shift.
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the bar and its fill sit 4 px higher.
            if (Main.isMOTO) {
                graphics.drawImage(this.barImage, (GameScreen2.instance.screenWidth - this.barImage.getWidth()) / 2, GameScreen2.instance.screenHeight - this.barImage.getHeight() - 4, 0x14);
                // The clip window is one sixth of the bar's width and starts at barFillX, so only
                // that slice of barFillImage shows over barImage. For example, a 120 px bar gives
                // a 20 px window. Moving barFillX moves the lit slice.
                graphics.setClip(this.barFillX, GameScreen2.instance.screenHeight - this.barImage.getHeight() - 4, this.barImage.getWidth() / 6, this.barImage.getHeight());
                graphics.drawImage(this.barFillImage, (GameScreen2.instance.screenWidth - this.barImage.getWidth()) / 2, GameScreen2.instance.screenHeight - this.barImage.getHeight() - 4, 0x14);
                // The clip goes back to the full screen at once. Without this every later draw in
                // this and the following paints would be cut to the bar slice.
                graphics.setClip(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            } else {
                graphics.drawImage(this.barImage, (GameScreen2.instance.screenWidth - this.barImage.getWidth()) / 2, GameScreen2.instance.screenHeight - this.barImage.getHeight(), 0x14);
                graphics.setClip(this.barFillX, GameScreen2.instance.screenHeight - this.barImage.getHeight(), this.barImage.getWidth() / 6, this.barImage.getHeight());
                graphics.drawImage(this.barFillImage, (GameScreen2.instance.screenWidth - this.barImage.getWidth()) / 2, GameScreen2.instance.screenHeight - this.barImage.getHeight(), 0x14);
                graphics.setClip(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            }
            // savingsDebtPositions[0] places savings and savingsDebtPositions[1] places debt.
            if (this.digitFrames != null) {
                TextUtil.drawNumberImages(graphics, savings, this.savingsDebtPositions[0][0], this.savingsDebtPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, debt, this.savingsDebtPositions[1][0], this.savingsDebtPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                TextUtil.drawNumberRegions(graphics, savings, this.savingsDebtPositions[0][0], this.savingsDebtPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, debt, this.savingsDebtPositions[1][0], this.savingsDebtPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (this.debtImage != null) {
                graphics.drawImage(this.debtImage, this.savingsDebtPositions[0][0] - this.savingsImage.getWidth(), this.savingsDebtPositions[0][1] - 4, 0x14);
            }
            if (this.savingsImage != null) {
                graphics.drawImage(this.savingsImage, this.savingsDebtPositions[1][0] - this.debtImage.getWidth(), this.savingsDebtPositions[1][1] - 4, 0x14);
            }
        } else if (this.state == 3) {
            graphics.setColor(0x2655ee);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            if (Main.phonemodel != null) {
                Main.phonemodel.equals("E258");
            }
            // The last two labels are alternates for the extra entry below, so they are left out
            // of the list. Rows start one fontHeight below a sixth of the height. On a 208 px
            // screen with a 16 px font, row 0 is at 34 + 16 = 50.
            for (int i = 0; i < this.menuLabels.length - 2; i++) {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[i], (GameScreen2.instance.screenWidth - this.menuLabels[i].length() * TextUtil.chineseCharWidth) / 2, (i + 1) * TextUtil.fontHeight + GameScreen2.instance.screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            // The row under menuCursor is drawn again over itself in the highlight colours, so
            // menuCursor must be a valid index into menuLabels.
            TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuCursor], (GameScreen2.instance.screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2, (this.menuCursor + 1) * TextUtil.fontHeight + GameScreen2.instance.screenHeight / 6, 0xffffff, 0x65f81c, 0x14);
            // One of the last two labels sits on row 1, one character cell after the end of the
            // label under the cursor. Its x therefore shifts as menuCursor moves between labels of
            // different length. musicOff picks the last label when true and the second to last
            // when false.
            if (!musicOff) {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 2], (GameScreen2.instance.screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2 + TextUtil.chineseCharWidth * this.menuLabels[this.menuCursor].length() + TextUtil.chineseCharWidth, 2 * TextUtil.fontHeight + GameScreen2.instance.screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            } else {
                TextUtil.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 1], (GameScreen2.instance.screenWidth - this.menuLabels[this.menuCursor].length() * TextUtil.chineseCharWidth) / 2 + TextUtil.chineseCharWidth * this.menuLabels[this.menuCursor].length() + TextUtil.chineseCharWidth, 2 * TextUtil.fontHeight + GameScreen2.instance.screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            return;
        } else if (this.state == 4) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            // Two separator lines are drawn, one just above the soft key row and one on the bottom
            // pixel row.
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.subwayTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.subwayTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.subwayFooterImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - this.subwayFooterImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.subwayFooterImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.subwayFooterImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.subwayFooterImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.subwayFooterImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.subwayFooterImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.subwayFooterImage.getHeight() + 15 + s);
                }
            }
            // The title is right-aligned by three character cells and drawn only above 128 px
            // wide.
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u50b3\u9001\u9ede", GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 3, this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the soft key images trade sides: returnImage goes at
            // the left edge and fireImage at the right.
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The label for the current destination is centred just above the soft key row.
            TextUtil.drawOutlinedString(graphics, this.stationNames[this.destination], (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * this.stationNames[this.destination].length()) / 2, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight, 255, 0x33ccff, 0x14);
            // leftArrowX and rightArrowX hold the x of the left and right arrows, which are
            // centred on those points by anchor 3. There are two poses: at rest the left arrow
            // sits at the soft key width and the right arrow at screenWidth minus it. After 400
            // timer units the left moves 5 px right and the right moves 5 px left, so they step
            // toward each other and back. With animStep 50 each pose lasts 8 paints. If leftArrowX
            // holds neither value, no arrow is drawn and the timer stops. States 5 and 7 share
            // these fields with other rest values.
            if (this.leftArrowX == (short) this.fireImage.getWidth()) {
                graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.leftArrowX = (short) (this.fireImage.getWidth() + 5);
                    this.rightArrowX = (short) (GameScreen2.instance.screenWidth - this.fireImage.getWidth() - 5);
                    this.animTimer = 0;
                }
            } else if (this.leftArrowX == (short) (this.fireImage.getWidth() + 5)) {
                graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - TextUtil.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.leftArrowX = (short) this.fireImage.getWidth();
                    this.rightArrowX = (short) (GameScreen2.instance.screenWidth - this.fireImage.getWidth());
                    this.animTimer = 0;
                }
            }
        } else if (this.state == 5) {
            // These references are dropped on every state 5 paint. State 9 draws billImage only when
            // it is non-null, so after this it shows just the black fill.
            if (this.billImage != null) {
                this.billImage = null;
            }
            if (this.gameText != null) {
                this.gameText = null;
            }
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.marketTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.marketTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // The market name appears only when marketName is set and the screen is above 128 px
            // wide. destination must index marketNames.
            if (this.marketName != null && GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, this.marketNames[this.destination], GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * this.marketNames[this.destination].length(), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The banner is two font rows tall and centred vertically. With a 16 px font on a 208
            // px screen its top is (208 - 32) / 2 = 88.
            if (this.message != null) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (GameScreen2.instance.screenHeight - (TextUtil.fontHeight << 1)) / 2, GameScreen2.instance.screenWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (GameScreen2.instance.screenHeight - (TextUtil.fontHeight << 1)) / 2 + 1, GameScreen2.instance.screenWidth - 3, (TextUtil.fontHeight << 1) - 3);
                graphics.setColor(0xffffff);
                graphics.drawString(this.message, (GameScreen2.instance.screenWidth - this.message.length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - (TextUtil.fontHeight << 1)) / 2 + 2, 0x14);
            }
            // The sprite is placed by screen width. Below 176 it sits one arrow width plus 12 px
            // from the left. At exactly 208 it is raised by one more soft key height. Other widths
            // of 176 or more put it at a quarter of the width. Its bottom ends half a frame above
            // the soft key row: for a 208 px screen, a 20 px soft key and a 32 px frame, y = 208 -
            // 20 - 64 + 16 = 140.
            if (this.goods[this.selectedGoods] != null) {
                if (GameScreen2.instance.screenWidth < 176) {
                    this.goods[this.selectedGoods].setPosition(this.leftArrowImage.getWidth() + 12, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - (this.goods[this.selectedGoods].getFrameHeight() << 1) + this.goods[this.selectedGoods].getFrameHeight() / 2);
                } else if (GameScreen2.instance.screenWidth == 208) {
                    this.goods[this.selectedGoods].setPosition(GameScreen2.instance.screenWidth / 4 + this.leftArrowImage.getWidth() / 2, GameScreen2.instance.screenHeight - (this.fireImage.getHeight() << 1) - (this.goods[this.selectedGoods].getFrameHeight() << 1) + this.goods[this.selectedGoods].getFrameHeight() / 2);
                } else if (GameScreen2.instance.screenWidth != 208 && GameScreen2.instance.screenWidth >= 176) {
                    this.goods[this.selectedGoods].setPosition(GameScreen2.instance.screenWidth / 4 + this.leftArrowImage.getWidth() / 2, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - (this.goods[this.selectedGoods].getFrameHeight() << 1) + this.goods[this.selectedGoods].getFrameHeight() / 2);
                }
                this.goods[this.selectedGoods].paint(graphics);
                // The tag sits just right of the sprite, with its bottom aligned to the sprite's
                // bottom.
                graphics.drawImage(this.moneyImage, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth(), this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight(), 0x14);
                if (GameScreen2.instance.screenWidth == 208) {
                    TextUtil.drawOutlinedString(graphics, this.goods[this.selectedGoods].label, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + 2, this.goods[this.selectedGoods].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    TextUtil.drawOutlinedString(graphics, this.goods[this.selectedGoods].label, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + 2, this.goods[this.selectedGoods].getY(), 0xffffff, 0xff00, 0x14);
                }
                // This loop picks the digit set for the selected goods count. The first slot whose
                // label equals the selected goods' label decides the set. If that slot's price is
                // at least the goods' price, the regular set is used; otherwise the small set.
                // Either way the loop then stops. Each slot visited before that match, null or
                // with another label, first draws the count at the same spot with the large set.
                // With no match at all, only large-set draws happen, one per slot.
                for (int i = 0; i < this.slots.length; i++) {
                    if (this.slots[i] != null && this.goods[this.selectedGoods].label.equals(this.slots[i].label)) {
                        if (this.slots[i].price >= this.goods[this.selectedGoods].price) {
                            if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                                // This divides the strip's width by 11, so digitsFont must hold 11
                                // equal glyph cells. A 66 px strip gives 6 px per glyph.
                                TextUtil.drawNumberRegions(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitsFont.getWidth() / 11, this.digitsFont.getHeight(), 0x14);
                            } else if (GameScreen2.instance.screenWidth <= 128) {
                                TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                            } else {
                                TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                            }
                            break;
                        }
                        if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                            TextUtil.drawNumberRegions(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFontSmall, this.digitsFontSmall.getWidth() / 11, this.digitsFontSmall.getHeight(), 0x14);
                        } else if (GameScreen2.instance.screenWidth <= 128) {
                            TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        } else {
                            TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight(), this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        }
                        break;
                    }
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else if (GameScreen2.instance.screenWidth <= 128) {
                        TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, this.goods[this.selectedGoods].price, this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.moneyImage.getWidth() + 2, this.goods[this.selectedGoods].getY() + this.goods[this.selectedGoods].getFrameHeight() - this.moneyImage.getHeight(), this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                    }
                }
            }
            // The arrow bounds are computed once per arrowsPlaced reset and then kept.
            // goods[selectedGoods] must be non-null here. The left bound is two arrow widths left
            // of the sprite; for example, sprite x 60 with 8 px arrows gives 44. The right bound
            // clears the sprite, half an arrow and four character cells of label when the width is
            // 176 or more, the model string is not K700C and Main.isMOTO is clear. Otherwise it is
            // pinned one arrow width plus 5 px from the right edge.
            if (!this.arrowsPlaced) {
                this.leftArrowHomeX = (short) (this.goods[this.selectedGoods].getX() - (this.leftArrowImage.getWidth() << 1));
                if (GameScreen2.instance.screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                    if (Main.phonemodel != null) {
                        Main.phonemodel.equals("K700C");
                    }
                    this.rightArrowHomeX = (short) (this.goods[this.selectedGoods].getX() + this.goods[this.selectedGoods].getFrameWidth() + this.leftArrowImage.getWidth() / 2 + (TextUtil.chineseCharWidth << 2));
                } else {
                    this.rightArrowHomeX = (short) (GameScreen2.instance.screenWidth - this.leftArrowImage.getWidth() - 5);
                }
                this.leftArrowX = this.leftArrowHomeX;
                this.rightArrowX = this.rightArrowHomeX;
                this.arrowsPlaced = true;
            }
            // Unlike state 4, both arrows here step 5 px right together and back together. Each
            // pose lasts 400 timer units, which is 8 paints at animStep 50.
            if (this.leftArrowX == this.leftArrowHomeX) {
                graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.leftArrowX = (short) (this.leftArrowHomeX + 5);
                    this.rightArrowX = (short) (this.rightArrowHomeX + 5);
                    this.animTimer = 0;
                }
            } else if (this.leftArrowX == (short) (this.leftArrowHomeX + 5)) {
                graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.leftArrowX = this.leftArrowHomeX;
                    this.rightArrowX = this.rightArrowHomeX;
                    this.animTimer = 0;
                }
            }
            if (tradeInput) {
                // The keypad overlay appears only for the two listed model strings, and only when
                // both keypad images are loaded. The key highlight is skipped for indexes of 12
                // and up.
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.drawImage(this.businessImage, GameScreen2.instance.screenWidth / 2, GameScreen2.instance.screenHeight / 2, 3);
                graphics.setColor(0xba9b53);
                // The input box is 30 by 10 px, starting just right of centre. On a 176 px screen
                // its frame is at x 102 and the digits start at 103.
                graphics.drawRect((GameScreen2.instance.screenWidth + 30) / 2 - 1, GameScreen2.instance.screenHeight / 2 + 14, 30, 10);
                // selling only swaps which image pair is shown. Both options are always drawn at a
                // third of the width. On screens of 128 px or less they sit 5 and 25 px below
                // centre; on wider screens 10 and 30 px below.
                if (!this.selling) {
                    if (GameScreen2.instance.screenWidth <= 128) {
                        graphics.drawImage(this.buyImage1, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.sellImage0, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.buyImage1, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.sellImage0, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 60) / 2, 3);
                    }
                } else if (this.selling) {
                    if (GameScreen2.instance.screenWidth <= 128) {
                        graphics.drawImage(this.buyImage0, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.sellImage1, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.buyImage0, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.sellImage1, GameScreen2.instance.screenWidth / 3, (GameScreen2.instance.screenHeight + 60) / 2, 3);
                    }
                }
                // While clearPending is set, inputText is rebuilt on every paint from maxAmount, or
                // from ownedAmount when selling, replacing any typed digits. digitCount becomes 1, 2
                // or 3 for values under 10, 100 and 1000. Negative values also give 1. A value of
                // 1000 or more leaves digitCount at its previous value.
                if (this.clearPending && !this.selling) {
                    this.inputText = "" + this.maxAmount;
                    int value = Integer.parseInt(this.inputText);
                    if (value < 10) {
                        this.digitCount = 1;
                    } else if (value < 100) {
                        this.digitCount = 2;
                    } else if (value < 1000) {
                        this.digitCount = 3;
                    }
                } else if (this.clearPending && this.selling) {
                    this.inputText = "" + this.ownedAmount;
                    int value = Integer.parseInt(this.inputText);
                    if (value < 10) {
                        this.digitCount = 1;
                    } else if (value < 100) {
                        this.digitCount = 2;
                    } else if (value < 1000) {
                        this.digitCount = 3;
                    }
                }
                // The cursor shows only in the first half of the 400 timer cycle. In state 5
                // animTimer advances only in the arrow block above, so if the arrows are frozen
                // the cursor stays steady. Its x is the box start plus one digit width per digit
                // plus 1. For example, width 176 with two 6 px digits gives 103 + 12 + 1 = 116.
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (GameScreen2.instance.screenWidth + 30) / 2 + this.digitWidth * this.digitCount + 1, GameScreen2.instance.screenHeight / 2 + 15, 0x14);
                }
                // Only the empty string is guarded here. Integer.parseInt throws
                // NumberFormatException for anything that is not a decimal integer.
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth + 30) / 2, GameScreen2.instance.screenHeight / 2 + 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth + 30) / 2, GameScreen2.instance.screenHeight / 2 + 15, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                    }
                }
                // maxAmount and ownedAmount are shown above centre, one character cell right of it. They
                // sit 30 and 15 px up, or 27 and 12 px up on screens of 128 px or less. The listed
                // model strings use the digitsFontLarge strip instead of frame images.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    TextUtil.drawNumberRegions(graphics, this.maxAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 30, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    TextUtil.drawNumberRegions(graphics, this.ownedAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                } else if (GameScreen2.instance.screenWidth <= 128) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N6101")) {
                        TextUtil.drawNumberRegions(graphics, this.maxAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 27, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                        TextUtil.drawNumberRegions(graphics, this.ownedAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 12, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, this.maxAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 27, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                        TextUtil.drawNumberImages(graphics, this.ownedAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 12, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                    }
                } else {
                    TextUtil.drawNumberImages(graphics, this.maxAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 30, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.ownedAmount, GameScreen2.instance.screenWidth / 2 + TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight / 2 - 15, this.digitFramesLarge, this.digitFramesLarge[0].getWidth(), 0x14);
                }
            }
            return;
        } else if (this.state == 6) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.hospitalTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.hospitalTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            // The shift binds looser than the division, so this is (screenWidth / 3) * 2. On a 176
            // px screen that is 58 * 2 = 116, not 176 / 6.
            graphics.drawImage(this.treatmentImage, GameScreen2.instance.screenWidth / 3 << 1, GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.treatmentImage.getHeight(), 0x14);
            // Here the timer wraps on its own: it climbs by animStep to 400 and then restarts at
            // 0. The cursor below is visible in the first half of each cycle.
            if (this.animTimer >= 400) {
                this.animTimer = 0;
            } else {
                this.animTimer += this.animStep;
            }
            if (this.animTimer < 200) {
                // In heal-all mode the cursor sits by the spring image's middle. It is nudged +1 px at
                // 128 wide or less, -3 px at exactly 176 or 240, and +3 px otherwise. Outside
                // heal-all mode, it sits 3 px above the image's top.
                if (this.healAll) {
                    if (GameScreen2.instance.screenWidth <= 128) {
                        graphics.drawImage(this.hospitalCursorImage, (GameScreen2.instance.screenWidth / 3 << 1) + this.treatmentImage.getWidth(), GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.treatmentImage.getHeight() / 2 + 1, 0x14);
                    } else if (GameScreen2.instance.screenWidth != 176 && GameScreen2.instance.screenWidth != 240) {
                        graphics.drawImage(this.hospitalCursorImage, (GameScreen2.instance.screenWidth / 3 << 1) + this.treatmentImage.getWidth(), GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.treatmentImage.getHeight() / 2 + 3, 0x14);
                    } else {
                        graphics.drawImage(this.hospitalCursorImage, (GameScreen2.instance.screenWidth / 3 << 1) + this.treatmentImage.getWidth(), GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.treatmentImage.getHeight() / 2 - 3, 0x14);
                    }
                } else {
                    graphics.drawImage(this.hospitalCursorImage, (GameScreen2.instance.screenWidth / 3 << 1) + this.treatmentImage.getWidth(), GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.treatmentImage.getHeight() - 3, 0x14);
                }
            }
            // treatmentHints is read at indexes 0 to 3 in this state, so it needs at least four
            // entries.
            drawWrappedLabel(graphics, this.treatmentHints[0]);
            if (hospitalInput) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The box is as wide as treatmentHints[1] in character cells, with its top at (h -
                // h/5) / 2. On a 208 px screen that is (208 - 41) / 2 = 83.
                graphics.fillRect((GameScreen2.instance.screenWidth - this.treatmentHints[1].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2, this.treatmentHints[1].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((GameScreen2.instance.screenWidth - this.treatmentHints[1].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2, this.treatmentHints[1].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1, 8, 8);
                // The input frame is 8 digit widths plus 2 wide and centred, which is 50 px with 6
                // px digits. The digits start 1 px inside it.
                graphics.drawRect((GameScreen2.instance.screenWidth - (this.digitWidth << 3)) / 2 - 1, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.treatmentHints[1], (GameScreen2.instance.screenWidth - this.treatmentHints[1].length() * TextUtil.chineseCharWidth) / 2 + 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth - (this.digitWidth << 3)) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth - (this.digitFrames[0].getWidth() << 3)) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (GameScreen2.instance.screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, 0x14);
                }
            } else if (this.healAllConfirm) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 10) / 2, GameScreen2.instance.screenWidth, TextUtil.fontHeight + 4);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 10) / 2, GameScreen2.instance.screenWidth - 2, TextUtil.fontHeight + 4);
                graphics.setColor(0xffffff);
                if (!this.notEnoughMoney) {
                    graphics.drawString(this.treatmentHints[2], (GameScreen2.instance.screenWidth - this.treatmentHints[2].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 10) / 2 + 2, 0x14);
                } else {
                    graphics.drawString(this.treatmentHints[3], (GameScreen2.instance.screenWidth - this.treatmentHints[3].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 10) / 2 + 2, 0x14);
                }
            }
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u751f\u547d\u4e4b\u6cc9", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 2), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 7) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.warehouseTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.warehouseTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            if (this.slots[this.selectedIndex] != null) {
                if (GameScreen2.instance.screenWidth < 176) {
                    this.slots[this.selectedIndex].setPosition(this.leftArrowImage.getWidth() + 12, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (GameScreen2.instance.screenWidth == 208) {
                    this.slots[this.selectedIndex].setPosition(GameScreen2.instance.screenWidth / 4 + this.leftArrowImage.getWidth() / 2, GameScreen2.instance.screenHeight - (this.fireImage.getHeight() << 1) - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (GameScreen2.instance.screenWidth != 208 && GameScreen2.instance.screenWidth >= 176) {
                    this.slots[this.selectedIndex].setPosition(GameScreen2.instance.screenWidth / 4 + this.leftArrowImage.getWidth() / 2, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                }
                this.slots[this.selectedIndex].paint(graphics);
                graphics.drawImage(this.moneyImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), 0x14);
                if (GameScreen2.instance.screenWidth == 208) {
                    TextUtil.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    TextUtil.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY(), 0xffffff, 0xff00, 0x14);
                }
                // The multiply image sits 5 glyph widths after the start of the price number, which
                // leaves room for five digits. The quantity number follows the icon plus one
                // character cell. With 6 px glyphs the icon starts 30 px after the number.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    graphics.drawImage(this.multiplyImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitsFont.getWidth() / 11 * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberRegions(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    TextUtil.drawNumberRegions(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitsFont.getWidth() / 11 * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else if (GameScreen2.instance.screenWidth <= 128) {
                    graphics.drawImage(this.multiplyImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames[0].getWidth() * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    graphics.drawImage(this.multiplyImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight() + 3, 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].price, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    TextUtil.drawNumberImages(graphics, this.slots[this.selectedIndex].quantity, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.moneyImage.getWidth() + this.digitFrames[0].getWidth() * 5 + TextUtil.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.moneyImage.getHeight(), this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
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
                            TextUtil.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 7) / 2, GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 2), 0xffffff, 0xff00, 0x14);
                        } else {
                            TextUtil.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 7) / 2, GameScreen2.instance.screenHeight - this.returnImage.getHeight() * 3, 0xffffff, 0xff00, 0x14);
                        }
                    }
                }
            }
            // Arrows show only when there is more than one goods. Their bounds follow the same
            // rule as state 5, and slots[selectedIndex] must be non-null when arrowsPlaced is false.
            if (this.goodsCount > 1) {
                if (!this.arrowsPlaced) {
                    this.leftArrowHomeX = (short) (this.slots[this.selectedIndex].getX() - (this.leftArrowImage.getWidth() << 1));
                    if (GameScreen2.instance.screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                        this.rightArrowHomeX = (short) (this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.leftArrowImage.getWidth() / 2 + (TextUtil.chineseCharWidth << 2));
                    } else {
                        this.rightArrowHomeX = (short) (GameScreen2.instance.screenWidth - this.leftArrowImage.getWidth() - 5);
                    }
                    this.leftArrowX = this.leftArrowHomeX;
                    this.rightArrowX = this.rightArrowHomeX;
                    this.arrowsPlaced = true;
                }
                if (this.leftArrowX == this.leftArrowHomeX) {
                    graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.leftArrowX = (short) (this.leftArrowHomeX + 5);
                        this.rightArrowX = (short) (this.rightArrowHomeX + 5);
                        this.animTimer = 0;
                    }
                } else if (this.leftArrowX == (short) (this.leftArrowHomeX + 5)) {
                    graphics.drawImage(this.leftArrowImage, this.leftArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.rightArrowImage, this.rightArrowX, GameScreen2.instance.screenHeight - this.fireImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.leftArrowX = this.leftArrowHomeX;
                        this.rightArrowX = this.rightArrowHomeX;
                        this.animTimer = 0;
                    }
                }
            }
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u5009\u5eab", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            // The black fill covers everything except the soft key row. The text is then drawn
            // over it, and a null dialogText draws nothing.
            if (this.expandConfirmed) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.returnImage.getHeight());
                graphics.setColor(0x4b0a0d);
                graphics.setColor(255, 255, 255);
                if (this.dialogText != null) {
                    drawWrappedText(graphics, this.dialogText);
                }
            }
            return;
        } else if (this.state == 8) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.bankTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bankTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (GameScreen2.instance.screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < GameScreen2.instance.screenHeight - this.fireImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, GameScreen2.instance.screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            if (Main.phonemodel != null && Main.phonemodel.equals("N6230I") || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                graphics.drawImage(this.takeImage, GameScreen2.instance.screenWidth / 3 << 1, GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) - this.takeImage.getHeight(), 0x14);
            } else if (GameScreen2.instance.screenWidth <= 128) {
                graphics.drawImage(this.takeImage, GameScreen2.instance.screenWidth / 3 << 1, GameScreen2.instance.screenHeight - this.returnImage.getHeight() - this.takeImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.takeImage, GameScreen2.instance.screenWidth / 3 << 1, GameScreen2.instance.screenHeight - (this.returnImage.getHeight() << 1) + 5 - this.takeImage.getHeight(), 0x14);
            }
            if (this.animTimer >= 400) {
                this.animTimer = 0;
            } else {
                this.animTimer += this.animStep;
            }
            // The tag blinks at barY, one tag width to the right of the bank image, during the
            // first half of each cycle.
            if (this.animTimer < 200) {
                graphics.drawImage(this.moneyImage, (GameScreen2.instance.screenWidth / 3 << 1) + this.takeImage.getWidth() + this.moneyImage.getWidth(), this.barY, 0x14);
            }
            // bankSavingsDebtPositions[0] places the savings row and bankSavingsDebtPositions[1] the debt row. Each
            // number starts 2 px right of its icon, 2 px above the icon's middle.
            graphics.drawImage(this.debtImage, this.bankSavingsDebtPositions[0][0], this.bankSavingsDebtPositions[0][1], 0x14);
            graphics.drawImage(this.savingsImage, this.bankSavingsDebtPositions[1][0], this.bankSavingsDebtPositions[1][1], 0x14);
            if (this.digitFrames != null) {
                TextUtil.drawNumberImages(graphics, savings, this.bankSavingsDebtPositions[0][0] + this.savingsImage.getWidth() + 2, this.bankSavingsDebtPositions[0][1] + this.savingsImage.getHeight() / 2 - 2, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, debt, this.bankSavingsDebtPositions[1][0] + this.debtImage.getWidth() + 2, this.bankSavingsDebtPositions[1][1] + this.debtImage.getHeight() / 2 - 2, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                TextUtil.drawNumberRegions(graphics, savings, this.bankSavingsDebtPositions[0][0] + this.savingsImage.getWidth() + 2, this.bankSavingsDebtPositions[0][1] + this.savingsImage.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, debt, this.bankSavingsDebtPositions[1][0] + this.debtImage.getWidth() + 2, this.bankSavingsDebtPositions[1][1] + this.debtImage.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (bankInput) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The deposit box follows the same layout as the state 6 purchase box. Its title
                // and width come from accessStrings[bankAction].
                graphics.fillRect((GameScreen2.instance.screenWidth - this.accessStrings[this.bankAction].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2, this.accessStrings[this.bankAction].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((GameScreen2.instance.screenWidth - this.accessStrings[this.bankAction].length() * TextUtil.chineseCharWidth) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2, this.accessStrings[this.bankAction].length() * TextUtil.chineseCharWidth, TextUtil.fontHeight << 1, 8, 8);
                graphics.drawRect((GameScreen2.instance.screenWidth - (this.digitWidth << 3)) / 2 - 1, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.accessStrings[this.bankAction], (GameScreen2.instance.screenWidth - this.accessStrings[this.bankAction].length() * TextUtil.chineseCharWidth) / 2 + 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        TextUtil.drawNumberRegions(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth - (this.digitsFont.getWidth() / 11 << 3)) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        TextUtil.drawNumberImages(graphics, Integer.parseInt(this.inputText), (GameScreen2.instance.screenWidth - (this.digitFrames[0].getWidth() << 3)) / 2, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (GameScreen2.instance.screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (GameScreen2.instance.screenHeight - GameScreen2.instance.screenHeight / 5) / 2 + TextUtil.fontHeight + 1 + 1, 0x14);
                }
            }
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawThickOutlinedString(graphics, "\u5546\u6703", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 9) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            if (this.billImage != null) {
                graphics.drawImage(this.billImage, (GameScreen2.instance.screenWidth - this.billImage.getWidth()) / 2, (GameScreen2.instance.screenHeight - this.billImage.getHeight()) / 2, 0x14);
            }
            graphics.setColor(0xffffff);
            // Below 50, eventIndex selects an event line and the acknowledgement label is shown.
            // At 50 or more only the background is drawn. The label is at the bottom right when
            // Main.isMOTO is set, otherwise at the bottom left, matching the soft key swap.
            if (this.eventIndex < 50) {
                drawWrappedText(graphics, this.eventLines[this.eventIndex]);
                if (Main.isMOTO) {
                    graphics.drawString("\u77e5\u9053\u4e86", GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * 3, GameScreen2.instance.screenHeight - TextUtil.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u77e5\u9053\u4e86", 1, GameScreen2.instance.screenHeight - TextUtil.fontHeight, 0x14);
                }
            }
            return;
        } else if (this.state == 10) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // The image is centred under the header. Text lines stack below it from x 3, one
            // fontHeight apart.
            graphics.drawImage(this.gameOverImages[0], (GameScreen2.instance.screenWidth - this.gameOverImages[0].getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawOutlinedString(graphics, "\u5931\u6557", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // Only one soft key image is drawn here, at the left when Main.isMOTO is set and at
            // the right otherwise.
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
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
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - this.fireImage.getHeight() + 1);
            graphics.drawLine(0, GameScreen2.instance.screenHeight - 1, GameScreen2.instance.screenHeight, GameScreen2.instance.screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            graphics.drawImage(this.victoryImage, (GameScreen2.instance.screenWidth - this.victoryImage.getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (GameScreen2.instance.screenWidth > 128) {
                TextUtil.drawOutlinedString(graphics, "\u52dd\u5229", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.digitFrames != null) {
                if (day > 9) {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0] - this.digitFrames[0].getWidth(), this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                } else {
                    TextUtil.drawNumberImages(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
                TextUtil.drawNumberImages(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                TextUtil.drawNumberImages(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
            } else {
                if (day > 9) {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0] - this.digitWidth, this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    TextUtil.drawNumberRegions(graphics, day, this.statusPositions[0][0], this.statusPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                TextUtil.drawNumberRegions(graphics, lastDay, this.statusPositions[1][0], this.statusPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, money, this.statusPositions[2][0], this.statusPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                TextUtil.drawNumberRegions(graphics, health, this.statusPositions[3][0], this.statusPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.returnImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.fireImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.fireImage, 0, GameScreen2.instance.screenHeight - this.fireImage.getHeight(), 0x14);
                graphics.drawImage(this.returnImage, GameScreen2.instance.screenWidth - this.returnImage.getWidth(), GameScreen2.instance.screenHeight - this.returnImage.getHeight(), 0x14);
            }
            graphics.setColor(255, 255, 255);
            for (int i = 0; i < this.victoryLines.length; i++) {
                if (this.victoryLines == null) {
                    break;
                }
                TextUtil.drawOutlinedString(graphics, this.victoryLines[i], 3, this.headerImage.getHeight() + this.victoryImage.getHeight() + TextUtil.fontHeight * i, 0xffffff, 0xff00, 0x14);
            }
            return;
        } else if (this.state == 12) {
            graphics.setColor(0x27492a);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
            for (int i = 0; i < this.staffLines.length; i++) {
                if (this.staffLines == null) {
                    break;
                }
                // Every help line uses staffLines[0]'s length for its x, so all lines share one
                // left edge. Rows start at y 0, one fontHeight apart.
                TextUtil.drawOutlinedString(graphics, this.staffLines[i], (GameScreen2.instance.screenWidth - this.staffLines[0].length() * TextUtil.chineseCharWidth) / 2, TextUtil.fontHeight * i, 0xfff595, 0x66dfff, 0x14);
            }
            // The back label is drawn only for the two listed model strings. It goes left when
            // Main.isMOTO is set, otherwise right.
            if (Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) {
                if (Main.isMOTO) {
                    graphics.drawString("\u8fd4\u56de", 0, GameScreen2.instance.screenHeight - TextUtil.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u8fd4\u56de", GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1), GameScreen2.instance.screenHeight - TextUtil.fontHeight, 0x14);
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
            if (loadingTimer < 120)
            {
                // Cycles 0, 10, ..., 120, 0: a 13-frame period.
                loadingTimer += 10;
            }
            else
            {
                loadingTimer = 0;
            }
        }
        else if (state != 2 && state != 3 && state != 4)
        {
            if (state == 5)
            {
                // The ten branches below differ only in selectedGoods. Each does the same
                // calculation on goods[selectedGoods].
                if (tradeInput)
                {
                    // 可买数量：现金/单价，不超过剩余仓位；并取得已持有数量
                    if (selectedGoods == 0)
                    {
                        // Integer division truncates. Cash 1234 at price 100 gives 12.
                        maxAmount = money / goods[selectedGoods].price;
                        // Caps at free cargo space. Capacity 20 with 15 used gives 5. If
                        // usedCapacity exceeds capacity, the result is negative.
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        // Keeps the amount from the last slot with the same name. If no slot
                        // matches, ownedAmount keeps its previous value.
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 1)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 2)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 3)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 4)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 5)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 6)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 7)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 8)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                    else if (selectedGoods == 9)
                    {
                        maxAmount = money / goods[selectedGoods].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < slots.length; i++)
                        {
                            if (slots[i] != null && slots[i].label.equals(goods[selectedGoods].label))
                            {
                                ownedAmount = slots[i].quantity;
                            }
                        }
                    }
                }
                // 健康过低则游戏结束
                if (health < 60)
                {
                    nextState = 7;
                    state = 1;
                    new SceneThread(this);
                }
            }
            else if (state == 9)
            {
                // 随机事件：按事件类型调整价格、现金、存款、货物或健康，每次只生效一次
                if (eventIndex == 0 && !eventApplied)
                {
                    for (int i = 0; i < goods.length; i++)
                    {
                        // Only the first market entry with this name changes. If the name is not
                        // on the market, eventApplied stays false and the lookup repeats every
                        // state 9 frame.
                        if (goods[i].label.equals(goodNames[0]))
                        {
                            goods[i].price = goods0Prices[1] * eventValues[0];
                            eventApplied = true;
                            break;
                        }
                    }
                }
                else if (eventIndex == 1 && !eventApplied)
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
                            goods[i].price = goods0Prices[1] / eventValues[1];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 2 && !eventApplied)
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
                            goods[i].price = goods1Prices[1] * eventValues[2];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 3 && !eventApplied)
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
                            goods[i].price = goods1Prices[1] / eventValues[3];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 4 && !eventApplied)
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
                            goods[i].price = goods2Prices[1] * eventValues[4];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 5 && !eventApplied)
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
                            goods[i].price = goods2Prices[1] / eventValues[5];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 6 && !eventApplied)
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
                            goods[i].price = goods3Prices[1] * eventValues[6];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 7 && !eventApplied)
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
                            goods[i].price = goods3Prices[1] / eventValues[7];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 8 && !eventApplied)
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
                            goods[i].price = goods4Prices[1] * eventValues[8];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 9 && !eventApplied)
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
                            goods[i].price = goods4Prices[1] / eventValues[9];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 10 && !eventApplied)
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
                            goods[i].price = goods5Prices[1] * eventValues[10];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 11 && !eventApplied)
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
                            goods[i].price = goods5Prices[1] / eventValues[11];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 12 && !eventApplied)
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
                            goods[i].price = goods6Prices[1] * eventValues[12];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 13 && !eventApplied)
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
                            goods[i].price = goods6Prices[1] / eventValues[13];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 14 && !eventApplied)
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
                            goods[i].price = goods7Prices[1] * eventValues[14];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 15 && !eventApplied)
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
                            goods[i].price = goods7Prices[1] / eventValues[15];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 16 && !eventApplied)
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
                            goods[i].price = goods8Prices[1] * eventValues[16];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 17 && !eventApplied)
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
                            goods[i].price = goods8Prices[1] / eventValues[17];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 18 && !eventApplied)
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
                            goods[i].price = goods9Prices[1] * eventValues[18];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 19 && !eventApplied)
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
                            goods[i].price = goods9Prices[1] / eventValues[19];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventIndex == 20 && !eventApplied)
                {
                    // Types 20, 22, 24 to 28 and 31 remove the fraction 1/eventValues of cash.
                    // Cash 1000 with value 4 loses 250 and keeps 750. A value of 1 removes all
                    // cash. Integer division means cash below the value loses nothing.
                    money -= money / eventValues[20];
                    eventApplied = true;
                }
                else if (eventIndex == 21 && !eventApplied)
                {
                    // Types 21, 23, 29 and 30 apply the same 1/eventValues cut to the deposit.
                    // Deposit 900 with value 3 keeps 600.
                    savings -= savings / eventValues[21];
                    eventApplied = true;
                }
                else if (eventIndex == 22 && !eventApplied)
                {
                    money -= money / eventValues[22];
                    eventApplied = true;
                }
                else if (eventIndex == 23 && !eventApplied)
                {
                    savings -= savings / eventValues[23];
                    eventApplied = true;
                }
                else if (eventIndex == 24 && !eventApplied)
                {
                    money -= money / eventValues[24];
                    eventApplied = true;
                }
                else if (eventIndex == 25 && !eventApplied)
                {
                    money -= money / eventValues[25];
                    eventApplied = true;
                }
                else if (eventIndex == 26 && !eventApplied)
                {
                    money -= money / eventValues[26];
                    eventApplied = true;
                }
                else if (eventIndex == 27 && !eventApplied)
                {
                    money -= money / eventValues[27];
                    eventApplied = true;
                }
                else if (eventIndex == 28 && !eventApplied)
                {
                    money -= money / eventValues[28];
                    eventApplied = true;
                }
                else if (eventIndex == 29 && !eventApplied)
                {
                    savings -= savings / eventValues[29];
                    eventApplied = true;
                }
                else if (eventIndex == 30 && !eventApplied)
                {
                    savings -= savings / eventValues[30];
                    eventApplied = true;
                }
                else if (eventIndex == 31 && !eventApplied)
                {
                    money -= money / eventValues[31];
                    eventApplied = true;
                }
                else if (eventIndex == 32 && !eventApplied)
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
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[9].price * eventValues[32]) / (slots[i].quantity + eventValues[32]);
                            // The cast to short wraps if the sum exceeds 32767.
                            slots[i].quantity = (short) (slots[i].quantity + eventValues[32]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[9].label))
                        {
                            candidates[9].quantity = (short) eventValues[32];
                            // Stores the event object itself. Nulling candidates[9] later does not
                            // remove it from slots.
                            slots[i] = candidates[9];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventIndex == 33 && !eventApplied)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[3].label))
                        {
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[3].price * eventValues[33]) / (slots[i].quantity + eventValues[33]);
                            slots[i].quantity = (short) (slots[i].quantity + eventValues[33]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[3].label))
                        {
                            candidates[3].quantity = (short) eventValues[33];
                            slots[i] = candidates[3];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventIndex == 34 && !eventApplied)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[4].label))
                        {
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[4].price * eventValues[34]) / (slots[i].quantity + eventValues[34]);
                            slots[i].quantity = (short) (slots[i].quantity + eventValues[34]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[4].label))
                        {
                            candidates[4].quantity = (short) eventValues[34];
                            slots[i] = candidates[4];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventIndex == 35 && !eventApplied)
                {
                    for (int i = 0; i < slots.length; i++)
                    {
                        if (slots[i] != null && slots[i].label.equals(candidates[leftOutA].label))
                        {
                            // Same weighted average as above, using the goods at leftOutA.
                            // That index must be within candidates and point to a non-null entry.
                            slots[i].price = (slots[i].price * slots[i].quantity + candidates[leftOutA].price * eventValues[35])
                                    / (slots[i].quantity + eventValues[35]);
                            slots[i].quantity = (short) (slots[i].quantity + eventValues[35]);
                            break;
                        }
                        if (slots[i] == null && !holds(candidates[leftOutA].label))
                        {
                            candidates[leftOutA].quantity = (short) eventValues[35];
                            slots[i] = candidates[leftOutA];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventIndex == 36 && !eventApplied)
                {
                    // Types 36 to 40 and 44 to 49 lower health by eventValues[type]. The game-over
                    // check runs only in state 5, not here.
                    health -= eventValues[36];
                    eventApplied = true;
                }
                else if (eventIndex == 37 && !eventApplied)
                {
                    health -= eventValues[37];
                    eventApplied = true;
                }
                else if (eventIndex == 38 && !eventApplied)
                {
                    health -= eventValues[38];
                    eventApplied = true;
                }
                else if (eventIndex == 39 && !eventApplied)
                {
                    health -= eventValues[39];
                    eventApplied = true;
                }
                else if (eventIndex == 40 && !eventApplied)
                {
                    health -= eventValues[40];
                    eventApplied = true;
                }
                else if (eventIndex == 41 && !eventApplied)
                {
                    // Types 41 to 43 add eventValues[type] thousands to debt. A value of 5 adds
                    // 5000. The byte is promoted to int before multiplying, so the product cannot
                    // overflow a byte.
                    debt += eventValues[41] * 1000;
                    eventApplied = true;
                }
                else if (eventIndex == 42 && !eventApplied)
                {
                    debt += eventValues[42] * 1000;
                    eventApplied = true;
                }
                else if (eventIndex == 43 && !eventApplied)
                {
                    debt += eventValues[43] * 1000;
                    eventApplied = true;
                }
                else if (eventIndex == 44 && !eventApplied)
                {
                    health -= eventValues[44];
                    eventApplied = true;
                }
                else if (eventIndex == 45 && !eventApplied)
                {
                    health -= eventValues[45];
                    eventApplied = true;
                }
                else if (eventIndex == 46 && !eventApplied)
                {
                    health -= eventValues[46];
                    eventApplied = true;
                }
                else if (eventIndex == 47 && !eventApplied)
                {
                    health -= eventValues[47];
                    eventApplied = true;
                }
                else if (eventIndex == 48 && !eventApplied)
                {
                    health -= eventValues[48];
                    eventApplied = true;
                }
                else if (eventIndex == 49 && !eventApplied)
                {
                    health -= eventValues[49];
                    eventApplied = true;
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

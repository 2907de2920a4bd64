import javax.microedition.lcdui.Image;

/**
 * Holds the images, paths and text for the subway, hospital, market, bank, game-over and victory
 * scenes. Each load method reads /txt/game.txt, loads what its scene draws and sets state last, so
 * a scene number is only set after all of its images have loaded.
 */
public final class MenuScreen2 {
    public byte state;
    private short keyBoardW;
    private short offsetY;
    private boolean cursorOn;
    private short cursorX;
    private short cellWidth;
    private short scrollX;
    private short scrollY;
    private Image auxImage;
    private Image downBackgroundImage;
    private Image backgroundDownImage;
    private Image moneyImage;
    private Image auxImage2;
    private Image auxImage3;
    private String moneyImagePath;
    private Image[] backgroundImages;
    private String[] menuImageNames;
    private String[] backgroundNames;
    private short fillX;
    private LabeledSprite[] slots;
    private String gameText;
    private String[] goodNames;
    private String[] goodsImageNames;
    private short extraX;
    private short extraY;
    private Image[] goodsImages;
    private byte selectedIndex;
    private Image digitsFontLarge;
    private Image digitsFontSmall;
    private Image digitsFont;
    private String[] numImageNames;
    private byte digitWidth = 6;
    private byte digitHeight = 7;
    private Image[] digitFrames;
    private Image[] digitFramesSmall;
    private Image[] digitFrames2;
    private Image mouseImage;
    private Image mouseImage1;
    private String[] mouseImageNames;
    private Image cursorImage;
    private Image fireImage;
    private Image returnImage;
    private String fireImagePath;
    private String returnImagePath;
    private short fireWidth;
    private short goodsSpacing;
    private Image bankImage;
    private Image bottomIcon;
    private Image debtImage;
    private Image savingsImage;
    private short[][] bankAmounts;
    private String bankPath;
    private String takePath;
    private short barY;
    private String[] accessStrings;
    private Image bgMountain;
    private String subwayPath;
    private String[] labelsBottom;
    private Image bgPattern;
    private Image arrowImage;
    private Image buttonImage;
    private String hospitalPath;
    private String hospitalMousePath;
    private String treatmentPath;
    private String[] bottomLabels;
    private Image bgAlt;
    private String warehousePath;
    private Image costImage;
    private byte goodsCount;
    private String gameEndText;
    private Image gameEndImage;
    private Image[] gameOverImages;
    private String[] gameOverTexts;
    private String[] victoryLines;
    private String[] gameOverLines;
    private String gameEndPath;
    private String victoryText;
    private String gameOverText;
    public static boolean loaded;
    private boolean goodsReady = false;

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
        if (((GameScreen2) ScreenManager.currentScreen).screenWidth <= 128) {
            this.barY = (short)(((GameScreen2) ScreenManager.currentScreen).screenHeight - this.returnImage.getHeight() - this.bottomIcon.getHeight());
        } else if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")
                || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
            this.barY = (short)(((GameScreen2) ScreenManager.currentScreen).screenHeight - 2 * this.returnImage.getHeight() - this.bottomIcon.getHeight() + 2);
        } else {
            this.barY = (short)(((GameScreen2) ScreenManager.currentScreen).screenHeight - 2 * this.returnImage.getHeight() + 5 - this.bottomIcon.getHeight() + 2);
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
        this.gameOverLines = TextUtil.splitAndWrap(this.gameOverText, "\r\n", ((GameScreen2) ScreenManager.currentScreen).screenWidth - 5);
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
        this.victoryLines = TextUtil.splitAndWrap(this.victoryText, "\r\n", ((GameScreen2) ScreenManager.currentScreen).screenWidth - 5);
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
    private void releaseEndingImages() {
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
    private void releaseGameOverImages() {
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
}

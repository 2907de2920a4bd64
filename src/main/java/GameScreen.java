import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Holds the state of the game's screens and draws them.
public final class GameScreen {
    /**
     * States 1 to 12 each have a branch in paintScreen. Any other value only sets the font.
     */
    public byte state;
    private Image keypadImage;
    private Image[] keypadKeyImages;
    private boolean keyHighlighted;
    /**
     * It starts at 13, past the highlight guard, so no keypad key image is drawn until this is set
     * to a value from 0 to 11.
     */
    private byte highlightedKey = 13;
    private short highlightX;
    private short highlightY;
    private short keypadX;
    private String[] messages;
    private Image[] loadingImages;
    private byte keypadY = 25;
    private byte menuCursor;
    static boolean initialized;
    private Image bgImage;
    private String[] helpLines;
    private Image headerImage;
    private Image mainFooterImage;
    private Image teleportFooterImage;
    private Image footerImage;
    private short[][] digitPositions;
    private Image tagImage;
    private Image barImage;
    private Image barFillImage;
    private Image[] titleImages;
    private short fillX;
    private short[][] menuPositions;
    private GoodsSprite[] slots;
    GoodsSprite[] goods;
    private String gameText;
    private String[] marketNames;
    private String hintText = null;
    private short listOffset;
    private short listIndex;
    private Image digitsFontLarge;
    private Image digitsFontSmall;
    private Image digitsFont;
    /**
     * These are the default 6 by 7 glyph cell of digitsFont. The centred input frames are 8 cells
     * wide, which is 48 px at this size.
     */
    private byte digitWidth = 6;
    private byte digitHeight = 7;
    private Image[] digitFrames;
    private Image[] digitFramesSmall;
    private Image[] numberFrames;
    private Image leftArrowImage;
    private Image rightArrowImage;
    /**
     * The paint code treats 400 as one full cycle and below 200 as the visible half of a blink. At
     * animStep 50 a cycle is 8 paints.
     */
    private short animTimer = 0;
    private byte animStep = 50;
    private byte selectedSlot;
    protected static boolean confirmPending;
    private Image cursorImage;
    private byte digitCount;
    /**
     * An empty string means no digits are drawn. Any other value is parsed with Integer.parseInt
     * on every paint.
     */
    private String inputText = "";
    private Image dialogImage;
    private Image firstOptionActiveImage;
    private Image firstOptionImage;
    private Image secondOptionImage;
    private Image secondOptionActiveImage;
    private Image leftSoftKeyImage;
    private Image rightSoftKeyImage;
    private int gold;
    protected static int money;
    private short animOffset;
    private boolean altMode;
    /**
     * This is static, so the value is shared by every GameScreen. The status row shifts it one
     * glyph left above 9.
     */
    protected static byte level;
    private static byte valueB = 40;
    private byte actionIndex;
    private String[] eventLines;
    /**
     * It is a byte, so it holds at most 127, and it starts at 100.
     */
    private static byte remainingTime = 100;
    private Image marketTitleImage;
    private short fireWidth;
    private short goodsSpacing;
    private boolean clearPending;
    private String messageText;
    private Image bankTitleImage;
    private Image bankImage;
    private Image firstAmountIcon;
    private Image secondAmountIcon;
    private short[][] bankAmounts;
    private short barY;
    private byte cursorSlot;
    private static int savings;
    private static int amountB;
    protected static boolean depositMode;
    private String[] accessStrings;
    private Image teleportTitleImage;
    private String[] labelsBottom;
    private byte animFrame2;
    private Image springTitleImage;
    private Image springCursorImage;
    private Image springImage;
    private boolean armed;
    protected static boolean buyConfirm;
    private boolean resultShown;
    private boolean failed;
    private String[] bottomLabels;
    private Image warehouseTitleImage;
    private byte selectedIndex;
    private Image bottomIcon;
    private byte goodsCount;
    private String dialogText = "";
    private boolean expandConfirmed;
    private Image victoryImage;
    private Image[] defeatImages;
    private String[] gameOverLines;
    private String[] victoryLines;
    private byte animFrame;
    /**
     * When false, the next paint of state 5 or 7 recomputes the arrow bounds. paintScreen only
     * ever sets it to true.
     */
    private boolean goodsReady = false;
    private short scrollMinX;
    private short scrollMaxX;

    // Draws the screen that belongs to the current state.
    private void paintScreen(Graphics graphics) {
        // Paint also moves state forward: animTimer, fireWidth, goodsSpacing, goodsReady,
        // inputText and digitCount change here, so calling it more often speeds up blinking and
        // arrows. Anchor 0x14 is Graphics.TOP | Graphics.LEFT (16 | 4) and anchor 3 is HCENTER |
        // VCENTER (1 | 2). Every branch measures text with Painter.chineseCharWidth and
        // Painter.fontHeight, so those must describe the font set here.
        graphics.setFont(Painter.font);
        if (this.state == 1) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            // The logo is centred across and placed a third of the way down the free height. A 208
            // px screen with an 88 px image puts it at y 40.
            graphics.drawImage(this.loadingImages[0], (((GameCanvas) Game.instance).screenWidth - this.loadingImages[0].getWidth()) / 2, (((GameCanvas) Game.instance).screenHeight - this.loadingImages[0].getHeight()) / 3, 0x14);
            // Narrow screens get a shorter message four character cells wide; others get ten
            // cells. On a 128 px screen with 12 px cells the short one starts at (128 - 48) / 2 =
            // 40.
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                Painter.drawOutlinedString(graphics, "\u8bf7\u7a0d\u540e...", (((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 2)) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1) - Painter.fontHeight, 255, 0xffffff, 0x14);
            } else {
                Painter.drawOutlinedString(graphics, "\u7a0b\u5e8f\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e...", (((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * 10) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1) - Painter.fontHeight, 255, 0xffffff, 0x14);
            }
            // animFrame 0..30 shows loadingImages[1], 31..60 shows [2], 61..90 shows [3] and
            // 91..120 shows [4]. Outside 0..120 no spinner frame is drawn. All frames are placed
            // using loadingImages[1]'s size.
            if (this.animFrame >= 0 && this.animFrame <= 30) {
                graphics.drawImage(this.loadingImages[1], (((GameCanvas) Game.instance).screenWidth - this.loadingImages[1].getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 30 && this.animFrame <= 60) {
                graphics.drawImage(this.loadingImages[2], (((GameCanvas) Game.instance).screenWidth - this.loadingImages[1].getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 60 && this.animFrame <= 90) {
                graphics.drawImage(this.loadingImages[3], (((GameCanvas) Game.instance).screenWidth - this.loadingImages[1].getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            } else if (this.animFrame > 90 && this.animFrame <= 120) {
                graphics.drawImage(this.loadingImages[4], (((GameCanvas) Game.instance).screenWidth - this.loadingImages[1].getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - (this.loadingImages[1].getHeight() << 1), 0x14);
            }
            return;
        } else if (this.state == 2) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(255, 255, 255);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // Above 128 px wide the title image is pulled up 8 px to overlap the header's bottom.
            // At 128 or less it starts right under the header. The same rule holds in states 4 to
            // 8.
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.titleImages[this.animFrame2], 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.titleImages[this.animFrame2], 0, this.headerImage.getHeight(), 0x14);
            }
            // The footer is drawn only above 128 px wide. The striped panel below still adds
            // mainFooterImage's height, so the image must be loaded even when it is not shown.
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.mainFooterImage, 0, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight() - this.mainFooterImage.getHeight(), 0x14);
            }
            // Below 176 px wide, a brown panel starts at the header height plus the footer height
            // plus 8. Stripe pairs repeat every 8 px: a light line, then a dark one 7 px lower.
            // With a 30 px header and a 20 px footer the panel starts at 58, the lines fall at 58
            // and 65, then at 66 and 73.
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.mainFooterImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.mainFooterImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.mainFooterImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.mainFooterImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.mainFooterImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.mainFooterImage.getHeight() + 15 + s);
                }
            }
            // With numberFrames loaded, each digit is its own image. Otherwise digitsFont is
            // sliced into digitWidth by digitHeight cells. Every screen's status row makes the
            // same choice.
            if (this.numberFrames != null) {
                // A two-digit level is shifted left by one glyph, so it ends where a single digit
                // would. For example, level 12 at x 100 with 6 px digits starts at 94. Values
                // above 99 get no further shift.
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the bar and its fill sit 4 px higher.
            if (Main.isMOTO) {
                graphics.drawImage(this.barImage, (((GameCanvas) Game.instance).screenWidth - this.barImage.getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight() - 4, 0x14);
                // The clip window is one sixth of the bar's width and starts at fillX, so only
                // that slice of barFillImage shows over barImage. For example, a 120 px bar gives
                // a 20 px window. Moving fillX moves the lit slice.
                graphics.setClip(this.fillX, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight() - 4, this.barImage.getWidth() / 6, this.barImage.getHeight());
                graphics.drawImage(this.barFillImage, (((GameCanvas) Game.instance).screenWidth - this.barImage.getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight() - 4, 0x14);
                // The clip goes back to the full screen at once. Without this every later draw in
                // this and the following paints would be cut to the bar slice.
                graphics.setClip(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            } else {
                graphics.drawImage(this.barImage, (((GameCanvas) Game.instance).screenWidth - this.barImage.getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight(), 0x14);
                graphics.setClip(this.fillX, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight(), this.barImage.getWidth() / 6, this.barImage.getHeight());
                graphics.drawImage(this.barFillImage, (((GameCanvas) Game.instance).screenWidth - this.barImage.getWidth()) / 2, ((GameCanvas) Game.instance).screenHeight - this.barImage.getHeight(), 0x14);
                graphics.setClip(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            }
            // digitPositions[0] places savings and digitPositions[1] places amountB.
            if (this.numberFrames != null) {
                Painter.drawNumberFrames(graphics, savings, this.digitPositions[0][0], this.digitPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, amountB, this.digitPositions[1][0], this.digitPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                Painter.drawNumber(graphics, savings, this.digitPositions[0][0], this.digitPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, amountB, this.digitPositions[1][0], this.digitPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (this.firstAmountIcon != null) {
                graphics.drawImage(this.firstAmountIcon, this.digitPositions[0][0] - this.secondAmountIcon.getWidth(), this.digitPositions[0][1] - 4, 0x14);
            }
            if (this.secondAmountIcon != null) {
                graphics.drawImage(this.secondAmountIcon, this.digitPositions[1][0] - this.firstAmountIcon.getWidth(), this.digitPositions[1][1] - 4, 0x14);
            }
        } else if (this.state == 3) {
            graphics.setColor(0x2655ee);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            if (Main.phonemodel != null) {
                Main.phonemodel.equals("E258");
            }
            // The last two labels are alternates for the extra entry below, so they are left out
            // of the list. Rows start one fontHeight below a sixth of the height. On a 208 px
            // screen with a 16 px font, row 0 is at 34 + 16 = 50.
            for (int i = 0; i < this.menuLabels.length - 2; i++) {
                Painter.drawOutlinedString(graphics, this.menuLabels[i], (((GameCanvas) Game.instance).screenWidth - this.menuLabels[i].length() * Painter.chineseCharWidth) / 2, (i + 1) * Painter.fontHeight + ((GameCanvas) Game.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            // The row under menuCursor is drawn again over itself in the highlight colours, so
            // menuCursor must be a valid index into menuLabels.
            Painter.drawOutlinedString(graphics, this.menuLabels[this.menuCursor], (((GameCanvas) Game.instance).screenWidth - this.menuLabels[this.menuCursor].length() * Painter.chineseCharWidth) / 2, (this.menuCursor + 1) * Painter.fontHeight + ((GameCanvas) Game.instance).screenHeight / 6, 0xffffff, 0x65f81c, 0x14);
            // One of the last two labels sits on row 1, one character cell after the end of the
            // label under the cursor. Its x therefore shifts as menuCursor moves between labels of
            // different length. initialized picks the last label when true and the second to last
            // when false.
            if (!initialized) {
                Painter.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 2], (((GameCanvas) Game.instance).screenWidth - this.menuLabels[this.menuCursor].length() * Painter.chineseCharWidth) / 2 + Painter.chineseCharWidth * this.menuLabels[this.menuCursor].length() + Painter.chineseCharWidth, 2 * Painter.fontHeight + ((GameCanvas) Game.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            } else {
                Painter.drawOutlinedString(graphics, this.menuLabels[this.menuLabels.length - 1], (((GameCanvas) Game.instance).screenWidth - this.menuLabels[this.menuCursor].length() * Painter.chineseCharWidth) / 2 + Painter.chineseCharWidth * this.menuLabels[this.menuCursor].length() + Painter.chineseCharWidth, 2 * Painter.fontHeight + ((GameCanvas) Game.instance).screenHeight / 6, 0xfff595, 0x66dfff, 0x14);
            }
            return;
        } else if (this.state == 4) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            // Two separator lines are drawn, one just above the soft key row and one on the bottom
            // pixel row.
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.teleportTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.teleportTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.teleportFooterImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - this.teleportFooterImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.teleportFooterImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.teleportFooterImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.teleportFooterImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.teleportFooterImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.teleportFooterImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.teleportFooterImage.getHeight() + 15 + s);
                }
            }
            // The title is right-aligned by three character cells and drawn only above 128 px
            // wide.
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawTitleString(graphics, "\u50b3\u9001\u9ede", ((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * 3, this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // When Main.isMOTO is set, the soft key images trade sides: rightSoftKeyImage goes at
            // the left edge and leftSoftKeyImage at the right.
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            // The label for the current animFrame2 is centred just above the soft key row.
            Painter.drawOutlinedString(graphics, this.labelsBottom[this.animFrame2], (((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * this.labelsBottom[this.animFrame2].length()) / 2, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - Painter.fontHeight, 255, 0x33ccff, 0x14);
            // fireWidth and goodsSpacing hold the x of the left and right arrows, which are
            // centred on those points by anchor 3. There are two poses: at rest the left arrow
            // sits at the soft key width and the right arrow at screenWidth minus it. After 400
            // timer units the left moves 5 px right and the right moves 5 px left, so they step
            // toward each other and back. With animStep 50 each pose lasts 8 paints. If fireWidth
            // holds neither value, no arrow is drawn and the timer stops. States 5 and 7 share
            // these fields with other rest values.
            if (this.fireWidth == (short) this.leftSoftKeyImage.getWidth()) {
                graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - Painter.fontHeight / 2, 3);
                graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - Painter.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) (this.leftSoftKeyImage.getWidth() + 5);
                    this.goodsSpacing = (short) (((GameCanvas) Game.instance).screenWidth - this.leftSoftKeyImage.getWidth() - 5);
                    this.animTimer = 0;
                }
            } else if (this.fireWidth == (short) (this.leftSoftKeyImage.getWidth() + 5)) {
                graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - Painter.fontHeight / 2, 3);
                graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - Painter.fontHeight / 2, 3);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) this.leftSoftKeyImage.getWidth();
                    this.goodsSpacing = (short) (((GameCanvas) Game.instance).screenWidth - this.leftSoftKeyImage.getWidth());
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
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.marketTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.marketTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // The market name appears only when hintText is set and the screen is above 128 px
            // wide. animFrame2 must index marketNames.
            if (this.hintText != null && ((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawTitleString(graphics, this.marketNames[this.animFrame2], ((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * this.marketNames[this.animFrame2].length(), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            // The banner is two font rows tall and centred vertically. With a 16 px font on a 208
            // px screen its top is (208 - 32) / 2 = 88.
            if (this.messageText != null) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (((GameCanvas) Game.instance).screenHeight - (Painter.fontHeight << 1)) / 2, ((GameCanvas) Game.instance).screenWidth, Painter.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (((GameCanvas) Game.instance).screenHeight - (Painter.fontHeight << 1)) / 2 + 1, ((GameCanvas) Game.instance).screenWidth - 3, (Painter.fontHeight << 1) - 3);
                graphics.setColor(0xffffff);
                graphics.drawString(this.messageText, (((GameCanvas) Game.instance).screenWidth - this.messageText.length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - (Painter.fontHeight << 1)) / 2 + 2, 0x14);
            }
            // The sprite is placed by screen width. Below 176 it sits one arrow width plus 12 px
            // from the left. At exactly 208 it is raised by one more soft key height. Other widths
            // of 176 or more put it at a quarter of the width. Its bottom ends half a frame above
            // the soft key row: for a 208 px screen, a 20 px soft key and a 32 px frame, y = 208 -
            // 20 - 64 + 16 = 140.
            if (this.goods[this.selectedSlot] != null) {
                if (((GameCanvas) Game.instance).screenWidth < 176) {
                    this.goods[this.selectedSlot].setPosition(this.leftArrowImage.getWidth() + 12, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                } else if (((GameCanvas) Game.instance).screenWidth == 208) {
                    this.goods[this.selectedSlot].setPosition(((GameCanvas) Game.instance).screenWidth / 4 + this.leftArrowImage.getWidth() / 2, ((GameCanvas) Game.instance).screenHeight - (this.leftSoftKeyImage.getHeight() << 1) - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                } else if (((GameCanvas) Game.instance).screenWidth != 208 && ((GameCanvas) Game.instance).screenWidth >= 176) {
                    this.goods[this.selectedSlot].setPosition(((GameCanvas) Game.instance).screenWidth / 4 + this.leftArrowImage.getWidth() / 2, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - (this.goods[this.selectedSlot].getFrameHeight() << 1) + this.goods[this.selectedSlot].getFrameHeight() / 2);
                }
                this.goods[this.selectedSlot].paint(graphics);
                // The tag sits just right of the sprite, with its bottom aligned to the sprite's
                // bottom.
                graphics.drawImage(this.tagImage, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth(), this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight(), 0x14);
                if (((GameCanvas) Game.instance).screenWidth == 208) {
                    Painter.drawOutlinedString(graphics, this.goods[this.selectedSlot].label, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + 2, this.goods[this.selectedSlot].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    Painter.drawOutlinedString(graphics, this.goods[this.selectedSlot].label, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + 2, this.goods[this.selectedSlot].getY(), 0xffffff, 0xff00, 0x14);
                }
                // This loop picks the digit set for the selected goods count. The first slot whose
                // label equals the selected goods' label decides the set. If that slot's kind is
                // at least the goods' kind, the regular set is used; otherwise the small set.
                // Either way the loop then stops. Each slot visited before that match, null or
                // with another label, first draws the count at the same spot with the large set.
                // With no match at all, only large-set draws happen, one per slot.
                for (int i = 0; i < this.slots.length; i++) {
                    if (this.slots[i] != null && this.goods[this.selectedSlot].label.equals(this.slots[i].label)) {
                        if (this.slots[i].kind >= this.goods[this.selectedSlot].kind) {
                            if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                                // This divides the strip's width by 11, so digitsFont must hold 11
                                // equal glyph cells. A 66 px strip gives 6 px per glyph.
                                Painter.drawNumber(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitsFont, this.digitsFont.getWidth() / 11, this.digitsFont.getHeight(), 0x14);
                            } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                                Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                            } else {
                                Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight(), this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                            }
                            break;
                        }
                        if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                            Painter.drawNumber(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitsFontSmall, this.digitsFontSmall.getWidth() / 11, this.digitsFontSmall.getHeight(), 0x14);
                        } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                            Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        } else {
                            Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight(), this.digitFramesSmall, this.digitFramesSmall[0].getWidth(), 0x14);
                        }
                        break;
                    }
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        Painter.drawNumber(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                        Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    } else {
                        Painter.drawNumberFrames(graphics, this.goods[this.selectedSlot].kind, this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.tagImage.getWidth() + 2, this.goods[this.selectedSlot].getY() + this.goods[this.selectedSlot].getFrameHeight() - this.tagImage.getHeight(), this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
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
                this.scrollMinX = (short) (this.goods[this.selectedSlot].getX() - (this.leftArrowImage.getWidth() << 1));
                if (((GameCanvas) Game.instance).screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                    if (Main.phonemodel != null) {
                        Main.phonemodel.equals("K700C");
                    }
                    this.scrollMaxX = (short) (this.goods[this.selectedSlot].getX() + this.goods[this.selectedSlot].getFrameWidth() + this.leftArrowImage.getWidth() / 2 + (Painter.chineseCharWidth << 2));
                } else {
                    this.scrollMaxX = (short) (((GameCanvas) Game.instance).screenWidth - this.leftArrowImage.getWidth() - 5);
                }
                this.fireWidth = this.scrollMinX;
                this.goodsSpacing = this.scrollMaxX;
                this.goodsReady = true;
            }
            // Unlike state 4, both arrows here step 5 px right together and back together. Each
            // pose lasts 400 timer units, which is 8 paints at animStep 50.
            if (this.fireWidth == this.scrollMinX) {
                graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = (short) (this.scrollMinX + 5);
                    this.goodsSpacing = (short) (this.scrollMaxX + 5);
                    this.animTimer = 0;
                }
            } else if (this.fireWidth == (short) (this.scrollMinX + 5)) {
                graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                this.animTimer += this.animStep;
                if (this.animTimer >= 400) {
                    this.fireWidth = this.scrollMinX;
                    this.goodsSpacing = this.scrollMaxX;
                    this.animTimer = 0;
                }
            }
            if (confirmPending) {
                // The keypad overlay appears only for the two listed model strings, and only when
                // both keypad images are loaded. The key highlight is skipped for indexes of 12
                // and up.
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.drawImage(this.dialogImage, ((GameCanvas) Game.instance).screenWidth / 2, ((GameCanvas) Game.instance).screenHeight / 2, 3);
                graphics.setColor(0xba9b53);
                // The input box is 30 by 10 px, starting just right of centre. On a 176 px screen
                // its frame is at x 102 and the digits start at 103.
                graphics.drawRect((((GameCanvas) Game.instance).screenWidth + 30) / 2 - 1, ((GameCanvas) Game.instance).screenHeight / 2 + 14, 30, 10);
                // altMode only swaps which image pair is shown. Both options are always drawn at a
                // third of the width. On screens of 128 px or less they sit 5 and 25 px below
                // centre; on wider screens 10 and 30 px below.
                if (!this.altMode) {
                    if (((GameCanvas) Game.instance).screenWidth <= 128) {
                        graphics.drawImage(this.firstOptionImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.secondOptionImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.firstOptionImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.secondOptionImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 60) / 2, 3);
                    }
                } else if (this.altMode) {
                    if (((GameCanvas) Game.instance).screenWidth <= 128) {
                        graphics.drawImage(this.firstOptionActiveImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 10) / 2, 3);
                        graphics.drawImage(this.secondOptionActiveImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 50) / 2, 3);
                    } else {
                        graphics.drawImage(this.firstOptionActiveImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 20) / 2, 3);
                        graphics.drawImage(this.secondOptionActiveImage, ((GameCanvas) Game.instance).screenWidth / 3, (((GameCanvas) Game.instance).screenHeight + 60) / 2, 3);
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
                    graphics.drawImage(this.cursorImage, (((GameCanvas) Game.instance).screenWidth + 30) / 2 + this.digitWidth * this.digitCount + 1, ((GameCanvas) Game.instance).screenHeight / 2 + 15, 0x14);
                }
                // Only the empty string is guarded here. Integer.parseInt throws
                // NumberFormatException for anything that is not a decimal integer.
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        Painter.drawNumber(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth + 30) / 2, ((GameCanvas) Game.instance).screenHeight / 2 + 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        Painter.drawNumberFrames(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth + 30) / 2, ((GameCanvas) Game.instance).screenHeight / 2 + 15, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                }
                // gold and animOffset are shown above centre, one character cell right of it. They
                // sit 30 and 15 px up, or 27 and 12 px up on screens of 128 px or less. The listed
                // model strings use the digitsFontLarge strip instead of frame images.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    Painter.drawNumber(graphics, this.gold, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 30, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    Painter.drawNumber(graphics, this.animOffset, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 15, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N6101")) {
                        Painter.drawNumber(graphics, this.gold, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 27, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                        Painter.drawNumber(graphics, this.animOffset, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 12, this.digitsFontLarge, this.digitsFontLarge.getWidth() / 11, this.digitsFontLarge.getHeight(), 0x14);
                    } else {
                        Painter.drawNumberFrames(graphics, this.gold, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 27, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                        Painter.drawNumberFrames(graphics, this.animOffset, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 12, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    }
                } else {
                    Painter.drawNumberFrames(graphics, this.gold, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 30, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                    Painter.drawNumberFrames(graphics, this.animOffset, ((GameCanvas) Game.instance).screenWidth / 2 + Painter.chineseCharWidth, ((GameCanvas) Game.instance).screenHeight / 2 - 15, this.digitFrames, this.digitFrames[0].getWidth(), 0x14);
                }
            }
            return;
        } else if (this.state == 6) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.springTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.springTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            // The shift binds looser than the division, so this is (screenWidth / 3) * 2. On a 176
            // px screen that is 58 * 2 = 116, not 176 / 6.
            graphics.drawImage(this.springImage, ((GameCanvas) Game.instance).screenWidth / 3 << 1, ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.springImage.getHeight(), 0x14);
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
                    if (((GameCanvas) Game.instance).screenWidth <= 128) {
                        graphics.drawImage(this.springCursorImage, (((GameCanvas) Game.instance).screenWidth / 3 << 1) + this.springImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.springImage.getHeight() / 2 + 1, 0x14);
                    } else if (((GameCanvas) Game.instance).screenWidth != 176 && ((GameCanvas) Game.instance).screenWidth != 240) {
                        graphics.drawImage(this.springCursorImage, (((GameCanvas) Game.instance).screenWidth / 3 << 1) + this.springImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.springImage.getHeight() / 2 + 3, 0x14);
                    } else {
                        graphics.drawImage(this.springCursorImage, (((GameCanvas) Game.instance).screenWidth / 3 << 1) + this.springImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.springImage.getHeight() / 2 - 3, 0x14);
                    }
                } else {
                    graphics.drawImage(this.springCursorImage, (((GameCanvas) Game.instance).screenWidth / 3 << 1) + this.springImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.springImage.getHeight() - 3, 0x14);
                }
            }
            // bottomLabels is read at indexes 0 to 3 in this state, so it needs at least four
            // entries.
            drawWrappedLabel(graphics, this.bottomLabels[0]);
            if (buyConfirm) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The box is as wide as bottomLabels[1] in character cells, with its top at (h -
                // h/5) / 2. On a 208 px screen that is (208 - 41) / 2 = 83.
                graphics.fillRect((((GameCanvas) Game.instance).screenWidth - this.bottomLabels[1].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2, this.bottomLabels[1].length() * Painter.chineseCharWidth, Painter.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((((GameCanvas) Game.instance).screenWidth - this.bottomLabels[1].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2, this.bottomLabels[1].length() * Painter.chineseCharWidth, Painter.fontHeight << 1, 8, 8);
                // The input frame is 8 digit widths plus 2 wide and centred, which is 50 px with 6
                // px digits. The digits start 1 px inside it.
                graphics.drawRect((((GameCanvas) Game.instance).screenWidth - (this.digitWidth << 3)) / 2 - 1, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.bottomLabels[1], (((GameCanvas) Game.instance).screenWidth - this.bottomLabels[1].length() * Painter.chineseCharWidth) / 2 + 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        Painter.drawNumber(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth - (this.digitWidth << 3)) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        Painter.drawNumberFrames(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth - (this.numberFrames[0].getWidth() << 3)) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (((GameCanvas) Game.instance).screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, 0x14);
                }
            } else if (this.resultShown) {
                graphics.setColor(0x064515);
                graphics.fillRect(0, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 10) / 2, ((GameCanvas) Game.instance).screenWidth, Painter.fontHeight + 4);
                graphics.setColor(0xefba53);
                graphics.drawRect(1, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 10) / 2, ((GameCanvas) Game.instance).screenWidth - 2, Painter.fontHeight + 4);
                graphics.setColor(0xffffff);
                if (!this.failed) {
                    graphics.drawString(this.bottomLabels[2], (((GameCanvas) Game.instance).screenWidth - this.bottomLabels[2].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 10) / 2 + 2, 0x14);
                } else {
                    graphics.drawString(this.bottomLabels[3], (((GameCanvas) Game.instance).screenWidth - this.bottomLabels[3].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 10) / 2 + 2, 0x14);
                }
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawTitleString(graphics, "\u751f\u547d\u4e4b\u6cc9", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 2), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 7) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.warehouseTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.warehouseTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            if (this.slots[this.selectedIndex] != null) {
                if (((GameCanvas) Game.instance).screenWidth < 176) {
                    this.slots[this.selectedIndex].setPosition(this.leftArrowImage.getWidth() + 12, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (((GameCanvas) Game.instance).screenWidth == 208) {
                    this.slots[this.selectedIndex].setPosition(((GameCanvas) Game.instance).screenWidth / 4 + this.leftArrowImage.getWidth() / 2, ((GameCanvas) Game.instance).screenHeight - (this.leftSoftKeyImage.getHeight() << 1) - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                } else if (((GameCanvas) Game.instance).screenWidth != 208 && ((GameCanvas) Game.instance).screenWidth >= 176) {
                    this.slots[this.selectedIndex].setPosition(((GameCanvas) Game.instance).screenWidth / 4 + this.leftArrowImage.getWidth() / 2, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - (this.slots[this.selectedIndex].getFrameHeight() << 1) + this.slots[this.selectedIndex].getFrameHeight() / 2);
                }
                this.slots[this.selectedIndex].paint(graphics);
                graphics.drawImage(this.tagImage, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight(), 0x14);
                if (((GameCanvas) Game.instance).screenWidth == 208) {
                    Painter.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY() - 5, 0xffffff, 0xff00, 0x14);
                } else {
                    Painter.drawOutlinedString(graphics, this.slots[this.selectedIndex].label, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth(), this.slots[this.selectedIndex].getY(), 0xffffff, 0xff00, 0x14);
                }
                // The bottom icon sits 5 glyph widths after the start of the kind number, which
                // leaves room for five digits. The status number follows the icon plus one
                // character cell. With 6 px glyphs the icon starts 30 px after the number.
                if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                    graphics.drawImage(this.bottomIcon, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.digitsFont.getWidth() / 11 * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, 0x14);
                    Painter.drawNumber(graphics, this.slots[this.selectedIndex].kind, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    Painter.drawNumber(graphics, this.slots[this.selectedIndex].status, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.digitsFont.getWidth() / 11 * 5 + Painter.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                    graphics.drawImage(this.bottomIcon, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.numberFrames[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, 0x14);
                    Painter.drawNumberFrames(graphics, this.slots[this.selectedIndex].kind, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                    Painter.drawNumberFrames(graphics, this.slots[this.selectedIndex].status, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.numberFrames[0].getWidth() * 5 + Painter.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    graphics.drawImage(this.bottomIcon, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.numberFrames[0].getWidth() * 5, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight() + 3, 0x14);
                    Painter.drawNumberFrames(graphics, this.slots[this.selectedIndex].kind, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth(), this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight(), this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                    Painter.drawNumberFrames(graphics, this.slots[this.selectedIndex].status, this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.tagImage.getWidth() + this.numberFrames[0].getWidth() * 5 + Painter.chineseCharWidth, this.slots[this.selectedIndex].getY() + this.slots[this.selectedIndex].getFrameHeight() - this.tagImage.getHeight(), this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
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
                            Painter.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * 7) / 2, ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 2), 0xffffff, 0xff00, 0x14);
                        } else {
                            Painter.drawOutlinedString(graphics, "\u4f60\u6c92\u6709\u8cb7\u9032\u8ca8\u7269", (((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * 7) / 2, ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight() * 3, 0xffffff, 0xff00, 0x14);
                        }
                    }
                }
            }
            // Arrows show only when there is more than one goods. Their bounds follow the same
            // rule as state 5, and slots[selectedIndex] must be non-null when goodsReady is false.
            if (this.goodsCount > 1) {
                if (!this.goodsReady) {
                    this.scrollMinX = (short) (this.slots[this.selectedIndex].getX() - (this.leftArrowImage.getWidth() << 1));
                    if (((GameCanvas) Game.instance).screenWidth >= 176 && (Main.phonemodel == null || !Main.phonemodel.equals("K700C")) && !Main.isMOTO) {
                        this.scrollMaxX = (short) (this.slots[this.selectedIndex].getX() + this.slots[this.selectedIndex].getFrameWidth() + this.leftArrowImage.getWidth() / 2 + (Painter.chineseCharWidth << 2));
                    } else {
                        this.scrollMaxX = (short) (((GameCanvas) Game.instance).screenWidth - this.leftArrowImage.getWidth() - 5);
                    }
                    this.fireWidth = this.scrollMinX;
                    this.goodsSpacing = this.scrollMaxX;
                    this.goodsReady = true;
                }
                if (this.fireWidth == this.scrollMinX) {
                    graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.fireWidth = (short) (this.scrollMinX + 5);
                        this.goodsSpacing = (short) (this.scrollMaxX + 5);
                        this.animTimer = 0;
                    }
                } else if (this.fireWidth == (short) (this.scrollMinX + 5)) {
                    graphics.drawImage(this.leftArrowImage, this.fireWidth, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                    graphics.drawImage(this.rightArrowImage, this.goodsSpacing, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() * 3, 0x14);
                    this.animTimer += this.animStep;
                    if (this.animTimer >= 400) {
                        this.fireWidth = this.scrollMinX;
                        this.goodsSpacing = this.scrollMaxX;
                        this.animTimer = 0;
                    }
                }
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawTitleString(graphics, "\u5009\u5eab", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            // The black fill covers everything except the soft key row. The text is then drawn
            // over it, and a null dialogText draws nothing.
            if (this.expandConfirmed) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight());
                graphics.setColor(0x4b0a0d);
                graphics.setColor(255, 255, 255);
                if (this.dialogText != null) {
                    drawWrappedText(graphics, this.dialogText);
                }
            }
            return;
        } else if (this.state == 8) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.bankTitleImage, 0, this.headerImage.getHeight() - 8, 0x14);
            } else {
                graphics.drawImage(this.bankTitleImage, 0, this.headerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                graphics.drawImage(this.footerImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - this.footerImage.getHeight(), 0x14);
            }
            if (((GameCanvas) Game.instance).screenWidth < 176) {
                graphics.setColor(0x5a4121);
                graphics.fillRect(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight - this.headerImage.getHeight() - this.footerImage.getHeight() - 8);
                for (short s = 0; s < ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() - 6; s += 8) {
                    graphics.setColor(0xd8b993);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 8 + s);
                    graphics.setColor(0);
                    graphics.drawLine(0, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s, ((GameCanvas) Game.instance).screenWidth - 2, this.headerImage.getHeight() + this.footerImage.getHeight() + 15 + s);
                }
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            if (Main.phonemodel != null && Main.phonemodel.equals("N6230I") || Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                graphics.drawImage(this.bankImage, ((GameCanvas) Game.instance).screenWidth / 3 << 1, ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) - this.bankImage.getHeight(), 0x14);
            } else if (((GameCanvas) Game.instance).screenWidth <= 128) {
                graphics.drawImage(this.bankImage, ((GameCanvas) Game.instance).screenWidth / 3 << 1, ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight() - this.bankImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.bankImage, ((GameCanvas) Game.instance).screenWidth / 3 << 1, ((GameCanvas) Game.instance).screenHeight - (this.rightSoftKeyImage.getHeight() << 1) + 5 - this.bankImage.getHeight(), 0x14);
            }
            if (this.animTimer >= 400) {
                this.animTimer = 0;
            } else {
                this.animTimer += this.animStep;
            }
            // The tag blinks at barY, one tag width to the right of the bank image, during the
            // first half of each cycle.
            if (this.animTimer < 200) {
                graphics.drawImage(this.tagImage, (((GameCanvas) Game.instance).screenWidth / 3 << 1) + this.bankImage.getWidth() + this.tagImage.getWidth(), this.barY, 0x14);
            }
            // bankAmounts[0] places the savings row and bankAmounts[1] the amountB row. Each
            // number starts 2 px right of its icon, 2 px above the icon's middle.
            graphics.drawImage(this.firstAmountIcon, this.bankAmounts[0][0], this.bankAmounts[0][1], 0x14);
            graphics.drawImage(this.secondAmountIcon, this.bankAmounts[1][0], this.bankAmounts[1][1], 0x14);
            if (this.numberFrames != null) {
                Painter.drawNumberFrames(graphics, savings, this.bankAmounts[0][0] + this.secondAmountIcon.getWidth() + 2, this.bankAmounts[0][1] + this.secondAmountIcon.getHeight() / 2 - 2, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, amountB, this.bankAmounts[1][0] + this.firstAmountIcon.getWidth() + 2, this.bankAmounts[1][1] + this.firstAmountIcon.getHeight() / 2 - 2, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                Painter.drawNumber(graphics, savings, this.bankAmounts[0][0] + this.secondAmountIcon.getWidth() + 2, this.bankAmounts[0][1] + this.secondAmountIcon.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, amountB, this.bankAmounts[1][0] + this.firstAmountIcon.getWidth() + 2, this.bankAmounts[1][1] + this.firstAmountIcon.getHeight() / 2 - 2, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (depositMode) {
                if ((Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) && this.keypadImage != null && this.keypadKeyImages != null) {
                    graphics.drawImage(this.keypadImage, this.keypadX, this.keypadY, 0x14);
                    if (this.keyHighlighted && this.highlightedKey < 12) {
                        graphics.drawImage(this.keypadKeyImages[this.highlightedKey], this.highlightX, this.highlightY, 0x14);
                    }
                }
                graphics.setColor(0x064515);
                // The deposit box follows the same layout as the state 6 purchase box. Its title
                // and width come from accessStrings[cursorSlot].
                graphics.fillRect((((GameCanvas) Game.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2, this.accessStrings[this.cursorSlot].length() * Painter.chineseCharWidth, Painter.fontHeight << 1);
                graphics.setColor(0xefba53);
                graphics.drawRoundRect((((GameCanvas) Game.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * Painter.chineseCharWidth) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2, this.accessStrings[this.cursorSlot].length() * Painter.chineseCharWidth, Painter.fontHeight << 1, 8, 8);
                graphics.drawRect((((GameCanvas) Game.instance).screenWidth - (this.digitWidth << 3)) / 2 - 1, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1, (this.digitWidth << 3) + 2, 10);
                graphics.setColor(0xffffff);
                graphics.drawString(this.accessStrings[this.cursorSlot], (((GameCanvas) Game.instance).screenWidth - this.accessStrings[this.cursorSlot].length() * Painter.chineseCharWidth) / 2 + 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + 2, 0x14);
                if (!this.inputText.equals("")) {
                    if (Main.phonemodel != null && Main.phonemodel.equals("N7370") || Main.phonemodel != null && Main.phonemodel.equals("N6101") || Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                        Painter.drawNumber(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth - (this.digitsFont.getWidth() / 11 << 3)) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                    } else {
                        Painter.drawNumberFrames(graphics, Integer.parseInt(this.inputText), (((GameCanvas) Game.instance).screenWidth - (this.numberFrames[0].getWidth() << 3)) / 2, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                    }
                }
                if (this.animTimer < 200) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawImage(this.cursorImage, (((GameCanvas) Game.instance).screenWidth - (this.digitWidth << 3)) / 2 + this.digitWidth * this.digitCount + 1, (((GameCanvas) Game.instance).screenHeight - ((GameCanvas) Game.instance).screenHeight / 5) / 2 + Painter.fontHeight + 1 + 1, 0x14);
                }
            }
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawTitleString(graphics, "\u5546\u6703", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
                return;
            }
        } else if (this.state == 9) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            if (this.bgImage != null) {
                graphics.drawImage(this.bgImage, (((GameCanvas) Game.instance).screenWidth - this.bgImage.getWidth()) / 2, (((GameCanvas) Game.instance).screenHeight - this.bgImage.getHeight()) / 2, 0x14);
            }
            graphics.setColor(0xffffff);
            // Below 50, actionIndex selects an event line and the acknowledgement label is shown.
            // At 50 or more only the background is drawn. The label is at the bottom right when
            // Main.isMOTO is set, otherwise at the bottom left, matching the soft key swap.
            if (this.actionIndex < 50) {
                drawWrappedText(graphics, this.eventLines[this.actionIndex]);
                if (Main.isMOTO) {
                    graphics.drawString("\u77e5\u9053\u4e86", ((GameCanvas) Game.instance).screenWidth - Painter.chineseCharWidth * 3, ((GameCanvas) Game.instance).screenHeight - Painter.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u77e5\u9053\u4e86", 1, ((GameCanvas) Game.instance).screenHeight - Painter.fontHeight, 0x14);
                }
            }
            return;
        } else if (this.state == 10) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            // The image is centred under the header. Text lines stack below it from x 3, one
            // fontHeight apart.
            graphics.drawImage(this.defeatImages[0], (((GameCanvas) Game.instance).screenWidth - this.defeatImages[0].getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawOutlinedString(graphics, "\u5931\u6557", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            // Only one soft key image is drawn here, at the left when Main.isMOTO is set and at
            // the right otherwise.
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            graphics.setColor(255, 255, 255);
            for (int i = 0; i < this.victoryLines.length; i++) {
                if (this.victoryLines == null) {
                    break;
                }
                Painter.drawOutlinedString(graphics, this.victoryLines[i], 3, this.headerImage.getHeight() + this.defeatImages[0].getHeight() + Painter.fontHeight * i, 0xffffff, 0xff00, 0x14);
            }
            return;
        } else if (this.state == 11) {
            graphics.setColor(0x1b0303);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            graphics.setColor(0xbcae8d);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight() + 1);
            graphics.drawLine(0, ((GameCanvas) Game.instance).screenHeight - 1, ((GameCanvas) Game.instance).screenHeight, ((GameCanvas) Game.instance).screenHeight - 1);
            graphics.drawImage(this.headerImage, 0, 0, 0x14);
            graphics.drawImage(this.victoryImage, (((GameCanvas) Game.instance).screenWidth - this.victoryImage.getWidth()) / 2, this.headerImage.getHeight(), 0x14);
            if (((GameCanvas) Game.instance).screenWidth > 128) {
                Painter.drawOutlinedString(graphics, "\u52dd\u5229", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 1), this.headerImage.getHeight() / 2, 0xffffff, 0xff00, 0x14);
            }
            if (this.numberFrames != null) {
                if (level > 9) {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0] - this.numberFrames[0].getWidth(), this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                } else {
                    Painter.drawNumberFrames(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                }
                Painter.drawNumberFrames(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
                Painter.drawNumberFrames(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.numberFrames, this.numberFrames[0].getWidth(), 0x14);
            } else {
                if (level > 9) {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0] - this.digitWidth, this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                } else {
                    Painter.drawNumber(graphics, level, this.menuPositions[0][0], this.menuPositions[0][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                }
                Painter.drawNumber(graphics, valueB, this.menuPositions[1][0], this.menuPositions[1][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, money, this.menuPositions[2][0], this.menuPositions[2][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
                Painter.drawNumber(graphics, remainingTime, this.menuPositions[3][0], this.menuPositions[3][1], this.digitsFont, this.digitWidth, this.digitHeight, 0x14);
            }
            if (Main.isMOTO) {
                graphics.drawImage(this.rightSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.leftSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            } else {
                graphics.drawImage(this.leftSoftKeyImage, 0, ((GameCanvas) Game.instance).screenHeight - this.leftSoftKeyImage.getHeight(), 0x14);
                graphics.drawImage(this.rightSoftKeyImage, ((GameCanvas) Game.instance).screenWidth - this.rightSoftKeyImage.getWidth(), ((GameCanvas) Game.instance).screenHeight - this.rightSoftKeyImage.getHeight(), 0x14);
            }
            graphics.setColor(255, 255, 255);
            for (int i = 0; i < this.gameOverLines.length; i++) {
                if (this.gameOverLines == null) {
                    break;
                }
                Painter.drawOutlinedString(graphics, this.gameOverLines[i], 3, this.headerImage.getHeight() + this.victoryImage.getHeight() + Painter.fontHeight * i, 0xffffff, 0xff00, 0x14);
            }
            return;
        } else if (this.state == 12) {
            graphics.setColor(0x27492a);
            graphics.fillRect(0, 0, ((GameCanvas) Game.instance).screenWidth, ((GameCanvas) Game.instance).screenHeight);
            for (int i = 0; i < this.helpLines.length; i++) {
                if (this.helpLines == null) {
                    break;
                }
                // Every help line uses helpLines[0]'s length for its x, so all lines share one
                // left edge. Rows start at y 0, one fontHeight apart.
                Painter.drawOutlinedString(graphics, this.helpLines[i], (((GameCanvas) Game.instance).screenWidth - this.helpLines[0].length() * Painter.chineseCharWidth) / 2, Painter.fontHeight * i, 0xfff595, 0x66dfff, 0x14);
            }
            // The back label is drawn only for the two listed model strings. It goes left when
            // Main.isMOTO is set, otherwise right.
            if (Main.phonemodel != null && Main.phonemodel.equals("W958C") || Main.phonemodel != null && Main.phonemodel.equals("E6")) {
                if (Main.isMOTO) {
                    graphics.drawString("\u8fd4\u56de", 0, ((GameCanvas) Game.instance).screenHeight - Painter.fontHeight, 0x14);
                } else {
                    graphics.drawString("\u8fd4\u56de", ((GameCanvas) Game.instance).screenWidth - (Painter.chineseCharWidth << 1), ((GameCanvas) Game.instance).screenHeight - Painter.fontHeight, 0x14);
                }
            }
            return;
        }
    }

}

import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Market screen state: loads the market's images and config, rolls this visit's price per good,
 * and picks which goods are on sale.
 */
public final class MenuScreen2 {

  /**
   * Next screen state set by loadMarket: 9 when a goods event line applies, otherwise 5.
   */
  public byte state;

  private byte nextState;

  private Image panelImage;

  private Image[][] frameImages;

  private String[] dataLines;

  static boolean initialized;

  private Image bgImage;

  private String billPath;

  private Image backgroundDownImage;

  private Image moneyImage;

  private String moneyImagePath;

  private GoodsItem[] candidates;

  /**
   * Goods on sale, filled in place by loadMarket. It must be allocated with at least 10 slots
   * before loading, because indices 0 to 9 are written directly.
   */
  GoodsItem[] goods;

  private byte matchCount;

  private String gameText;

  private String[] marketNames;

  private String hintText = null;

  private String[] goodNames;

  private String[] goodsImageNames;

  private Random random;

  /**
   * Ten per-load random draws, one per good in candidate order. extraX also picks actionIndex, and
   * capacity2 also picks slotA.
   */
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

  /**
   * Row k of the price table belongs to good k: [0] is the lower bound and [1] is the modulus for
   * that good's rolled kind value.
   */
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
  /**
   * Each digit frame is cut 6 px wide and 7 px tall from its strip.
   */
  private byte digitWidth = 6;
  private byte digitHeight = 7;
  private Image[] digitFrames;
  private Image[] digitFramesSmall;
  private Image[] digitFrames2;

  private boolean needsReset;

  /**
   * Indices of the two candidates left out of a reset market. They are always 3 apart.
   */
  private byte slotA;
  private byte slotB;

  private Image mouseImage;
  private Image mouseImage1;

  private String[] mouseImageNames;

  private byte selectedSlot;

  private Image cursorImage;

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

  private short animOffset;

  /**
   * At 40 or above, every market lists all ten goods.
   */
  protected static byte level;

  private byte slotCount;

  private byte actionIndex;

  private String[] eventLines;

  private byte[] eventFlags;

  private boolean actionDone;

  private Image headerAltImage;

  private String marketImagePath;

  private byte animFrame2;

  public static boolean loaded;

  private boolean goodsReady = false;

  /**
   * Order matters: candidates need goodsImages, goodNames and the price rows before any branch
   * rolls values or fills goods. When a random branch runs, random must already be set. goodNames,
   * goodsImageNames and the price table need at least 10 entries, and marketNames needs 8.
   */
  public final void loadMarket() {
    this.gameText = TextUtil.readTextFile("/txt/game.txt");
    loaded = true;
    this.goodsReady = false;
    this.goodNames = TextUtil.splitToInts(this.gameText, "goods:", "end", "=");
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
    Object o = null;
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
    this.candidates = new GoodsItem[10];
    this.candidates[0] =
        new GoodsItem(this.goodsImages[0], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[0], 1, (short) 1);
    this.candidates[1] =
        new GoodsItem(this.goodsImages[1], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[1], 1, (short) 1);
    this.candidates[2] =
        new GoodsItem(this.goodsImages[2], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[2], 1, (short) 1);
    this.candidates[3] =
        new GoodsItem(this.goodsImages[3], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[3], 1, (short) 1);
    this.candidates[4] =
        new GoodsItem(this.goodsImages[4], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[4], 1, (short) 1);
    this.candidates[5] =
        new GoodsItem(this.goodsImages[5], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[5], 1, (short) 1);
    this.candidates[6] =
        new GoodsItem(this.goodsImages[6], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[6], 1, (short) 1);
    this.candidates[7] =
        new GoodsItem(this.goodsImages[7], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[7], 1, (short) 1);
    this.candidates[8] =
        new GoodsItem(this.goodsImages[8], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[8], 1, (short) 1);
    this.candidates[9] =
        new GoodsItem(this.goodsImages[9], this.goodsImageWidth,
            this.goodsImageHeight, this.goodNames[9], 1, (short) 1);
    // Reroll branch: eight of the ten goods are offered, with fresh prices and a possible event
    // good.
    if (this.needsReset && level < 40) {
      this.slotCount = 0;
      for (int i = 0; i < this.goods.length; i++) {
        this.goods[i] = null;
      }
      // The cast keeps only the low 16 bits, so these values can still be negative. The Math.abs
      // around each modulo below is what keeps kind non-negative.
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
      this.candidates[0].kind = Math.abs(this.extraX % this.basePrices[1]);
      if (this.candidates[0].kind < this.basePrices[0]) {
        this.candidates[0].kind += this.basePrices[0];
      }
      this.candidates[1].kind = Math.abs(this.capacity2 % this.priceRange1[1]);
      if (this.candidates[1].kind < this.priceRange1[0]) {
        this.candidates[1].kind += this.priceRange1[0];
      }
      this.candidates[2].kind = Math.abs(this.randomC % this.outputRates[1]);
      if (this.candidates[2].kind < this.outputRates[0]) {
        this.candidates[2].kind += this.outputRates[0];
      }
      this.candidates[3].kind = Math.abs(this.randomD % this.priceRange3[1]);
      if (this.candidates[3].kind < this.priceRange3[0]) {
        this.candidates[3].kind += this.priceRange3[0];
      }
      this.candidates[4].kind = Math.abs(this.randomE % this.cropRates[1]);
      if (this.candidates[4].kind < this.cropRates[0]) {
        this.candidates[4].kind += this.cropRates[0];
      }
      this.candidates[5].kind = Math.abs(this.randomF % this.herdRates[1]);
      if (this.candidates[5].kind < this.herdRates[0]) {
        this.candidates[5].kind += this.herdRates[0];
      }
      this.candidates[6].kind = Math.abs(this.extraY % this.mineRates[1]);
      if (this.candidates[6].kind < this.mineRates[0]) {
        this.candidates[6].kind += this.mineRates[0];
      }
      this.candidates[7].kind = Math.abs(this.marginBottom % this.craftRates[1]);
      if (this.candidates[7].kind < this.craftRates[0]) {
        this.candidates[7].kind += this.craftRates[0];
      }
      this.candidates[8].kind = Math.abs(this.gapX % this.priceRange8[1]);
      if (this.candidates[8].kind < this.priceRange8[0]) {
        this.candidates[8].kind += this.priceRange8[0];
      }
      this.candidates[9].kind = Math.abs(this.gapY % this.priceRange9[1]);
      if (this.candidates[9].kind < this.priceRange9[0]) {
        this.candidates[9].kind += this.priceRange9[0];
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
            TextUtil.splitToInts(this.gameText, "goodsEvent:", "end", "=");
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
      this.candidates[0].kind = Math.abs(this.extraX % this.basePrices[1]);
      if (this.candidates[0].kind < this.basePrices[0]) {
        this.candidates[0].kind += this.basePrices[0];
      }
      this.candidates[1].kind = Math.abs(this.capacity2 % this.priceRange1[1]);
      if (this.candidates[1].kind < this.priceRange1[0]) {
        this.candidates[1].kind += this.priceRange1[0];
      }
      this.candidates[2].kind = Math.abs(this.randomC % this.outputRates[1]);
      if (this.candidates[2].kind < this.outputRates[0]) {
        this.candidates[2].kind += this.outputRates[0];
      }
      this.candidates[3].kind = Math.abs(this.randomD % this.priceRange3[1]);
      if (this.candidates[3].kind < this.priceRange3[0]) {
        this.candidates[3].kind += this.priceRange3[0];
      }
      this.candidates[4].kind = Math.abs(this.randomE % this.cropRates[1]);
      if (this.candidates[4].kind < this.cropRates[0]) {
        this.candidates[4].kind += this.cropRates[0];
      }
      this.candidates[5].kind = Math.abs(this.randomF % this.herdRates[1]);
      if (this.candidates[5].kind < this.herdRates[0]) {
        this.candidates[5].kind += this.herdRates[0];
      }
      this.candidates[6].kind = Math.abs(this.extraY % this.mineRates[1]);
      if (this.candidates[6].kind < this.mineRates[0]) {
        this.candidates[6].kind += this.mineRates[0];
      }
      this.candidates[7].kind = Math.abs(this.marginBottom % this.craftRates[1]);
      if (this.candidates[7].kind < this.craftRates[0]) {
        this.candidates[7].kind += this.craftRates[0];
      }
      this.candidates[8].kind = Math.abs(this.gapX % this.priceRange8[1]);
      if (this.candidates[8].kind < this.priceRange8[0]) {
        this.candidates[8].kind += this.priceRange8[0];
      }
      this.candidates[9].kind = Math.abs(this.gapY % this.priceRange9[1]);
      if (this.candidates[9].kind < this.priceRange9[0]) {
        this.candidates[9].kind += this.priceRange9[0];
      }
      if (this.actionIndex >= 50) {
        this.state = 5;
      } else {
        this.eventLines =
            TextUtil.splitToInts(this.gameText, "goodsEvent:", "end", "=");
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
}

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;

/**
 * Menu, shop and bank screens driven by a single state byte. Every page change sets nextState,
 * puts state at 1 and starts a SceneThread with this object.
 */
public final class MenuScreen2 {

  /**
   * Values 2 to 12 select key handling in handleKey. 1 marks a hand-over in progress, during which
   * keys have no effect.
   */
  public byte state;

  private byte nextState;

  private short offsetY;

  /**
   * Set to 12 after each committed purchase, bank move or cancelled entry.
   */
  private byte lux = 13;

  private short scrollX;

  private short scrollY;

  private byte menuCursor;

  static boolean initialized;

  private String[] helpLines;

  private Image auxImage2;

  private short fillX;
  private byte sliderIndex;

  private LabeledSprite[] slots;

  private short extraX;
  private short capacity2;
  private short extraY;
  private short marginBottom;
  private short gapX;
  private short gapY;
  private boolean needsReset;
  private byte selectedSlot;
  
  protected static boolean active;

  /**
   * Holds the last digit typed, and is reset to 11 on delete. 11 lies outside 0 to 9, so it never
   * equals a typed digit.
   */
  private byte digitValue = 11;

  private byte digitCount;

  /**
   * Digit buffer for the open amount entry. A zero entry is skipped when inputText is rebuilt
   * after a delete.
   */
  private byte[] digits;

  private String inputText = "";


  private Image returnImage;

  protected static int money;

  private short animOffset;

  private boolean altMode;

  public short capacity;

  protected static byte level;

  private byte slotCount;

  private byte maxBuy;

  /**
   * Purchases add to this value, and the room left below 100 limits each purchase.
   */
  private static byte remainingTime = 100;

  private boolean tmpFlag;

  protected static int highScore;

  private String message;

  private Image bottomIcon;

  private short barY;

  private byte cursorSlot;

  private static int savings;
  /**
   * Grows by 10% on each level advance below 40. It can be paid down in the bank, and is
   * subtracted from money at the end.
   */
  private static int amountB;


  protected static boolean depositMode;

  private byte animFrame2;


  private boolean pageOneOpened;

  private boolean pageTwoOpened;

  private boolean pageThreeOpened;

  private boolean pageFiveOpened;

  private boolean pageFourOpened;

  private boolean armed;

  protected static boolean buyConfirm;

  private boolean confirmPending;

  private boolean failed;

  /**
   * Cost of one unit bought in state 6.
   */
  private short pricePerUnit = 3000;

  private byte selectedIndex;

  private byte goodsCount;

  /**
   * Containers added per expansion. At expandCost each, one expansion costs 100000.
   */
  private byte expandCount = 10;

  private short expandCost = 10000;

  private String dialogText = "";

  private boolean expandConfirmed;

  private static byte recordCount;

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
          if (depositMode || ((MainCanvas) GameScreen.instance).screenWidth <= 128) {
            // Only a narrow screen that is not in amount entry moves the bar here. While an amount
            // is being typed the arrow keys do nothing.
            if (depositMode || ((MainCanvas) GameScreen.instance).screenWidth > 128) return;
            // Narrow layout: the rows sit from screenHeight - returnImage height - bottomIcon
            // height downward. With a height of 160, an image height of 20 and an icon height of
            // 60, the rows are at 80, 100 and 120, and up from 80 wraps to 120.
            if (barY <= (short)(((MainCanvas) GameScreen.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight())) {
              barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight() / 3);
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
            if (barY <= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 3) {
              barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() / 3 + 2);
              cursorSlot = 2;
              return;
            }
            barY -= bottomIcon.getHeight() / 3;
            cursorSlot--;
            return;
          }
          if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
            if (barY <= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 3) {
              barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() / 3 + 2);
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
          if (barY <= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() + 3) {
            barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() / 3 + 2);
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
          if (!depositMode && ((MainCanvas) GameScreen.instance).screenWidth > 128) {
            if (!depositMode) {
              if (Main.phonemodel != null && Main.phonemodel.equals("N6230I")) {
                if (barY >= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - (bottomIcon.getHeight() / 3 << 1) + 3) {
                  barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 2);
                  cursorSlot = 0;
                  return;
                }
                barY += bottomIcon.getHeight() / 3;
                cursorSlot++;
                return;
              }
              if (Main.phonemodel != null && Main.phonemodel.equals("N5500")) {
                if (barY >= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - (bottomIcon.getHeight() / 3 << 1) + 3) {
                  barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) - bottomIcon.getHeight() + 2);
                  cursorSlot = 0;
                  return;
                }
                barY += bottomIcon.getHeight() / 3;
                cursorSlot++;
                return;
              }
              // The down test for the same numbers is 248. Rows 227 and 247 step down by 20, and
              // 267 wraps to 227 with cursorSlot 0.
              if (barY >= ((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - (bottomIcon.getHeight() / 3 << 1) + 3) {
                barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - (returnImage.getHeight() << 1) + 5 - bottomIcon.getHeight() + 2);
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
            if (!depositMode && ((MainCanvas) GameScreen.instance).screenWidth <= 128) {
              if (barY >= ((MainCanvas) GameScreen.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight() / 3) {
                barY = (short)(((MainCanvas) GameScreen.instance).screenHeight - returnImage.getHeight() - bottomIcon.getHeight());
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
        // on up to 180, and left from 30 wraps to 180 with sliderIndex 5.
        if (fillX > (((MainCanvas) GameScreen.instance).screenWidth - auxImage2.getWidth()) / 2) {
          fillX = (short)(fillX - auxImage2.getWidth() / 6);
          sliderIndex--;
          return;
        }
        fillX = (short)((((MainCanvas) GameScreen.instance).screenWidth - auxImage2.getWidth()) / 2 + auxImage2.getWidth() / 6 * 5);
        sliderIndex = 5;
        return;
      }
      if (state == 3) {
        if (menuCursor == 1) {
          // Flipping initialized to true stops the music and drops the player. Flipping it to
          // false loads SoundManager.musicFile into a new player and starts it. As a result, true
          // means the music is off.
          if (initialized = !initialized) {
            if (SoundManager.helper != null) {
              SoundManager.helper.stop();
              SoundManager.helper.release();
              SoundManager.helper = null;
              return;
            }
          } else if ((SoundManager.helper = new MidiPlayer()) != null) {
            SoundManager.helper.load(SoundManager.musicFile);
            SoundManager.helper.play();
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
        if (!active) {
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
          // Deletes the last digit, then rebuilds inputText from the nonzero entries of digits.
          // For example, [1,2,0,0] with a count of 2 becomes [1,0,0,0] and the text "1".
          if (active && !tmpFlag && digitCount > 0) {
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
            for (int i = 0; i < digits.length; i++) {
              if (digits[i] != 0)
                inputText += "" + digits[i]; 
            } 
            return;
          } 
          // When tmpFlag is set, left clears the whole entry instead of a single digit.
          if (tmpFlag) {
            tmpFlag = false;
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
          for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0)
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
          for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0)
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
          // Right from the last stop wraps back to the centred left edge with sliderIndex 0. fillX
          // and sliderIndex must move together, because select reads only sliderIndex.
          if (fillX < (((MainCanvas) GameScreen.instance).screenWidth - auxImage2.getWidth()) / 2 + auxImage2.getWidth() / 6 * 5) {
            fillX = (short)(fillX + auxImage2.getWidth() / 6);
            sliderIndex++;
            return;
          }
          fillX = (short)((((MainCanvas) GameScreen.instance).screenWidth - auxImage2.getWidth()) / 2);
          sliderIndex = 0;
          return;
        }
        if (state == 3) {
          if (menuCursor == 1) {
            // Same flag toggle as the left key. On this path the existing player is released but
            // the reference is kept.
            if (initialized = !initialized) {
              if (SoundManager.helper != null) {
                SoundManager.helper.release();
                return;
              }
            } else if ((SoundManager.helper = new MidiPlayer()) != null) {
              SoundManager.helper.load(SoundManager.musicFile);
              SoundManager.helper.play();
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
          if (!active) {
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
          if (sliderIndex == 0) {
            nextState = 1;
            needsReset = true;
            pageOneOpened = true;
            state = 1;
            new SceneThread(this);
            Object object1 = null;
            return;
          }
          if (sliderIndex == 1) {
            nextState = 2;
            pageTwoOpened = true;
            state = 1;
            new SceneThread(this);
            Object object2 = null;
            return;
          }
          if (sliderIndex == 2) {
            nextState = 3;
            pageThreeOpened = true;
            state = 1;
            new SceneThread(this);
            Object object2 = null;
            return;
          }
          if (sliderIndex == 3) {
            nextState = 4;
            pageFourOpened = true;
            state = 1;
            new SceneThread(this);
            Object object2 = null;
            return;
          }
          if (sliderIndex == 4) {
            nextState = 5;
            pageFiveOpened = true;
            state = 1;
            new SceneThread(this);
            Object object2 = null;
            return;
          }
          if (sliderIndex == 5) {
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
            if ((GameScreen.instance.helpScreen != null))
              GameScreen.instance.helpScreen = null; 
            GameScreen.instance.helpScreen = new HelpScreen();
            GameScreen.currentScreen = 7;
            return;
          }
          if (menuCursor == 3) {
            // Only the text between the "staff:" and "staffEnd" markers is shown. It is split on
            // CRLF and wrapped to the screen width.
            String rawText = TextUtil.readTextFile("/txt/help.txt");
            helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((MainCanvas) GameScreen.instance).screenWidth);
            state = 12;
            return;
          }
          if (menuCursor == 4) {
            if ((GameScreen.instance.resultScreen != null))
              GameScreen.instance.resultScreen = null;
            GameScreen.instance.resultScreen = new ShopPage();
            GameScreen.currentScreen = 9;
            return;
          }
          if (menuCursor == 5) {
            // Clears saved progress before returning to the main menu.
            SaveStorage.resetRecordStore();
            Main.self.showMenu();
            return;
          }
        } else if (state == 4) {
          // The level stops at 40. Each advance adds 10% to amountB and 1% to savings using
          // integer division. For example, 5000 becomes 5500 and 12345 becomes 12468, while
          // savings below 100 never grow.
          if (level < 40) {
            level++;
            amountB += amountB / 10;
            savings += savings / 100;
          }
          nextState = 0;
          needsReset = true;
          state = 1;
          new SceneThread(this);
          Object object1 = null;
          return;
        } else if (state == 5) {
          commitInput();
          lux = 12;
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
              lux = 12;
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
              lux = 12;
              return;
            }
            failed = true;
            return;
          }
        } else if (state == 8) {
          // The first select only opens amount entry. The committed action then depends on the
          // highlighted row: cursorSlot 0 moves money into savings, 1 moves savings back into
          // money, and 2 pays amountB from money.
          if (!depositMode) {
            depositMode = true;
            return;
          }
          if (depositMode) {
            if (inputText != "" && cursorSlot == 0 && Integer.parseInt(inputText) <= money) {
              savings += Integer.parseInt(inputText);
              money -= Integer.parseInt(inputText);
              digitCount = 0;
              inputText = "";
              depositMode = false;
              lux = 12;
              return;
            }
            if (inputText != "" && cursorSlot == 1 && Integer.parseInt(inputText) <= savings) {
              money += Integer.parseInt(inputText);
              savings -= Integer.parseInt(inputText);
              digitCount = 0;
              inputText = "";
              depositMode = false;
              lux = 12;
              return;
            }
            // The payment is capped by both the cash on hand and amountB, so neither value can go
            // below zero through this path.
            if (inputText != "" && cursorSlot == 2 && 
              Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= amountB) {
              amountB -= Integer.parseInt(inputText);
              money -= Integer.parseInt(inputText);
              digitCount = 0;
              inputText = "";
              depositMode = false;
              lux = 12;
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
            if (sliderIndex == 0) {
              nextState = 1;
              needsReset = true;
              pageOneOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 1) {
              nextState = 2;
              pageTwoOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 2) {
              nextState = 3;
              pageThreeOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 3) {
              nextState = 4;
              pageFourOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 4) {
              nextState = 5;
              pageFiveOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 5) {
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
              if ((GameScreen.instance.helpScreen != null))
                GameScreen.instance.helpScreen = null; 
              GameScreen.instance.helpScreen = new HelpScreen();
              GameScreen.currentScreen = 7;
              return;
            }
            if (menuCursor == 3) {
              String rawText = TextUtil.readTextFile("/txt/help.txt");
              helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((MainCanvas) GameScreen.instance).screenWidth);
              state = 12;
              return;
            }
            if (menuCursor == 4) {
              if ((GameScreen.instance.resultScreen != null))
                GameScreen.instance.resultScreen = null;
              GameScreen.instance.resultScreen = new ShopPage();
              GameScreen.currentScreen = 9;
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
              amountB += amountB / 10;
              savings += savings / 100;
            }
            nextState = 0;
            needsReset = true;
            state = 1;
            new SceneThread(this);
            Object object1 = null;
            return;
          } else if (state == 5) {
            commitInput();
            lux = 12;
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
                lux = 12;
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
                lux = 12;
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
                savings += Integer.parseInt(inputText);
                money -= Integer.parseInt(inputText);
                digitCount = 0;
                inputText = "";
                depositMode = false;
                lux = 12;
                return;
              }
              if (inputText != "" && cursorSlot == 1 && Integer.parseInt(inputText) <= savings) {
                money += Integer.parseInt(inputText);
                savings -= Integer.parseInt(inputText);
                digitCount = 0;
                inputText = "";
                depositMode = false;
                lux = 12;
                return;
              }
              if (inputText != "" && cursorSlot == 2 && 
                Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= amountB) {
                amountB -= Integer.parseInt(inputText);
                money -= Integer.parseInt(inputText);
                digitCount = 0;
                inputText = "";
                depositMode = false;
                lux = 12;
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
                amountB += amountB / 10;
                savings += savings / 100;
              }
              nextState = 0;
              needsReset = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (state == 5) {
              // Below level 40 this leaves state 5 with needsReset false. That differs from the
              // level-advance path in state 4, which sets it to true.
              if (!active && level < 40) {
                needsReset = false;
                nextState = 0;
                state = 1;
                new SceneThread(this);
                Object object1 = null;
                return;
              }
              if (!active && level >= 40) {
                // Ending at level 40. If slots[0] is still filled, a message is shown and the game
                // goes on. Otherwise amountB is taken from money, which may drive it negative.
                if (0 < slots.length) {
                  if (slots[0] != null) {
                    if (Main.phonemodel.equals("E258") && Main.phonemodel.equals("L6")) {
                      message = "請出售全部貨物";
                      return;
                    } 
                    message = "請出售全部貨物,回家結婚啦";
                    return;
                  } 
                  money -= amountB;
                  RecordEnumeration recordEnumeration = ScoreStore.openRecords();
                  recordCount = (byte)recordEnumeration.numRecords();
                  // Once enough records exist, nextState 6 is reached only by beating highScore.
                  // With fewer records, any non-negative money leads to 6. For example, money
                  // 50000 with amountB 60000 leaves -10000, so the next state is 7.
                  if (recordCount >= ScoreStore.minimumRecords) {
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
              active = false;
              digitCount = 0;
              inputText = "";
              lux = 12;
              return;
            }
            // Cancel closes an open typed entry, or else an open confirmation (clearing failed).
            // Only when neither is open does it leave for page 0.
            if (state == 6) {
              if (buyConfirm) {
                buyConfirm = false;
                digitCount = 0;
                inputText = "";
                lux = 12;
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
                Object object1 = null;
                return;
              }
            } else if (state == 7) {
              if (!expandConfirmed) {
                nextState = 0;
                state = 1;
                new SceneThread(this);
                Object object1 = null;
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
                lux = 12;
                return;
              }
              if (!depositMode) {
                cursorSlot = 0;
                nextState = 0;
                state = 1;
                new SceneThread(this);
                Object object1 = null;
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
          if (state == 5 && active && digitCount < 4) {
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
          } else if (state == 8 && digitCount < 8) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          if (state == 5 && active && digitCount < 4) {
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
          // '#' repeats the right soft key's transitions. Unlike that key, it leaves lux unchanged
          // and does not reset the record store in states 10 and 11.
          if (state != 2) {
            if (state == 3) {
              state = 2;
              return;
            }
            if (state == 4) {
              if (level < 40) {
                level++;
                amountB += amountB / 10;
                savings += savings / 100;
              }
              nextState = 0;
              needsReset = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (state == 5) {
              if (!active && level < 40) {
                needsReset = false;
                nextState = 0;
                state = 1;
                new SceneThread(this);
                Object object1 = null;
                return;
              }
              if (!active && level >= 40) {
                if (0 < slots.length) {
                  if (slots[0] != null) {
                    if (Main.phonemodel.equals("E258") && Main.phonemodel.equals("L6")) {
                      message = "请出售全部货物";
                      return;
                    } 
                    message = "请出售全部货物,回家结婚啦";
                    return;
                  } 
                  money -= amountB;
                  RecordEnumeration recordEnumeration = ScoreStore.openRecords();
                  recordCount = (byte)recordEnumeration.numRecords();
                  if (recordCount >= ScoreStore.minimumRecords) {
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
              active = false;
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
                Object object1 = null;
                return;
              }
            } else if (state == 7) {
              if (!expandConfirmed) {
                nextState = 0;
                state = 1;
                new SceneThread(this);
                Object object1 = null;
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
                Object object1 = null;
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
            if (sliderIndex == 0) {
              nextState = 1;
              needsReset = true;
              pageOneOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 1) {
              nextState = 2;
              pageTwoOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 2) {
              nextState = 3;
              pageThreeOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 3) {
              nextState = 4;
              pageFiveOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 4) {
              nextState = 5;
              pageFourOpened = true;
              state = 1;
              new SceneThread(this);
              Object object1 = null;
              return;
            }
            if (sliderIndex == 5) {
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
              GameScreen.instance.helpScreen = new HelpScreen();
              GameScreen.currentScreen = 7;
              return;
            }
            if (menuCursor == 3) {
              String rawText = TextUtil.readTextFile("/txt/help.txt");
              helpLines = TextUtil.splitAndWrap(TextUtil.extractBetween(rawText, "staff:", "staffEnd"), "\r\n", ((MainCanvas) GameScreen.instance).screenWidth);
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
                amountB += amountB / 10;
                savings += savings / 100;
              } 
              nextState = 0;
              needsReset = true;
              state = 1;
              new SceneThread(this);
              return;
            } 
            // Unlike select and the left soft key, this path does not set lux to 12 after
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
                  savings += Integer.parseInt(inputText);
                  money -= Integer.parseInt(inputText);
                  digitCount = 0;
                  inputText = "";
                  depositMode = false;
                  return;
                } 
                if (inputText != "" && cursorSlot == 1 && 
                  Integer.parseInt(inputText) <= savings) {
                  money += Integer.parseInt(inputText);
                  savings -= Integer.parseInt(inputText);
                  digitCount = 0;
                  inputText = "";
                  depositMode = false;
                  return;
                } 
                if (inputText != "" && cursorSlot == 2 && Integer.parseInt(inputText) <= money && Integer.parseInt(inputText) <= amountB) {
                  amountB -= Integer.parseInt(inputText);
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
}

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;

/**
 * Handles taps for the in-game screens. state selects the active screen, and screen changes go
 * through state 1 with nextState naming the target.
 */
public final class MenuScreen2 {
  public byte state;
  private byte nextState;
  private short frameCounter;
  private boolean keyPressed;
  /**
   * Keys 0 to 10 select keypad cells, and 12 marks a soft key.
   */
  private byte selectedKey = 13;
  private short highlightX;
  private short highlightY;
  private short keyWidth;
  private short keyHeight;
  private short keypadX;
  private byte keypadY = 25;
  private String[] pauseLines;
  private short listOffset;
  private Goods[] goods;
  private short listLength;
  private short listIndex;
  private short scrollY;
  private boolean dayAdvanced;
  private byte pageIndex;
  /**
   * The static fields hold game state shared by every instance of this class.
   */
  protected static boolean inputMode;
  private byte lastDigit = 11;
  private byte digitCount;
  private byte[] digits;
  private String inputText = "";
  private Image softkeyImage;
  protected static int money;
  private short itemCursor;
  public short capacity;
  protected static byte day;
  private byte pageCount;
  private byte healthMissing;
  /**
   * Health starts at 100, which is also the most the hospital will heal to.
   */
  private static byte health = 100;
  private boolean inputError;
  protected static int bestScore;
  private String message;
  private byte bankAction;
  private static int savings;
  private static int debt;
  protected static boolean bankInput;
  private boolean healAllMode;
  protected static boolean hospitalInput;
  private boolean healAllConfirm;
  private boolean notEnoughMoney;
  /**
   * Cost of one health point at the hospital.
   */
  private short healCostPerPoint = 3000;
  private byte capacityStep = 10;
  /**
   * One warehouse purchase costs capacityStep * capacityUnitCost, which is 100000.
   */
  private short capacityUnitCost = 10000;
  private String warehouseMessage = "";
  private boolean warehouseConfirm;
  private static byte recordCount;

  public final void handlePointerPressed(int _x, int _y) {
    // Motorola devices report the soft keys mirrored, so shift taps near the edges
    if (Main.isMOTO) {
      // softkeyImage must be loaded before any tap arrives. Its width and height define every
      // soft-key hit area in this method.
      if (_x <= softkeyImage.getWidth()) {
        // The shift is screenWidth minus three Chinese character widths. On a 176-pixel screen
        // with 12-pixel characters it is 140, so a tap at x=10 is handled as x=150. A tap near the
        // right edge moves left by the same amount.
        _x += ((BaseCanvas) GameScreen2.instance).screenWidth - TextUtil.chineseCharWidth * 3;
      } else if (_x >= ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()) {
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
          if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // advance one day: debt grows by 10%, savings by 1%
            if (day < 40) {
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
            dayAdvanced = true;
            state = 1;
            new SceneThread(this);
            return;
          }
          if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            if (day < 40) {
              day++;
              debt += debt / 10;
              savings += savings / 100;
            }
            nextState = 0;
            dayAdvanced = true;
            state = 1;
            new SceneThread(this);
            return;
          }
        } else if (state == 5) {
          // keypad of 3 columns by 4 rows: keys 0-8 enter 1-9, key 9 deletes, key 10 enters 0
          if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 0;
            highlightX = keypadX;
            highlightY = (short) keypadY;
            // Trade entry stops at four digits, so 9999 is the most it can hold. Hospital entry
            // stops at two and bank entry at eight, so digits needs at least eight slots when the
            // bank screen is used.
            if (state == 5 && inputMode && digitCount < 4) {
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
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 1;
            highlightX = (short) (keypadX + keyWidth);
            highlightY = (short) keypadY;
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 2;
            highlightX = (short) (keypadX + (keyWidth << 1));
            highlightY = (short) keypadY;
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 3;
            highlightX = keypadX;
            highlightY = (short) (keypadY + keyHeight);
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 4;
            highlightX = (short) (keypadX + keyWidth);
            highlightY = (short) (keypadY + keyHeight);
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 5;
            highlightX = (short) (keypadX + (keyWidth << 1));
            highlightY = (short) (keypadY + keyHeight);
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 6;
            highlightX = keypadX;
            highlightY = (short) (keypadY + (keyHeight << 1));
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 7;
            highlightX = (short) (keypadX + keyWidth);
            highlightY = (short) (keypadY + (keyHeight << 1));
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 8;
            highlightX = (short) (keypadX + (keyWidth << 1));
            highlightY = (short) (keypadY + (keyHeight << 1));
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 9;
            highlightX = keypadX;
            highlightY = (short) (keypadY + keyHeight * 3);
            if (!inputMode) {
              // outside input mode this key cycles through the pages
              if (pageIndex > 0) {
                pageIndex--;
                itemCursor = 0;
                return;
              }
              if (pageIndex <= 0) {
                pageIndex = (byte) (pageCount - 1);
                itemCursor = 0;
                return;
              }
            } else {
              // Delete clears the last filled slot, moves digitCount back one, and rebuilds
              // inputText from the digits array. lastDigit goes back to its initial 11. This path
              // is skipped while inputError is set.
              if (inputMode && !inputError && digitCount > 0) {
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
                for (int i = 0; i < digits.length; i++) {
                  if (digits[i] != 0) {
                    inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                  }
                }
                return;
              }
              // After an input error, delete wipes the whole entry instead of a single digit.
              if (inputError) {
                inputError = false;
                inputText = "";
                digitCount = 0;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 10;
            highlightX = (short) (keypadX + keyWidth);
            highlightY = (short) (keypadY + keyHeight * 3);
            if (state == 5 && inputMode && digitCount < 4) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else {
            // The left soft key hands the current entry to handleTradeConfirm, then marks the soft
            // key as selected with 12.
            if (_x > 0 && _x < softkeyImage.getWidth()
                && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
              handleTradeConfirm();
              selectedKey = 12;
              return;
            }
            if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
                && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
              // Outside input mode and before day 40, this key leaves with dayAdvanced false. The
              // state 4 soft keys set it true after charging a day of interest.
              if (!inputMode && day < 40) {
                dayAdvanced = false;
                nextState = 0;
                state = 1;
                new SceneThread(this);
                return;
              }
              // From day 40 on, the right soft key ends the game instead of leaving the screen.
              if (!inputMode && day >= 40) {
                // last day: all goods must be sold before the final score is taken
                if (0 < goods.length) {
                  // Only goods[0] is tested, so the goods list is treated as filled from index 0,
                  // and a null there means nothing is held. An empty goods array skips scoring
                  // altogether, and the tap changes nothing.
                  if (goods[0] != null) {
                    // The E258 and L6 models get the shorter of the two messages.
                    if (Main.phonemodel.equals("E258") || Main.phonemodel.equals("L6")) {
                      message = "\u8bf7\u51fa\u552e\u5168\u90e8\u8d27\u7269";
                      return;
                    }
                    message = "\u8bf7\u51fa\u552e\u5168\u90e8\u8d27\u7269,\u56de\u5bb6\u7ed3\u5a5a\u5566";
                    return;
                  }
                  // Debt is taken out of money before scoring, so the result can be negative. With
                  // the score table full (numRecords at or above maxRecords), only a result above
                  // bestScore is stored and leads to nextState 6; anything else leads to 7. With
                  // room left, any result of zero or more leads to 6.
                  money -= debt;
                  RecordEnumeration records;
                  // numRecords is narrowed to a byte, which holds counts up to 127 only.
                  if ((recordCount = (byte) (records = ScoreStore.enumerateRecords()).numRecords()) >= ScoreStore.maxRecords) {
                    if (money > bestScore) {
                      bestScore = money;
                      Storage.save();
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
              inputMode = false;
              digitCount = 0;
              inputText = "";
              selectedKey = 12;
              return;
            }
          }
        } else if (state == 6) {
          if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 0;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 1;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 2;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 3;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 4;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 5;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 6;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 7;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 8;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 9;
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
              for (int i = 0; i < digits.length; i++) {
                if (digits[i] != 0) {
                  inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                }
              }
              return;
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 10;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // The first left tap opens point entry, unless healAllMode is set. In healAllMode the
            // first tap asks for confirmation and the second one pays.
            if (!healAllMode && !hospitalInput) {
              hospitalInput = true;
              return;
            }
            if (healAllMode && !healAllConfirm) {
              healAllConfirm = true;
              return;
            }
            if (hospitalInput) {
              // healthMissing is worked out again on every confirm, because health may have
              // changed since the screen opened.
              healthMissing = (byte) (100 - health);
              // The != "" test compares references, not contents. It only works while every clear
              // assigns the literal ""; an empty string built any other way would reach
              // Integer.parseInt and throw NumberFormatException. Two digits cap the entry at 99.
              // The amount may not exceed the points missing from 100, nor cost more than money at
              // healCostPerPoint each: 20 points cost 60000.
              if (inputText != "" && Integer.parseInt(inputText) <= healthMissing
                  && money >= Integer.parseInt(inputText) * healCostPerPoint) {
                money -= Integer.parseInt(inputText) * healCostPerPoint;
                // The amount was checked against healthMissing, so health never rises past 100 and
                // the byte cannot overflow.
                health += Integer.parseInt(inputText);
                digitCount = 0;
                inputText = "";
                hospitalInput = false;
                selectedKey = 12;
                return;
              }
            } else if (healAllConfirm) {
              healthMissing = (byte) (100 - health);
              // Healing to full costs every missing point: health 70 leaves 30 missing, which
              // costs 90000. If money falls short, notEnoughMoney is set and the confirmation
              // stays open until the right soft key clears both flags.
              if (money >= healthMissing * healCostPerPoint) {
                money -= healthMissing * healCostPerPoint;
                health += healthMissing;
                digitCount = 0;
                inputText = "";
                healAllConfirm = false;
                selectedKey = 12;
                return;
              }
              notEnoughMoney = true;
              return;
            }
          } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // The right soft key backs out one level at a time. It cancels point entry first, then
            // a pending heal-all confirmation, and only then leaves the hospital.
            if (hospitalInput) {
              hospitalInput = false;
              digitCount = 0;
              inputText = "";
              selectedKey = 12;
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
          if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // The first left tap only shows the price question; no money moves until the second
            // tap.
            if (!warehouseConfirm) {
              warehouseConfirm = true;
              warehouseMessage = "\u589e\u52a010\u4e2a\u8d27\u67dc\u9700\u8981\u5341\u4e07\u5143,\u4f60\u786e\u8ba4\u8981\u589e\u52a0\u5417?";
              return;
            }
            // warehouseConfirm stays set after a purchase. Each further left tap buys another
            // capacityStep without asking again; only the right soft key clears the confirmation.
            if (warehouseConfirm) {
              // capacityStep * capacityUnitCost is computed as an int: 10 * 10000 = 100000. That
              // is beyond the range of a short, so the product must not be stored in one.
              if (money >= capacityStep * capacityUnitCost) {
                money -= capacityStep * capacityUnitCost;
                capacity += capacityStep;
                warehouseMessage = new StringBuffer()
                    .append("\u8d2d\u4e70\u6210\u529f!\u5bb9\u91cf\u589e\u52a0\u5230").append(capacity)
                    .toString();
                return;
              }
              warehouseMessage = "\u4f60\u6ca1\u6709\u8db3\u591f\u7684\u91d1\u94b1\u8d2d\u4e70";
              return;
            }
          } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // The right soft key cancels a pending confirmation before it will leave the
            // warehouse.
            if (!warehouseConfirm) {
              nextState = 0;
              state = 1;
              new SceneThread(this);
              return;
            }
            warehouseConfirm = false;
            return;
          }
        } else if (state == 8) {
          if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 0;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 1;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY && _y < keypadY + keyHeight) {
            keyPressed = true;
            selectedKey = 2;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 3;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 4;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + keyHeight && _y < keypadY + (keyHeight << 1)) {
            keyPressed = true;
            selectedKey = 5;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 6;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 7;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX + (keyWidth << 1) && _x < keypadX + keyWidth * 3 && _y > keypadY + (keyHeight << 1) && _y < keypadY + keyHeight * 3) {
            keyPressed = true;
            selectedKey = 8;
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > keypadX && _x < keypadX + keyWidth && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 9;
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
              for (int i = 0; i < digits.length; i++) {
                if (digits[i] != 0) {
                  inputText = new StringBuffer().append(inputText).append("").append(digits[i]).toString();
                }
              }
              return;
            }
          } else if (_x > keypadX + keyWidth && _x < keypadX + (keyWidth << 1) && _y > keypadY + keyHeight * 3 && _y < keypadY + (keyHeight << 2)) {
            keyPressed = true;
            selectedKey = 10;
            highlightX = (short) (keypadX + keyWidth);
            highlightY = (short) (keypadY + keyHeight * 3);
            if (state == 8 && digitCount < 8) {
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
              inputText = new StringBuffer().append(inputText).append("").append(digits[digitCount]).toString();
              if (digitCount != 0 || digits[digitCount] != 0) {
                digitCount++;
                return;
              }
            }
          } else if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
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
                selectedKey = 12;
                return;
              }
              // A withdrawal is limited by savings only; money in hand plays no part.
              if (inputText != "" && bankAction == 1 && Integer.parseInt(inputText) <= savings) {
                money += Integer.parseInt(inputText);
                savings -= Integer.parseInt(inputText);
                digitCount = 0;
                inputText = "";
                bankInput = false;
                selectedKey = 12;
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
                selectedKey = 12;
                return;
              }
            }
          } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            if (bankInput) {
              bankInput = false;
              digitCount = 0;
              inputText = "";
              selectedKey = 12;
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
          if ((_x <= 0 || _x >= softkeyImage.getWidth()
              || _y <= ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight())
              && _x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            Storage.save();
            Main.self.showMenu();
            // Game images are kept on N7370 and E398 and released everywhere else. A null
            // phonemodel counts as any other model.
            if ((Main.phonemodel == null || !Main.phonemodel.equals("N7370"))
                && (Main.phonemodel == null || !Main.phonemodel.equals("E398"))) {
              releaseGameImages();
              return;
            }
          }
        } else if (state == 11) {
          // The left soft key opens the high-score view and forces a repaint.
          if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            Main.self.showHighMark();
            Main.refresh();
            return;
          }
          if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            // The game is saved before the menu replaces this screen, and only then are the
            // end-screen images released.
            Storage.save();
            Main.self.showMenu();
            releaseEndImages();
            return;
          }
        } else if (state == 12) {
          if (_x > 0 && _x < softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            state = 2;
            if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
              try {
                pauseLines = null;
                Thread.sleep(400L);
                return;
              } catch (InterruptedException ex) {
                ex.printStackTrace();
                return;
              }
            }
          } else if (_x > ((BaseCanvas) GameScreen2.instance).screenWidth - softkeyImage.getWidth()
              && _y > ((BaseCanvas) GameScreen2.instance).screenHeight - softkeyImage.getHeight()) {
            state = 2;
            if (Main.phonemodel == null || !Main.phonemodel.equals("N7370")) {
              pauseLines = null;
            }
          }
        }
      }
    }
  }
}

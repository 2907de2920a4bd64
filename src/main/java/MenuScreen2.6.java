import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen2 {
    private byte selectedSlot;
    private byte slotCount;
    private LabeledSprite[] slots;
    private byte digitCount;
    private boolean clearPending;
    private String inputText = "";
    private int gold;
    private short capacity2;
    private short usedCapacity;
    private short extraY;
    private String message;
    public byte state;
    private byte nextState;
    private boolean altMode;
    /**
     * Static, so every MenuScreen2 shares the same input-open flag.
     */
    protected static boolean active;
    private Image bgPattern;
    /**
     * Static, so buying and selling on any MenuScreen2 changes the same balance.
     */
    protected static int money;
    public short capacity;
    private short amount;
    private short animOffset;
    LabeledSprite[] goods;
    private short scrollY;

    // Without altMode the typed amount of the selected goods is bought into the slots;
    // with altMode it is sold back out of them.
    private void commitInput() {
        // The first commit only opens the input in buy mode and clears any message. Only a later
        // commit acts on the typed amount.
        if (!active) {
            active = true;
            altMode = false;
            clearPending = true;
            message = null;
            return;
        }
        // A buy must pass every check here. If the text is empty or over either limit, this block
        // is skipped, and the sell block is also skipped because altMode is false. The input then
        // stays active with its text kept, so the amount can be edited and committed again.
        if (!altMode && active && !inputText.equals("") && Integer.parseInt(inputText) <= gold
                && Integer.parseInt(inputText) <= capacity - usedCapacity) {
            // Branches 0 to 9 run the same steps on goods[selectedSlot]. A selectedSlot outside 0
            // to 9 buys nothing, but the input is still cleared below.
            if (selectedSlot == 0) {
                // inputText must hold only decimal digits, or Integer.parseInt throws
                // NumberFormatException. The cast to short wraps values above 32767.
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                // The cost is quantity times the goods' kind. Example: 3 units at kind 12 take 36
                // from money.
                money = money - amount * goods[selectedSlot].kind;
                // The scan stops at the first slot that is either empty or carries the same label.
                // An empty slot placed before a matching stack therefore takes the goods instead
                // of merging with that stack.
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        // Blends the stored unit value with the incoming one, weighted by each
                        // entry's status count, using integer division. Example: slot kind 10 with
                        // status 4 and goods kind 16 with status 2 gives (40 + 32) / 6 = 12.
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        // Stores the goods object itself rather than a copy, so later changes to
                        // this slot's kind or status also show on goods[selectedSlot].
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 1) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 2) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 3) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 4) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 5) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 6) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 7) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 8) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            } else if (selectedSlot == 9) {
                amount = (short) Integer.parseInt(inputText);
                usedCapacity = (short) (usedCapacity + Integer.parseInt(inputText));
                money = money - amount * goods[selectedSlot].kind;
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        slots[i].kind = (slots[i].kind * slots[i].status + goods[selectedSlot].kind
                                * goods[selectedSlot].status)
                                / (slots[i].status + goods[selectedSlot].status);
                        slots[i].status = (short) (slots[i].status + amount);
                        amount = 0;
                        break;
                    } else if (slots[i] == null) {
                        goods[selectedSlot].status = amount;
                        slots[i] = goods[selectedSlot];
                        amount = 0;
                        break;
                    }
                }
            }
            // Resets the input so the next commit opens a fresh entry instead of trading again.
            digitCount = 0;
            inputText = "";
            active = false;

            return;
        }
        if (altMode && active && !inputText.equals("")) {
            // Returning here leaves active set and the text kept, so the input stays open.
            if (slots == null) {
                return;
            }
            // Same structure as the buy branches. Only selectedSlot 0 to 9 can sell, and any other
            // value just clears the input.
            if (selectedSlot == 0) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        // A slot holding fewer units than requested is skipped and the scan moves
                        // on to later slots with the same label. If none can cover the amount,
                        // nothing is sold but the input is still cleared.
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            // The sale is paid at the goods' current kind, not at the slot's
                            // blended value. Example: selling 5 at kind 8 adds 40 to money.
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            // Clamped so the used capacity never goes below 0.
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            // Removing a slot only drops its reference, and the goods entry it
                            // came from stays in goods.
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 1) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && slots[i].label.equals(goods[selectedSlot].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 2 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 3 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 4 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 5 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 6 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 7 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 8 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
                                slots[i] = null;
                            }
                            amount = 0;
                            animOffset = 0;
                            break;
                        }
                    }
                }
            } else if (selectedSlot == 9 && slots != null) {
                for (int i = 0; i < slotCount; i++) {
                    if (slots[i] != null && goods[selectedSlot].label.equals(slots[i].label)) {
                        if ((short) Integer.parseInt(inputText) <= slots[i].status) {
                            money += goods[selectedSlot].kind * (short) Integer.parseInt(inputText);
                            usedCapacity -= (short) Integer.parseInt(inputText);
                            if (usedCapacity <= 0) {
                                usedCapacity = 0;
                            }
                            slots[i].status -= (short) Integer.parseInt(inputText);
                            if (slots[i].status <= 0) {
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
            active = false;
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
    static byte getMode(MenuScreen2 mod) {
        return mod.nextState;
    }

}

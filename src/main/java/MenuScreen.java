/*
 * Builds and runs the main menu. The constructor assembles the item list, loads saved data when a
 * record store named "cityLife" exists, reads menu.txt for image names and prepares the
 * background. drawMenu is called each frame to paint the background, the selected item's text near
 * the bottom and two arrows that move with a tick counter. handleKey moves the selection with
 * wraparound and passes the chosen item to the Main instance. Items are mostly matched by text,
 * because the optional addMenu entry shifts the position of the item after it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
* 游戏主菜单
*/
public final class MenuScreen {
    private String menuText;
    private Image background;
    /**
     * Background cut into 16x16 tiles for 176x208 and 128x160 images; null for other sizes.
     */
    private Image[][] tiles;
    private String menuImageName;
    private Image[] arrows;
    private String[] triangleNames;
    private byte selected;
    /**
     * Blink counter: drawMenu adds animStep until the value passes 500, reaching 550, and then
     * resets it to 0, which gives a twelve-frame cycle.
     */
    private short animTick = 0;
    private byte animStep = 50;
    private String legameImageName;
    private Image legameImage;
    private String[] menuItems;

    public MenuScreen() {
        Vector items = new Vector();
        items.addElement("开始游戏");
        items.addElement("关于我们");
        items.addElement("财富排行");
        items.addElement("游戏帮助");
        // addMenu is offered only when it is non-empty, so its position in the list varies.
        if (GameConfig.addMenu != null && !GameConfig.addMenu.equals("")) {
            items.addElement(GameConfig.addMenu);
        }
        items.addElement("退出游戏");
        this.menuItems = new String[items.size()];

        int i;
        for (i = 0; i < this.menuItems.length; ++i) {
            this.menuItems[i] = items.elementAt(i).toString();
        }

        String[] stores = RecordStore.listRecordStores();

        // Saved data is loaded only when a store with that name appears among the listed record
        // stores.
        for (i = 0; stores != null && i < stores.length; ++i) {
            if (stores[i].equals("cityLife")) {
                SaveStorage.loadRecordStore();
                System.out.println(new StringBuffer().append("GameData.loadFromRms=").append(SaveStorage.loaded)
                        .toString());
            }
        }

        this.menuText = TextUtil.readTextFile("/txt/menu.txt");
        this.menuImageName = TextUtil.getConfigValue(this.menuText, "menuImage");
        this.triangleNames = TextUtil.getConfigStringArray(this.menuText, "triangle");
        // The legame image is loaded only for screen heights from 209 to 319.
        if (GameScreen2.instance.screenHeight > 208 && GameScreen2.instance.screenHeight < 320) {
            this.legameImageName = TextUtil.getConfigValue(this.menuText, "legame");
            this.legameImage = TextUtil.loadImage(this.legameImageName);
        }

        this.background = TextUtil.loadImage(this.menuImageName);
        byte col;
        byte row;
        // 13 rows of 11 tiles at 16 pixels cover 176x208 exactly, and 10 rows of 8 cover 128x160.
        if (this.background.getWidth() == 176 && this.background.getHeight() == 208) {
            // 切成16x16的图块
            this.tiles = new Image[13][11];

            for (row = 0; row < this.tiles.length; ++row) {
                for (col = 0; col < this.tiles[row].length; ++col) {
                    this.tiles[row][col] = Image
                            .createImage(this.background, col * 16, row * 16, 16, 16, Sprite.TRANS_NONE);
                }
            }
        } else if (this.background.getWidth() != 240 || this.background.getHeight() != 320) {
            if (this.background.getWidth() == 128 && this.background.getHeight() == 160) {
                this.tiles = new Image[10][8];

                for (row = 0; row < this.tiles.length; ++row) {
                    for (col = 0; col < this.tiles[row].length; ++col) {
                        this.tiles[row][col] = Image.createImage(this.background, col * 16, row * 16, 16, 16,
                                Sprite.TRANS_NONE);
                    }
                }
            } else if (this.background.getWidth() == 208) {
                this.background.getHeight();
            }
        }

        // Except on the N6230I model, the whole image is kept only at 240x320, so tiled sizes draw
        // tiles alone and other sizes draw no background. On N6230I a tiled image is drawn as
        // tiles and then whole.
        if (Main.phonemodel == null || !Main.phonemodel.equals("N6230I")) {
            if (this.background.getWidth() != 240 || this.background.getHeight() != 320) {
                this.background = null;
            }
        }

        // menu.txt must list at least two triangle entries.
        this.arrows = new Image[2];

        for (i = 0; i < this.arrows.length; ++i) {
            this.arrows[i] = TextUtil.loadImage(this.triangleNames[i]);
        }

    }

    public final void drawMenu(Graphics graphics) {
        if (this.animTick <= 500) {
            this.animTick += this.animStep;
        } else {
            this.animTick = 0;
        }

        if (GameScreen2.instance.menuScreen != null) {
            GameScreen2.instance.menuScreen = null;
        }

        // Black fill first, then tiles, the whole background and the bottom image, each drawn over
        // the one before.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
        graphics.setFont(TextUtil.font);

        int i;
        int j;
        if (this.tiles != null) {
            for (i = 0; i < this.tiles.length; ++i) {
                for (j = 0; j < this.tiles[i].length; ++j) {
                    graphics.drawImage(this.tiles[i][j], j * 16, i * 16, 20);
                }
            }
        }

        if (this.background != null) {
            graphics.drawImage(this.background, 0, 0, 20);
        }

        if (this.legameImage != null) {
            graphics.drawImage(this.legameImage, 0, GameScreen2.instance.screenHeight - this.legameImage.getHeight(), 20);
        }

        // Only the selected item is shown, centered on the screen width (17 = TOP|HCENTER), one
        // font height plus 10 pixels above the bottom.
        TextUtil.drawOutlinedString(graphics, this.menuItems[this.selected],
                GameScreen2.instance.screenWidth / 2, GameScreen2.instance.screenHeight - TextUtil.fontHeight - 10, 13627336, 3159914, 17);
        // The arrows frame a six-character block centered on screen. Ticks 0 to 200 draw them one
        // arrow width farther out, ticks 300 to 550 draw them beside the block, and tick 250 draws
        // neither. Example with width 176, char width 12 and arrow width 8: the block starts at
        // 52, the left arrow sits at 36 or 44 and the right arrow at 132 or 124.
        if (this.animTick < 250) {
            graphics.drawImage(this.arrows[0],
                    (GameScreen2.instance.screenWidth - 6 * TextUtil.chineseCharWidth) / 2 - (this.arrows[0].getWidth() << 1),
                    GameScreen2.instance.screenHeight - TextUtil.fontHeight - 10, 20);
            graphics.drawImage(this.arrows[1],
                    (GameScreen2.instance.screenWidth - 6 * TextUtil.chineseCharWidth) / 2 + this.arrows[0].getWidth() + 6
                            * TextUtil.chineseCharWidth, GameScreen2.instance.screenHeight - TextUtil.fontHeight - 10, 20);
        } else if (this.animTick > 250) {
            graphics.drawImage(this.arrows[0],
                    (GameScreen2.instance.screenWidth - 6 * TextUtil.chineseCharWidth) / 2 - this.arrows[0].getWidth(),
                    GameScreen2.instance.screenHeight - TextUtil.fontHeight - 10, 20);
            graphics.drawImage(this.arrows[1],
                    (GameScreen2.instance.screenWidth - 6 * TextUtil.chineseCharWidth) / 2 + 6 * TextUtil.chineseCharWidth,
                    GameScreen2.instance.screenHeight - TextUtil.fontHeight - 10, 20);
        }

    }

    /**
     * Key 8 or the left soft key confirms by matching the selected text. Keys 2 and 5 step the
     * selection up and down with wraparound: with six items, 2 moves 0 to 5 and 5 moves 5 to 0.
     */
    protected final void handleKey(int code) {
        int key;
        if ((key = KeyMap.mapKeyCode(code)) == 8 || key == KeyMap.keySoftLeft) {
            if (this.menuItems[this.selected].equals("开始游戏")) {
                Main.self.showStory();
                return;
            }

            if (this.menuItems[this.selected].equals("关于我们")) {
                Main.self.showAbout();
                return;
            }

            if (this.menuItems[this.selected].equals("财富排行")) {
                Main.self.showHighMark();
                return;
            }

            if (this.menuItems[this.selected].equals("游戏帮助")) {
                Main.self.showHelp();
                return;
            }

            if (this.menuItems[this.selected].equals("退出游戏")) {
                try {
                    Main.self.destroyApp(true);
                } catch (MIDletStateChangeException e) {
                    e.printStackTrace();
                }

                return;
            }

            // Confirming the extra item stops the main thread, asks the platform to open
            // addMenuLink and then exits; a failed request is only logged, and the exit still
            // happens.
            if (this.menuItems[this.selected].equals(GameConfig.addMenu)) {
                Main.self.stopThread();

                try {
                    Main.self.platformRequest(GameConfig.addMenuLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Main.self.destroyApp(true);
                } catch (MIDletStateChangeException e) {
                    e.printStackTrace();
                }

                return;
            }
        } else {
            if (key == 2) {
                if (this.selected <= 0) {
                    this.selected = (byte) (this.menuItems.length - 1);
                    return;
                }

                this.selected = (byte) (this.selected - 1);
                return;
            }

            if (key == 5) {
                if (this.selected >= this.menuItems.length - 1) {
                    this.selected = 0;
                } else {
                    this.selected = (byte) (this.selected + 1);
                }

                return;
            }

            // Only key 42 reaches this branch. It maps the first four items by index and exit by
            // its text, so the extra item that addMenu inserts does nothing here.
            if (key != 35 && key == 42) {
                // Index 0 goes straight to showGame here, bypassing the showStory call that the
                // confirm key makes.
                if (this.selected == 0) {
                    Main.self.showGame();
                } else if (this.selected == 1) {
                    Main.self.showAbout();
                } else if (this.selected == 2) {
                    Main.self.showHighMark();
                } else if (this.selected == 3) {
                    Main.self.showHelp();
                } else if (this.menuItems[this.selected].equals("退出游戏")) {
                    try {
                        Main.self.destroyApp(true);
                    } catch (MIDletStateChangeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}

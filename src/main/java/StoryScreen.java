/*
 * Shows the story as text that scrolls up the screen before gameplay. The constructor wraps the
 * story body to the screen width and sets the starting position. drawStory, called each frame,
 * paints the lines, moves scrollY up and calls showGame once the last line has passed the top.
 * handleKey lets most keys skip ahead, while two keys step the scroll forward or restart it.
 */
import javax.microedition.lcdui.Graphics;

/**
* 剧情
*/
public final class StoryScreen {
    private String storyText = TextUtil.readTextFile("/txt/story.txt");
    private String storyBody;
    private String title;
    private String[] lines;
    private short scrollY;

    public StoryScreen() {
        this.title = TextUtil.getConfigValue(this.storyText, "storyFirst");
        this.storyBody = TextUtil.extractBetween(this.storyText, "story:", "storyEnd");
        this.lines = TextUtil.splitAndWrap(this.storyBody, "\r\n", GameScreen2.instance.screenWidth);
        this.storyBody = null;
        this.scrollY = (short) ((GameScreen2.instance.screenHeight - TextUtil.fontHeight) / 2); // 滚动起始位置
    }

    public final void drawStory(Graphics graphics) {
        graphics.setColor(2208502);
        graphics.fillRect(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
        graphics.setFont(TextUtil.font);
        graphics.drawString(this.title, (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * this.title.length()) / 2, 0, 20);
        TextUtil.drawOutlinedString(graphics, this.title, (GameScreen2.instance.screenWidth - TextUtil.chineseCharWidth * this.title.length()) / 2,
                this.scrollY - TextUtil.fontHeight, 16777215, 255, 20);
        // The clip leaves the bottom strip, one font height tall, free for the prompt drawn after
        // the lines.
        graphics.setClip(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight - TextUtil.fontHeight);

        for (int i = 0; this.lines != null && i < this.lines.length; ++i) {
            TextUtil.drawOutlinedString(graphics, this.lines[i], 0, this.scrollY + TextUtil.fontHeight * i, 16777215, 255, 20);
        }

        graphics.setClip(0, 0, GameScreen2.instance.screenWidth, GameScreen2.instance.screenHeight);
        graphics.setColor(16773120);
        graphics.drawString("进入游戏", (GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 2)) / 2,
                GameScreen2.instance.screenHeight - TextUtil.fontHeight, 20);
        // Example: with height 208, font height 16 and 10 lines, scrollY starts at 96 and the
        // story ends at -170, which takes 266 frames at one pixel per frame.
        if (this.scrollY <= -(this.lines.length * TextUtil.fontHeight) - 10) {
            Main.self.showGame();
        } else {
            // Step per frame: 6 pixels on the N7370 model, 3 on screens 128 pixels wide or
            // narrower, and 1 otherwise.
            if (Main.phonemodel != null && Main.phonemodel.equals("N7370")) {
                this.scrollY = (short) (this.scrollY - 6);
            } else if (GameScreen2.instance.screenWidth <= 128) {
                this.scrollY = (short) (this.scrollY - 3);
            } else {
                --this.scrollY;
            }
        }
    }

    protected final void handleKey(int code) {
        int key;
        if ((key = KeyMap.mapKeyCode(code)) != 6 && key != 1) {
            Main.self.showGame();
        } else {
            if (key == 6) {
                // Key 6 jumps one line ahead only while the text has not fully passed the top, so
                // the last 10 pixels are left to the per-frame scroll; key 1 returns to the
                // starting position.
                if (this.scrollY >= -(this.lines.length * TextUtil.fontHeight)) {
                    this.scrollY = (short) (this.scrollY - TextUtil.fontHeight);
                }
            } else if (key == 1) {
                this.scrollY = (short) ((GameScreen2.instance.screenHeight - TextUtil.fontHeight) / 2);
            }
        }
    }
}

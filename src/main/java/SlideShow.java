/*
 * Plays the startup logo sequence from a list of slide file names and matching display times taken
 * from GameConfig. Each paint call draws the current slide and may advance a per-slide tick
 * counter. Image slides (.ps, .png) tick while shown. .ani slides first step through their
 * animation frames and tick only on the last one. When a slide's ticks reach its duration the next
 * slide starts; after the last slide, or when either list is missing, showCover takes over and
 * clears this object from the canvas.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * LOGO展示类
 */
public final class SlideShow {
    /**	表示静态图片 */
    private Image image;
    /** 表示是否读取完成，显示完成 */
    private boolean finished;

    /**
     * Built lazily for an .ani slide and cleared on each slide change, so the next .ani slide
     * loads its own sheet.
     */
    private SpriteInfo animation;

    private String[] fileNames;
    /**
     * Parallel to fileNames: durations[i] is how many ticks slide i stays up.
     */
    private short[] durations;
    private byte index;
    /**
     * Ticks counted for the current slide; reset to 0 when index moves on.
     */
    private short frame;

    /** 构造函数 */
    public SlideShow() {
        // The two lists are read from GameConfig after this load; either may be null, which paint
        // handles by going straight to the cover.
        GameConfig.load("/bin/m.ps");
        fileNames = GameConfig.logo;
        durations = GameConfig.logoTime;
        finished = false;
    }

    /** 开始显示LOGO */
    public final void paint(Graphics graphics) {
        synchronized (this) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameScreen2.instance.screenWidth,
                    GameScreen2.instance.screenHeight);

            // finished is set here, so the rest of this call draws nothing beyond the black fill.
            if (fileNames == null || durations == null) {
                finished = true;
                Main.self.showCover();
            }

            if (!finished) {
                // A slide stays until frame reaches its duration; a duration of 30 keeps it for 30
                // ticks.
                if (frame < durations[index]) {
                    if (fileNames[index].toLowerCase().endsWith(".ps")
                            || fileNames[index].toLowerCase().endsWith(".png")) {
                        image = TextUtil.loadImage(fileNames[index]);
                    } else {
                        if (animation == null
                                && fileNames[index].toLowerCase().endsWith(
                                        ".ani")) {
                            animation = new SpriteInfo();

                            animation.sheet = ResourceCache.getSpLib(
                                    fileNames[index], false, 0);

                            // centre the animation on screen
                            animation.posX = (short) (GameScreen2.instance.screenWidth / 2);
                            animation.posY = (short) (GameScreen2.instance.screenHeight / 2);

                            // Chooses action 0 only when the sheet has at least one frameStart
                            // entry; a null sheet counts as zero entries.
                            if (0 <= (animation.sheet != null ? animation.sheet.frameStart.length
                                    : 0) - 1) {
                                animation.action = 0;
                            }
                            // Clamps frame to the action's last frame when it runs past it, but
                            // only if the action has any frames.
                            if (animation.frame > animation
                                    .frameCount(animation.action) - 1
                                    && animation
                                            .frameCount(animation.action) - 1 >= 0) {
                                animation.frame = (short) (animation
                                        .frameCount(animation.action) - 1);
                            }
                        }
                    }
                    // A .ps slide is drawn only when its image loaded; a .png slide that did not
                    // load shows a blank screen for its time.
                    if ((image != null && fileNames[index].toLowerCase()
                            .endsWith(".ps"))
                            || fileNames[index].toLowerCase().endsWith(".png")) {
                        graphics.setColor(255, 255, 255);
                        graphics.fillRect(0, 0, GameScreen2.instance.screenWidth,
                                GameScreen2.instance.screenHeight);

                        if (image != null)
                            graphics.drawImage(image,
                                    GameScreen2.instance.screenWidth / 2,
                                    GameScreen2.instance.screenHeight / 2,
                                    Graphics.VCENTER | Graphics.HCENTER);
                        frame++;
                    } else if (animation != null
                            && fileNames[index].toLowerCase().endsWith(".ani")) {
                        graphics.setColor(0);
                        graphics.setClip(0, 0, GameScreen2.instance.screenWidth,
                                GameScreen2.instance.screenHeight);

                        if (animation.sheet != null) {
                            animation.sheet.drawFrame(graphics, animation.action,
                                    animation.frame, animation.posX,
                                    animation.posY, false);
                        }

                        // step through the animation, then count display time on its last frame
                        if (animation.frame < animation.frameCount(0) - 1) {
                            if (animation.frame < animation
                                    .frameCount(animation.action) - 1) {
                                animation.frame++;
                            }
                        } else {
                            frame++;
                        }
                    }
                } else if (index < fileNames.length - 1) {
                    // Moving on resets the counter and drops the animation so the next slide
                    // starts fresh.
                    index++;
                    frame = 0;
                    animation = null;
                } else {
                    // After the last slide the show ends and the cover screen replaces it.
                    finished = true;
                    Main.self.showCover();
                }
            }
        }
    }
}

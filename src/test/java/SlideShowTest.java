import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The logo slides: each is shown for its logoTime in painted frames, then the music question. */
public class SlideShowTest {
    private Graphics g;

    @Before
    public void menu() {
        Phone.toMenu();
        // 176 x 220 offscreen graphics; the paints here draw into an image that is never shown.
        g = Image.createImage(176, 220).getGraphics();
    }

    private int paintsUntilTheMusicQuestion(SlideShow show) {
        // A one-element array so the lambda can count.
        int[] paints = {0};
        // Each paint call is one frame; counting stops when the music question appears.
        Phone.until(() -> GameScreen2.state == 2, () -> {
            show.paint(g);
            paints[0]++;
        });
        return paints[0];
    }

    @Test
    public void eachSlideLastsItsFrames() {
        SlideShow show = new SlideShow();
        Phone.set(show, "durations", new short[] {130, 2});
        // 130 frames of the .png, a frame to step on, two frames of the .ani, a frame to end
        assertEquals(134, paintsUntilTheMusicQuestion(show));
    }

    @Test
    public void aMissingImageShowsBlankAndEachAnimationPlaysItsOwnFrames() {
        SlideShow show = new SlideShow();
        // steps.ani lists its image names first, then three frames
        Phone.set(show, "fileNames", new String[] {"/logo/none.png", "/logo/logo.ani", "/logo/steps.ani"});
        Phone.set(show, "durations", new short[] {1, 2, 2});
        // 1 + a step, 2 + a step, two steps through steps.ani's frames + 2 + the end
        assertEquals(10, paintsUntilTheMusicQuestion(show));
    }

    @Test
    public void animationsCutIntoSlicesDrawEverySlice() {
        Animation steps = new Animation();
        steps.load("/logo/steps.ani");
        steps.loadImages("/logo/", 0);
        steps.sliceImages(false);
        // Frame 0 is drawn at 88, 110, the centre of 176 x 220.
        assertEquals(1, steps.drawFrame(g, 0, 0, 88, 110, false)); // its one part uses slice 0
    }

    @Test
    public void noSlidesGoStraightToTheQuestion() {
        SlideShow show = new SlideShow();
        // With no file list, the first paint goes straight to the question.
        Phone.set(show, "fileNames", null);
        assertEquals(1, paintsUntilTheMusicQuestion(show));
    }
}

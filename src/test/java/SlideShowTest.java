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
        g = Image.createImage(176, 220).getGraphics();
    }

    private int paintsUntilTheMusicQuestion(SlideShow show) {
        int[] paints = {0};
        Phone.until(() -> GameScreen2.state == 2, () -> {
            show.paint(g);
            paints[0]++;
        });
        return paints[0];
    }

    @Test
    public void eachSlideLastsItsFrames() {
        SlideShow show = new SlideShow();
        Phone.set(show, "durations", new short[] {3, 2});
        // three frames of the .png, a frame to step on, two frames of the .ani, a frame to end
        assertEquals(7, paintsUntilTheMusicQuestion(show));
    }

    @Test
    public void noSlidesGoStraightToTheQuestion() {
        SlideShow show = new SlideShow();
        Phone.set(show, "fileNames", null);
        assertEquals(1, paintsUntilTheMusicQuestion(show));
    }
}

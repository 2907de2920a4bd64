import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The start: logo slides, the music question, the main menu. */
public class StartTest {
    @Test
    public void slidesThenMusicQuestionThenMenu() {
        // State 1 holds only when this is the first start in the JVM, since start() does nothing
        // once the canvas exists.
        Phone.start();
        SlideShow slides = Phone.canvas().slideShow;
        assertEquals(1, GameScreen2.state);
        // the .png slide, then the .ani slide, built through ResourceCache
        Phone.waitFor(() -> (Byte) Phone.get(slides, "index") == 1 && Phone.get(slides, "animation") != null);
        Phone.waitFor(() -> GameScreen2.state == 2);
        // The slides are let go once the question shows.
        assertNull(Phone.canvas().slideShow);
        assertNotNull(Phone.canvas().musicPrompt);

        // SOFT_RIGHT answers yes, where STAR (in Phone.toMenu) answers no.
        Phone.key(Phone.SOFT_RIGHT); // 是
        assertEquals(3, GameScreen2.state);
        assertNotNull(MusicData.player);
        assertFalse(MenuScreen2.musicOff); // the in-game toggle shows 開
        assertNotNull(Phone.canvas().mainMenu);
    }
}

/*
 * Walks from the main menu one step left to the exit item, presses fire, and waits for the scene
 * canvas and the game instance to be cleared.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** 退出游戏 ends the MIDlet. */
public class ExitTest {
    @Test
    public void exitEnds() {
        Phone.toMenu();
        Phone.key(Phone.LEFT); // 退出游戏
        Phone.canvas().keyPressed(Phone.FIRE);
        Phone.waitFor(() -> Main.sceneCanvas == null);
        assertNull(GameScreen2.instance);
    }
}

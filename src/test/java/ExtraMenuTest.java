import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** The extra item that /bin/m.ps adds hands its link to the platform and ends the MIDlet. */
public class ExtraMenuTest {
    @Test
    public void extraItemHandsItsLinkOnAndEnds() {
        List<String> messages = new ArrayList<>();
        // The listener is registered before the menu opens, so the message sent when the item is
        // chosen is not missed.
        Message.addListener((level, title, text, e) -> messages.add(text));
        Phone.toMenu();
        Phone.key(Phone.LEFT);
        Phone.key(Phone.LEFT); // 更多遊戲
        Phone.canvas().keyPressed(Phone.FIRE);
        Phone.waitFor(() -> Main.sceneCanvas == null);
        // The link request is reported after the canvas is gone. The text must match exactly,
        // including the link that /bin/m.ps configures.
        Phone.waitFor(() -> messages.size() > 0);
        assertEquals("MIDlet requests that the device handle the following URL: http://localhost/", messages.get(0));
    }
}

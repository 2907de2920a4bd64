import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that the game draws into off-screen: screens paint into buffer, and
 * repaintRegion pushes a part of it to the display.
 */
public abstract class BaseCanvas extends Canvas {
    /** Off-screen image, the size of the screen. */
    protected Image buffer;

    /** Screen size; width/height and screenWidth/screenHeight hold the same values. */
    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;

    protected BaseCanvas() {
        // Full-screen mode is set before the size is read, so width and height, and the buffer
        // made from them, cover the whole display.
        setFullScreenMode(true);
        width = screenWidth = getWidth();
        height = screenHeight = getHeight();
        buffer = Image.createImage(width, height);
    }

    protected void paint(Graphics g) {
        // The whole buffer is drawn each time; the area given to repaint only limits what the
        // display updates.
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /** Shows the given part of the buffer on the screen and waits until it is drawn. */
    public void repaintRegion(int x, int y, int w, int h) {
        // repaint only queues the request. serviceRepaints blocks until paint has run, so callers
        // may draw into the buffer again as soon as this returns.
        repaint(x, y, w, h);
        serviceRepaints();
    }
}

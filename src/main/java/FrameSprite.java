/*
 * Draws one fixed-size cell of a sprite sheet at a stored position. It clips to the cell's
 * rectangle and shifts the whole sheet so that the chosen cell falls under the clip. The
 * constructor requires the sheet to split evenly into cells. paint puts the caller's clip back
 * afterwards.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameSprite {
    private int x;
    private int y;
    private int frameWidth;
    private int frameHeight;

    private Image sheet;

    private boolean visible;

    private int columns;

    public FrameSprite(Image image, int frameWidth, int frameHeight) {
        // Rejects sheets that are not a whole number of cells, for example a 100-pixel-wide sheet
        // with 30-pixel cells.
        if (image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException("init height error!");
        }
        if (image.getWidth() % frameWidth != 0) {
            throw new IllegalArgumentException("init width error!");
        }
        sheet = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // Cells per row, which paint uses to turn a cell index into a column and row; the width
        // check above makes this division exact.
        this.columns = image.getWidth() / frameWidth;

        image.getHeight();
        visible = true;
    }

    public final void setPosition(int p_x, int p_y) {
        this.x = p_x;
        this.y = p_y;
    }

    public final void paint(Graphics g) {
        if (visible) {
            int frame = 0;
            // With cell 0 the offset is always (0,0); with 4 columns, cell 5 would give column 1,
            // row 1.
            int x = frame % columns * frameWidth;
            int y = frame / columns * frameHeight;

            int tempClipX = g.getClipX();
            int tempClipY = g.getClipY();
            int tempClipWidth = g.getClipWidth();
            int tempClipHeight = g.getClipHeight();

            // Moving the sheet up and left by the cell's offset puts that cell at (x, y).
            int drawX = this.x - x;
            int drawY = this.y - y;

            g.setClip(this.x, this.y, frameWidth, frameHeight);
            g.drawImage(sheet, drawX, drawY, 0);

            // Restoring the clip keeps later drawing from being cut to this cell.
            g.setClip(tempClipX, tempClipY, tempClipWidth, tempClipHeight);
        }
    }

    public final int getFrameWidth() {
        return frameWidth;
    }

    public final int getFrameHeight() {
        return frameHeight;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }
}

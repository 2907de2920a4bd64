import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Shows the stored names and scores over a tiled background, with falling white dots and a list
 * that scrolls one row at a time.
 */
public final class HighScoreScreen 
{

	
	/**
	 * Indexed by screen row y; each value is the dot's x on that row, and -1 means the row has no
	 * dot.
	 */
	private int[] dropPositions;
	/** Random Object reference */
	private Random random;

	private String highMarkText;
	private String highMarkPath;
	
	/**
	 * 名字的属性
	 */
	private short[]namePosition;
	  
	private Image highMarkImage;
	private Image backImage;
	/**
	 * 最高分菜单中的上下翻页标志
	 */
	private Image upTriangle;
	private Image downTriangle;
	private Image tiles[][];
	
	private String logoPath;
	private Image logoImage;
	 
	/**
	 * Y of the first list row. It starts at namePosition[1] and moves in steps of
	 * TextUtil.chineseCharWidth; values below namePosition[1] mean the list has scrolled down.
	 */
	private short scroll;
	/**
	 * Record count from the last drawRecordNames call, so paint and handleKey use the count from
	 * the previous frame.
	 */
	private byte count;
	/**
	 * Rows that fit between the list top and the return button, at most 10.
	 */
	private byte showCount;
	
	/** The image paths read from the ranking file */
	private String menuReturnPath;
	private String upTrianglePath;
	private String downTrianglePath;

	public HighScoreScreen()
	{
		/* Init drop */
		initDrops();
		/* Read the high mark configuration */
		highMarkText = TextUtil.readTextFile("/txt/highMark.txt");
		// namePosition[0] is the x of the name column and namePosition[1] the y where the list starts.
		namePosition=TextUtil.getConfigShortArray(highMarkText, "名字");
		highMarkPath = TextUtil.getConfigValue(highMarkText, "highmark");
		menuReturnPath = TextUtil.getConfigValue(highMarkText, "menuReturn");
		upTrianglePath = TextUtil.getConfigValue(highMarkText, "upTriangle");
		downTrianglePath = TextUtil.getConfigValue(highMarkText, "downTriangle");
		if (GameScreen2.instance.height > 208 && GameScreen2.instance.height < 320)
		{
			logoPath = TextUtil.getConfigValue(highMarkText, "legame");
			logoImage = TextUtil.loadImage(logoPath);
		}
		 
		 
		/* Load the high mark background menu image. */
		 
		highMarkImage = TextUtil.loadImage(highMarkPath);
		 
		// Cut into 16x16 tiles: 176/16 = 11 columns and 208/16 = 13 rows.
		if(highMarkImage.getWidth()==176&&highMarkImage.getHeight()==208)
		{
			tiles=new Image[13][11];
			for (byte i = 0; i < tiles.length; i++) 
			{
				for (byte j = 0; j < tiles[i].length; j++) 
				{
					tiles[i][j] = Image.createImage(highMarkImage, j * 16, i * 16, 16, 16,Sprite.TRANS_NONE);
				}
			}	
		}
		else if(highMarkImage.getWidth()==240&&highMarkImage.getHeight()==320)
		{
			
		}
		else if(highMarkImage.getWidth()==128&&highMarkImage.getHeight()==160)
		{
			// 128/16 = 8 columns and 160/16 = 10 rows.
			tiles=new Image[10][8];
			for (byte i = 0; i < tiles.length; i++) 
			{
				for (byte j = 0; j < tiles[i].length; j++) 
				{
					tiles[i][j] = Image.createImage(highMarkImage, j * 16, i * 16, 16, 16,Sprite.TRANS_NONE);
				}
			}
		}
		else if(highMarkImage.getWidth()==208&&highMarkImage.getHeight()==208)
		{
		}
		 
		 
		// The whole image is only kept for N6230I or a 240*320 background; otherwise the tiles are drawn
		if (!(Main.phonemodel != null && Main.phonemodel.equals("N6230I")) && !(highMarkImage.getWidth()==240&&highMarkImage.getHeight()==320))
		{
			// Once tiles are cut, only the tiles are drawn.
			highMarkImage = null;
		}

		
		/* Load the menu return button image. */
		backImage = TextUtil.loadImage(menuReturnPath);
		upTriangle = TextUtil.loadImage(upTrianglePath);
		downTriangle = TextUtil.loadImage(downTrianglePath);
		
		// Start with the first record on the top row.
		scroll = namePosition[1];

		// Example: height 208, button 20 high, namePosition[1] 40, char width 16 gives (208-20-40)/16
		// = 9 rows.
		showCount = (byte) ((GameScreen2.instance.height - backImage.getHeight() - namePosition[1]) / TextUtil.chineseCharWidth);
		 
		if (showCount > 10)
			showCount = 10;

	}

	/**
	 * Drawing the high mark menu interface.
	 * 
	 * @param g
	 *            Graphics reference
	 */

	public final void paint(Graphics g)
	{
		/* Make some droping stars */
		dropPositions[0] = random.nextInt() % 450;
		// Walks from the bottom up, so each dot moves down exactly one row per frame and is not
		// copied twice. nextInt()%3 adds a sideways drift of -2..2.
		for (int i = dropPositions.length - 1; i > 0; i--)
		{
			if (dropPositions[i - 1] != -1)
				dropPositions[i] = dropPositions[i - 1] + random.nextInt() % 3;
		}
		// Row 0 only seeds row 1, so a new dot enters at row 1 every frame; nextInt()%450 can be
		// negative and so lands off screen.
		dropPositions[0] = -1;

		/* Fill the whole background with black color */
		g.setColor(0x000000);
		g.fillRect(0, 0, GameScreen2.instance.width, GameScreen2.instance.height);
		 
		g.setFont(TextUtil.font);
		
		/* Draw the high mark background image. */
		if(highMarkImage!=null)
			g.drawImage(highMarkImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		if (tiles!=null) 
		{
			for (byte i = 0; i < tiles.length; i++) {
				for (byte j = 0; j < tiles[i].length; j++) {
					g.drawImage(tiles[i][j], j * 16, i * 16, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
			
		if (logoImage != null)
		{
			g.drawImage(logoImage, 0, GameScreen2.instance.height - logoImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
		 
		
		/* Draw the up and down image */
			if (count > showCount && scroll > -(TextUtil.chineseCharWidth * (ScoreStore.count - showCount)) + namePosition[1]) 
			{
				g.drawImage(downTriangle, (GameScreen2.instance.width - upTriangle.getWidth()) / 2, GameScreen2.instance.height - downTriangle.getHeight(), Graphics.LEFT | Graphics.TOP);
				
			} 
			if (count > showCount && scroll < namePosition[1]) 
			{
				g.drawImage(upTriangle, (GameScreen2.instance.width - upTriangle.getWidth()) / 2, GameScreen2.instance.height - upTriangle.getHeight() - downTriangle.getHeight() - 2, Graphics.LEFT | Graphics.TOP);
			}
		 

		/* Draw the return image */
		if (Main.isMOTO)
		{
			g.drawImage(backImage, 1, GameScreen2.instance.height - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		} else
		{
			g.drawImage(backImage, GameScreen2.instance.width - backImage.getWidth(), GameScreen2.instance.height - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		}

		/* Draw the droping star */
		g.setColor(0xffffff);
		for (int i = 0; i < dropPositions.length; i++)
		{
			if (dropPositions[i] != -1)
				g.drawLine(dropPositions[i], i, dropPositions[i], i);
		}

		/* Draw the names and scores */
		g.setClip(0, namePosition[1], GameScreen2.instance.width, TextUtil.chineseCharWidth * showCount);
		 
		// Names must be drawn before scores because drawRecordNames refreshes count.
		drawRecordNames(g);
		drawRecordScores(g);
		g.setClip(0, 0, GameScreen2.instance.width, GameScreen2.instance.height);

	}

	/**
	 * Drops the strings and images so they can be collected; the screen needs a new instance to be
	 * shown again.
	 */
	private void releaseResources()
	{
		if (highMarkText != null)
			highMarkText = null;
		if (highMarkPath != null)
			highMarkPath = null;
		if (menuReturnPath != null)
			menuReturnPath = null;
		if (highMarkImage != null)
			highMarkImage = null;
		if (backImage != null)
			backImage = null;
		if (upTrianglePath != null)
			upTrianglePath = null;
		if (downTrianglePath != null)
			downTrianglePath = null;
		if (upTriangle != null)
			upTriangle = null;
		if (downTriangle != null)
			downTriangle = null;
		if (tiles != null)
			tiles = null;
		
	}

	/**
	 * Draw the high mark list names;
	 * 
	 * @param g
	 *            Graphics reference
	 */
	private void drawRecordNames(Graphics g)
	{
		int index = 0;
		short y = scroll;
		short x = namePosition[0];
		 
		RecordEnumeration enumeration = ScoreStore.enumerateRecords();
		enumeration.reset();
	
		// Stored in a byte, so counts above 127 wrap.
		count = (byte) enumeration.numRecords();
		while (enumeration.hasNextElement()) 
		{
			try
			{
				index = enumeration.nextRecordId();
				 
				TextUtil.drawOutlinedString(g, ScoreStore.recordName(index), x, y, 0, 0xee972d, Graphics.LEFT | Graphics.TOP);
				y += TextUtil.chineseCharWidth;
			} 
			catch (InvalidRecordIDException e)
			{

				e.printStackTrace();
			} 
			catch (RecordStoreNotOpenException e)
			{

				e.printStackTrace();
			} 
			catch (RecordStoreException e)
			{

				e.printStackTrace();
			}
		}
	}

	/**
	 * Draw the high mark list scores;
	 * 
	 * @param g
	 *            Graphics reference
	 */
	private void drawRecordScores(Graphics g)
	{
		int index = 0;
		short x;
		// Scores go 3 char widths plus 2 to the right on E258 and L6, otherwise 4 widths; e.g.
		// width 12 puts them 48 past the names.
		if(((Main.phonemodel!=null&&Main.phonemodel.equals("E258"))||Main.phonemodel!=null&&Main.phonemodel.equals("L6")))
			x = (short) (TextUtil.chineseCharWidth*3+2+namePosition[0]);
		else
			x = (short) ((TextUtil.chineseCharWidth << 2) + namePosition[0]);
		short y = scroll;
		 
		RecordEnumeration enumeration = ScoreStore.enumerateRecords();
		enumeration.reset();
		while (enumeration.hasNextElement())
		{
			try
			{
				index = enumeration.nextRecordId();
				TextUtil.drawOutlinedString(g, ScoreStore.recordScore(index), x, y, 0, 0xee972d,Graphics.LEFT | Graphics.TOP);
				y += TextUtil.chineseCharWidth;
			} 
			catch (InvalidRecordIDException e)
			{

				e.printStackTrace();
			} 
			catch (RecordStoreNotOpenException e)
			{

				e.printStackTrace();
			} 
			catch (RecordStoreException e)
			{

				e.printStackTrace();
			}
		}
	 

	}

	/**
	 * Handle the user press key to move the high mark list.
	 * 
	 * @param keyCode
	 *            The key value
	 */
	protected final void handleKey(int keyCode)
	{
		int mKeyCode = KeyMap.mapKeyCode(keyCode);
		// Soft right or mapped key 8 goes back to state 3; N7370 keeps its resources.
		if (mKeyCode == KeyMap.keySoftRight || mKeyCode == 8)
		{
			if (GameScreen2.instance.mainMenu == null)
				GameScreen2.instance.mainMenu = new MenuScreen();
			GameScreen2.state = 3;
			if (Main.phonemodel != null&& Main.phonemodel.equals("N7370")) {
			} else {
				releaseResources();
			}

		} 
		else if (mKeyCode == 6)
		{
			// scroll down
			if (count > showCount && scroll > -(TextUtil.chineseCharWidth * (ScoreStore.count - showCount)) + namePosition[1])
			{
				// One row per key press, down to the same limit as the down arrow.
				scroll -= TextUtil.chineseCharWidth;
			}
			
		} 
		else if (mKeyCode == 1)
		{
			// scroll up
			if (count > showCount && scroll < namePosition[1])
			{
				scroll += TextUtil.chineseCharWidth;
			}
			 
		} 
		else if (mKeyCode == 35)
		{
			if (GameScreen2.instance.mainMenu == null)
				GameScreen2.instance.mainMenu = new MenuScreen();
			GameScreen2.state = 3;
			if (Main.phonemodel != null && Main.phonemodel.equals("N7370"))
			{
			} else
			{
				releaseResources();
			}
		}

	}

	/**
	 * Handle the pointer's event.
	 * 
	 * @param x
	 *            pointer's x position
	 * @param y
	 *            pointer's y position
	 */
	public final void handlePointer(int x, int y)
	{
		if (Main.isMOTO)
		{
			// The hit area is twice the button's width and height, measured from the bottom-left
			// corner.
			if (x > 0 && x < (backImage.getWidth() << 1) && y > GameScreen2.instance.height - (backImage.getHeight() << 1))
			{
				if (GameScreen2.instance.mainMenu == null)
					GameScreen2.instance.mainMenu = new MenuScreen();
				GameScreen2.state = 3;
				if (Main.phonemodel != null && Main.phonemodel.equals("N7370"))
				{
				} else
				{
					releaseResources();
				}

			}
		} else
		{
			// Same doubled area, measured from the bottom-right corner.
			if (x > GameScreen2.instance.width - (backImage.getWidth() << 1) && y > GameScreen2.instance.height - (backImage.getHeight() << 1))
			{
				if (GameScreen2.instance.mainMenu == null)
					GameScreen2.instance.mainMenu = new MenuScreen();
				GameScreen2.state = 3;
				if (Main.phonemodel != null && Main.phonemodel.equals("N7370"))
				{
				} else
				{
					releaseResources();
				}

			}
		}

	}

	

	/**
	 * Init drop position
	 */
	private void initDrops()
	{
		random = new Random();
		// One slot per screen row; all -1 means no dots until paint seeds them.
		dropPositions = new int[GameScreen2.instance.height];
		for (int i = 0; i < dropPositions.length; i++)
		{
			dropPositions[i] = -1;
		}
	}

}

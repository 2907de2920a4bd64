import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the wrapped help text under a title, scrolled by whole lines.
 */
public final class HelpScreen 
{
	/** Read the text from the file */
	private String helpText;
	
	/** Draw the help's title and information */
	private String helpName, helpBody;
	
	/** Split the helpBody into lines */
	private String helpLines[];
	
	/** The scroll position of the help text */
	private short scroll;
	
	/** How many lines do not fit on the screen */
	private byte hiddenLines;
	
	/** The image paths read from the help file */
	private String menuReturnPath,upTrianglePath,downTrianglePath;		
	
	/** The return Image */
	private Image backImage;
	
	/** Up Triangle image */
	private Image upTriangle;
	
	/** Down Triangle image */
	private Image downTriangle;
	
	
	
	/**
	 * Help text sits between "help:" and "end" in /txt/help.txt, with lines wrapped to the screen
	 * width.
	 */
	public HelpScreen()
	{
		helpText=TextUtil.readTextFile("/txt/help.txt");
		helpName=TextUtil.getConfigValue(helpText, "helpName");
		//Get help information
		helpBody=TextUtil.extractBetween(helpText, "help:", "end");
		//Split into lines
		helpLines=TextUtil.splitAndWrap(helpBody, "\r\n",GameScreen2.instance.width);
		//Get the number of lines that do not fit on the screen
		hiddenLines=(byte) (helpLines.length-(GameScreen2.instance.height-2*TextUtil.fontHeight) / TextUtil.fontHeight);
		//Clear the help information
		helpBody=null;
		//Get menu return image path
		menuReturnPath=TextUtil.getConfigValue(helpText, "menuReturn");
		upTrianglePath=TextUtil.getConfigValue(helpText, "upTriangle");
		downTrianglePath=TextUtil.getConfigValue(helpText, "downTriangle");
		//Load the menu return image
		backImage=TextUtil.loadImage(menuReturnPath);
		upTriangle=TextUtil.loadImage(upTrianglePath);
		downTriangle=TextUtil.loadImage(downTrianglePath);
	}
	
	/**
	 * Draw help interface
	 * @param g Graphics reference
	 */
	public final void paint(Graphics g)
	{
		//Fill with black color
		g.setColor(0);
		g.fillRect(0, 0, GameScreen2.instance.width, GameScreen2.instance.height);
		//Drawing return Image
		g.setColor(0xffffff);
		if(Main.isMOTO)
		{
			g.drawImage(backImage, 1, GameScreen2.instance.height - backImage.getHeight(), Graphics.LEFT|Graphics.TOP);
		}
		else
		{
			g.drawImage(backImage, GameScreen2.instance.width - backImage.getWidth(), GameScreen2.instance.height - backImage.getHeight(), Graphics.LEFT|Graphics.TOP);
		}
		g.setFont(TextUtil.font);
		
		// Scroll is 0 at the top and negative once scrolled; the up arrow shows whenever the text
		// is not at the top.
		if (scroll < 0) {
			g.drawImage(upTriangle, (GameScreen2.instance.width
					- upTriangle.getWidth()) / 2, GameScreen2.instance.height
					- upTriangle.getHeight() - downTriangle.getHeight() - 2,
					Graphics.LEFT | Graphics.TOP);
		}
		// Uses >=, so the down arrow still shows at exactly -fontHeight*hiddenLines and one more step
		// down is allowed.
		if (scroll >= -(TextUtil.fontHeight * hiddenLines)) {
			g.drawImage(downTriangle, (GameScreen2.instance.width
					- upTriangle.getWidth()) / 2, GameScreen2.instance.height
					- downTriangle.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
		//Drawing help title
		g.drawString(helpName, (GameScreen2.instance.width-helpName.length()*TextUtil.chineseCharWidth)/2, 0, Graphics.LEFT | Graphics.TOP);
		//Drawing help information
		g.setClip(0, TextUtil.fontHeight, GameScreen2.instance.width, (helpLines.length-hiddenLines)*TextUtil.fontHeight);
		for(int i=0; helpLines!=null && i<helpLines.length;i++)
		{
			// Line i is drawn one row below the title, offset by scroll.
			g.drawString(helpLines[i], 0, TextUtil.fontHeight*(i+1)+scroll, Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(0, 0, GameScreen2.instance.width, GameScreen2.instance.height);
	}
	
	/**
	 * Frees only the text; the images stay loaded.
	 */
	private void releaseResources() {
		if (helpText != null)
			helpText = null;
		if (helpBody != null)
			helpBody = null;
	}
	
	
	/**
	 * Handle user keys event
	 * @param keyCode The key value
	 */
	protected final void handleKey(int keyCode)
	{
		//Read the key value
		int action=KeyMap.mapKeyCode(keyCode);
		
		if(action==1)
		{
			// scroll up
			if(scroll<0)
			{
				scroll+=TextUtil.fontHeight;
			}
		}
		else if(action==6)
		{
			// scroll down
			if(scroll>=-(TextUtil.fontHeight*hiddenLines))
			{
				scroll-=TextUtil.fontHeight;
			}
		}
		else if(action==8 || action ==KeyMap.keySoftRight)
		{
			// Opened from the in-game menu: returns to state 5 with the game on its map (state 2)
			// and drops this screen. Otherwise it frees text and goes to state 3. Keys 8/soft
			// right, 35 and 42 all do this.
			if(GameScreen2.instance.menuScreen!=null)
			{
				if(GameScreen2.instance.helpScreen!=null)
				{
					GameScreen2.instance.helpScreen=null;
				}
				GameScreen2.state=5;
				GameScreen2.instance.menuScreen.state=2;
			}else
			{
				releaseResources();
				GameScreen2.state=3;
			}
		}
		else if(action==35)
		{
			if(GameScreen2.instance.menuScreen!=null)
			{
				if(GameScreen2.instance.helpScreen!=null)
				{
					GameScreen2.instance.helpScreen=null;
				}
				GameScreen2.state=5;
				GameScreen2.instance.menuScreen.state=2;
			}else
			{
				releaseResources();
				GameScreen2.state=3;
			}
		}
		else if(action==42)
		{
			if(GameScreen2.instance.menuScreen!=null)
			{
				if(GameScreen2.instance.helpScreen!=null)
				{
					GameScreen2.instance.helpScreen=null;
				}
				GameScreen2.state=5;
				GameScreen2.instance.menuScreen.state=2;
			}else
			{
				releaseResources();
				GameScreen2.state=3;
			}
		}
	}
	 
	
	
	/**
	 * Handle pointer events
	 * @param x The pointer's x position
	 * @param y The pointer's y position
	 */
	public final void handlePointer(int x,int y)
	{
		if(Main.isMOTO)
		{
			// Hit area is twice the button size from the bottom-left corner, like the drawn
			// button.
			if(x>0 && x<(backImage.getWidth()<<1) && y>GameScreen2.instance.height-(backImage.getHeight()<<1))
			{
				if(GameScreen2.instance.menuScreen!=null)
				{
					if(GameScreen2.instance.helpScreen!=null)
					{
						GameScreen2.instance.helpScreen=null;
					}
					GameScreen2.state=5;
					GameScreen2.instance.menuScreen.state=2;
				}else
				{
					releaseResources();
					GameScreen2.state=3;
				}
			}
		}
		else
		{
			if(x>GameScreen2.instance.width-(backImage.getWidth()<<1) && y>GameScreen2.instance.height-(backImage.getHeight()<<1))
			{
				if(GameScreen2.instance.menuScreen!=null)
				{
					if(GameScreen2.instance.helpScreen!=null)
					{
						GameScreen2.instance.helpScreen=null;
					}
					GameScreen2.state=5;
					GameScreen2.instance.menuScreen.state=2;
				}else
				{
					releaseResources();
					GameScreen2.state=3;
				}
			}
		}
	}
}

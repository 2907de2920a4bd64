/*
 * SMS purchase screen with three pages chosen by the static state: 0 lists items, 1 shows the
 * chosen item's description, 2 asks to confirm sending. The constructor reads item names,
 * descriptions, an attribute table, the wrapped confirmation text and infoTime from /txt/shop.txt.
 * paint draws the current page each frame and counts messageTimer down. onKey and onPointer apply
 * the same confirm and back transitions, from soft keys or from taps in the bottom corners. Up and
 * down keys move selectedIndex and wrap around. Confirming on page 2 sets the static sending flag
 * and passes selectedIndex to SmsSender.send.
 */
import javax.microedition.lcdui.Graphics;

public final class ShopPage
{
  private SmsSender sender; 
  public ShopPage()
  {
	// state is static, so each new ShopPage starts every instance back on the item list.
	state = 0;
	selectedIndex = 0;
	sender = new SmsSender();
	String pager = "/txt/shop.txt";
	String content = TextUtil.readTextFile(pager);
	TextUtil.getConfigStringArray(content,"smsCommand");
	TextUtil.getConfigValue(content,"smsPhoneNum");
	TextUtil.getConfigByte(content,"smsCommandUseType");
	this.merchandiseNames = TextUtil.getConfigStringArray(content,"merchandiseName");
	this.merchandiseInfos = TextUtil.readSectionLines(content,"merchandiseInfo:","merchandiseInfoEnd","=");
	// The confirmation text is split on CRLF and wrapped to the screen width once, here, since it
	// does not depend on the selected item.
	this.smsMsgLines = TextUtil.splitAndWrap(TextUtil.getConfigValue(content,"smsMsgInfo"),"\r\n",GameScreen2.instance.screenWidth);
	// Each row belongs to one item; onKey and onPointer read column 2 to pick the purchase rule.
	this.attributes = TextUtil.readIntTable(content,"merchandiseAttribute:","merchandiseAttributeEnd","=");
	this.infoTime = TextUtil.getConfigByte(content,"infoTime");
  }
  
  public final void paint(Graphics graphics) 
  {
	// messageTimer drops by one per paint, and the message is cleared once it reaches 0, so a
	// message lasts as many frames as the timer held.
	if (this.messageTimer > 0) {
	  this.messageTimer--;
	}
	else {
	   this.messageTimer = 0;
	   this.message = null;
	}
	graphics.setColor(0xBDBDD0);
	graphics.fillRect(0,0,GameScreen2.instance.screenWidth,GameScreen2.instance.screenHeight);
	graphics.setColor(0x5976F0);
	// The header bar is one font height tall; the body panel starts 4 pixels below it.
	graphics.fillRoundRect(2,1,GameScreen2.instance.screenWidth-4,TextUtil.fontHeight,8,8);
	graphics.fillRoundRect(2,TextUtil.fontHeight+4,GameScreen2.instance.screenWidth-4,GameScreen2.instance.screenHeight-TextUtil.fontHeight,8,8);
	graphics.setColor(0xFFFFFF);
	// The title is centred as four full-width characters: with a 176-pixel screen and 12-pixel
	// characters, x = (176-48)/2 = 64.
	graphics.drawString("短信購買",(GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<2))/2,0,Graphics.LEFT|Graphics.TOP);
	if (state == 0) {
	  
	  if (this.merchandiseNames != null) {
		for (byte b = 0; b < this.merchandiseNames.length; b++) {
		  // Item b sits at y = (b+2)*fontHeight, leaving the first rows for the title. Each item
		  // is centred by its character count times chineseCharWidth.
		  TextUtil.drawOutlinedString(graphics,this.merchandiseNames[b],(GameScreen2.instance.screenWidth-this.merchandiseNames[b].length()*TextUtil.chineseCharWidth)/2,(b+1)*TextUtil.fontHeight+TextUtil.fontHeight,0xFF0000,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		}
		// The selected item is drawn again in magenta over its own row, which gives the highlight.
		TextUtil.drawOutlinedString(graphics,this.merchandiseNames[this.selectedIndex],(GameScreen2.instance.screenWidth-this.merchandiseNames[this.selectedIndex].length()*TextUtil.chineseCharWidth)/2,(this.selectedIndex+1)*TextUtil.fontHeight+TextUtil.fontHeight,0xFF00FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
	  }
	  
      // On Main.isMOTO the two soft key labels swap sides; onPointer mirrors tap positions to
      // match.
      if (Main.isMOTO) {
    	TextUtil.drawOutlinedString(graphics,"返回",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
    	TextUtil.drawOutlinedString(graphics,"說明",GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<1),
    	  		 GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
      } else {
    	TextUtil.drawOutlinedString(graphics,"說明",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
    	TextUtil.drawOutlinedString(graphics,"返回",GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<1),
    	  		 GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
      }
	  
	  // The message covers the whole list with a black screen for as long as the timer runs.
	  if ((this.message != null)&&(!this.message.equals(""))&&(this.messageTimer>0)) {
		graphics.setColor(0x000000);
		graphics.fillRect(0,0,GameScreen2.instance.screenWidth,GameScreen2.instance.screenHeight);
		
		TextUtil.drawOutlinedString(graphics,this.message,(GameScreen2.instance.screenWidth-this.message.length()*TextUtil.chineseCharWidth+4)/2+2,(GameScreen2.instance.screenHeight-TextUtil.fontHeight)/2,0xFFFFFF,0xFF0000,Graphics.LEFT|Graphics.TOP);
	  }
		
	} else if (state == 1) {
		// Description lines start 4 pixels below one font height, under the header bar.
		for (byte b = 0; (this.pageLines!=null)&&(b < this.pageLines.length); b++) {
		  TextUtil.drawOutlinedString(graphics,this.pageLines[b],0,(b+1)*TextUtil.fontHeight+4,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		}
		if (Main.isMOTO) {
			TextUtil.drawOutlinedString(graphics,"返回",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
			TextUtil.drawOutlinedString(graphics,"購買",GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<1),
						  GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		} else {
			TextUtil.drawOutlinedString(graphics,"購買",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
			TextUtil.drawOutlinedString(graphics,"返回",GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<1),
						  GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		}
	    
	} else if (state == 2) {
		
		for (byte b = 0; (this.smsMsgLines!=null)&&(b < this.smsMsgLines.length); b++) {
		  TextUtil.drawOutlinedString(graphics,this.smsMsgLines[b],0,(b+1)*TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		}
		if (Main.isMOTO) {
			TextUtil.drawOutlinedString(graphics,"否",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
			// The yes and no labels are a single character, so the right one is inset by one
			// character width instead of two.
			TextUtil.drawOutlinedString(graphics,"是",GameScreen2.instance.screenWidth-TextUtil.chineseCharWidth,
						  GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);	  
		} else {
			TextUtil.drawOutlinedString(graphics,"是",0,GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
			TextUtil.drawOutlinedString(graphics,"否",GameScreen2.instance.screenWidth-TextUtil.chineseCharWidth,
						  GameScreen2.instance.screenHeight-TextUtil.fontHeight,0x0000FF,0xFFFFFF,Graphics.LEFT|Graphics.TOP);
		}
	    
		// While dialogText is non-empty, such as the sending text set on confirm, it repaints the
		// background over the confirmation page and shows only that text.
		if ((this.dialogText != null)&&(!this.dialogText.equals(""))) {
		  graphics.setColor(0xBDBDD0);
		  graphics.fillRect(0,0,GameScreen2.instance.screenWidth,GameScreen2.instance.screenHeight);
		  graphics.setColor(0x5976F0);
		  graphics.fillRoundRect(2,1,GameScreen2.instance.screenWidth-4,TextUtil.fontHeight,8,8);
		  graphics.fillRoundRect(2,TextUtil.fontHeight+4,GameScreen2.instance.screenWidth-4,GameScreen2.instance.screenHeight-TextUtil.fontHeight,8,8);

		  TextUtil.drawOutlinedString(graphics,this.dialogText,(GameScreen2.instance.screenWidth-(4*TextUtil.chineseCharWidth))/2,GameScreen2.instance.screenHeight/2,0xFFFFFF,0x0000FF,Graphics.LEFT|Graphics.TOP);
		}
	}
    
  }
  
  String message = "";
  protected final void onKey(int keyCode)
  {
		int gameKey = KeyMap.mapKeyCode(keyCode);
		// Backspace, '*' and the left soft key all act as confirm or advance.
		if ((gameKey == '\b')||(gameKey == '*')||(gameKey == KeyMap.keySoftLeft)) {
	      if (state == 0) {
			if (this.merchandiseInfos != null) {
				// The description is wrapped when the page opens, so the wrapped lines follow the
				// item selected at that moment.
				pageLines = TextUtil.splitAndWrap(this.merchandiseInfos[selectedIndex],"\r\n",GameScreen2.instance.screenWidth);
		    }
			state = 1;
		  } else if (state == 1) {
	    	// Column 2 sets the purchase rule: 5 needs MenuScreen2.canBuy, 3 needs
	    	// MenuScreen2.canSend to be false, and any other value goes straight to confirmation.
	    	// For example, a value of 3 while canSend is true leaves the screen on the
	    	// description.
	    	if (attributes[this.selectedIndex][2]==5) {
			  if (MenuScreen2.canBuy) {
				state = 2;
			  }
			} else if (attributes[this.selectedIndex][2] == 3) {
			  if (!MenuScreen2.canSend) {
			    state = 2;
			  }
			} else {
			  state = 2;
			}
		  } else if ((state == 2)&&(!sending)) {
			  // sending is set before send() is called, so further confirm presses on page 2 do
			  // nothing meanwhile.
			  sending = true;
			  this.dialogText = "發送中....";
			  this.sender.itemIndex = this.selectedIndex;
			  this.sender.send();
		  }
			
	      return;
	    } else if ((gameKey == '#')||(gameKey == KeyMap.keySoftRight)) {
	      if (state == 0) {
			// Leaving from the item list only happens when a menu screen exists to return to;
			// otherwise the key does nothing.
			if (GameScreen2.instance.menuScreen != null) {
			  if(GameScreen2.instance.resultScreen != null) {
				GameScreen2.instance.resultScreen = null;
			  }
			  try
			  {
			    // Pauses before handing control back to the menu via GameScreen2 state 5 and
			    // MenuScreen2 state 2.
			    Thread.sleep(300);
			  }
			  catch (InterruptedException ie)
			  {
			    ie.printStackTrace();
			  }
			  GameScreen2.state = 5;
			  GameScreen2.instance.menuScreen.state = 2;
			}
	      } else {
			if (state == 1) {
			  if (pageLines != null) {
				// Dropping the wrapped description lets the next item's text be built fresh on
				// re-entry.
				pageLines = null;
			  }
				
			  state = 0;
			} else if (state == 2) {
			  // Backing out of confirmation is blocked while a send is in progress.
			  if (!sending) {
				state = 1;
			  }
			}
	      }
	      return;
	    } else if (gameKey == 1) {
	      if (this.selectedIndex <= 0) {
			this.selectedIndex = (byte)(this.merchandiseNames.length-1);
		  } else {
			this.selectedIndex--;
		  }
	      return;
	    } else if (gameKey == 6) {
	      // Moving down from the last item wraps back to 0.
	      if (this.selectedIndex >= (byte) (this.merchandiseNames.length - 1)) {
			this.selectedIndex = 0;
		  } else {
			this.selectedIndex++;
		  }
	      return;
	    }

  }
  
  /**
   * Static so the page survives and is shared across instances; SmsSender and the menu can see it
   * without a reference.
   */
  static byte state;   // 0:商品列表 1:商品说明 2:发送确认
  protected int[][] attributes;//属性
  String dialogText;
  public byte messageTimer;
  public byte infoTime;
  private String[] merchandiseNames;//名称
  private String[] merchandiseInfos;//详细信息
  public byte selectedIndex;
  private String[] pageLines;
  private String[] smsMsgLines;
  /**
   * Static so the send path can see it without a ShopPage reference.
   */
  public static boolean sending;

  /**
   * A tap in the bottom text row acts as the left soft key within two character widths of the left
   * edge, and as the right soft key within two of the right edge. Taps elsewhere are ignored.
   */
  public final void onPointer(int pointerX,int pointerY)
  {
	// On Main.isMOTO, taps near one edge are mapped to the other edge so they follow the swapped
	// labels. With width 176 and span 24, x=10 becomes 162 (back) and x=160 becomes 8 (confirm).
	if (Main.isMOTO) {
		if (pointerX <= TextUtil.chineseCharWidth << 1) {
			pointerX += (GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1));
		}
		else if (pointerX >= GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1)) {
		  pointerX -= (GameScreen2.instance.screenWidth - (TextUtil.chineseCharWidth << 1));
		}
    }
	// The strict < and > comparisons mean a tap exactly on a boundary pixel or on the top of the
	// row does nothing.
	if ((pointerX < TextUtil.chineseCharWidth<<1)&&(pointerY > GameScreen2.instance.screenHeight - TextUtil.fontHeight)) {
	      if (state == 0) {
			if (this.merchandiseInfos != null) {
				pageLines = TextUtil.splitAndWrap(this.merchandiseInfos[selectedIndex],"\r\n",GameScreen2.instance.screenWidth);
		    }
			state = 1;
		  } else if (state == 1) {
	    	if (attributes[this.selectedIndex][2]==5) {
			  if (MenuScreen2.canBuy) {
				state = 2;
			  }
			} else if (attributes[this.selectedIndex][2] == 3) {
			  if (!MenuScreen2.canSend) {
			    state = 2;
			  }
			} else {
			  state = 2;
			}
		  } else if ((state == 2)&&(!sending)) {
			  sending = true;
			  this.dialogText = "發送中....";
			  this.sender.itemIndex = this.selectedIndex;
			  this.sender.send();
		  }
			
	      return;
	} else if ((pointerX > GameScreen2.instance.screenWidth-(TextUtil.chineseCharWidth<<1))&&(pointerY > GameScreen2.instance.screenHeight - TextUtil.fontHeight)) {
	      if (state == 0) {
			if (GameScreen2.instance.menuScreen != null) {
			  if(GameScreen2.instance.resultScreen != null) {
				GameScreen2.instance.resultScreen = null;
			  }
			  try
			  {
			    Thread.sleep(300);
			  }
			  catch (InterruptedException ie)
			  {
			    ie.printStackTrace();
			  }
			  GameScreen2.state = 5;
			  GameScreen2.instance.menuScreen.state = 2;
			}
	      } else {
			if (state == 1) {
			  if (pageLines != null) {
				pageLines = null;
			  }
				
			  state = 0;
			} else if (state == 2) {
			  if (!sending) {
				state = 1;
			  }
			}
	      }
	      return;
	    }

  }

}

/*
 * Canvas that runs one drawing thread and routes input to whichever screen object the static state
 * value selects. Each pass of run draws the screen for the current state into the Graphics of the
 * inherited off-screen buffer, repaints the whole canvas and sleeps 20 ms. keyPressed and
 * pointerPressed switch on the same state value, and a screen field that is still null is skipped.
 * start must be called to create the thread, stop ends the loop after the current pass, and
 * hideNotify/showNotify make the loop idle while the canvas is hidden. The music question (state
 * 2) is drawn and answered here; answering it may start MIDI playback and then calls
 * Main.self.showMenu.
 */
import javax.microedition.lcdui.Graphics;

/**
 * 游戏画面类
 *
 */
public final class GameScreen2 extends BaseCanvas implements Runnable {
	//屏幕显示句柄
    private Graphics graphics;
    //当前实例
    public static GameScreen2 instance;
    
    /**
     * Loop condition of run: start sets it and stop clears it, so the thread exits after the pass
     * in progress.
     */
    private boolean running;
    /**
     * While true, run sleeps 2 s per pass and draws nothing.
     */
    private boolean paused;
    //线程句柄
    private Thread thread = null;
    /**
     * Used with thread to keep start from creating a second thread; run clears it when its loop
     * ends.
     */
    private boolean started;
    
    //游戏界面状态
    public static byte state;
    /**
     * The Graphics is taken once from the inherited buffer, so all drawing in run goes off-screen
     * until repaintRegion. instance is set here because other code reads width and height through
     * it.
     */
    protected GameScreen2() {
        graphics = super.buffer.getGraphics();
        instance = this;
        running = false;
        paused = false;
    }
    
    //本类组件实例：不同的场景对应不同的类对象(参考状态变量 state 值)
    SlideShow slideShow;
    MenuScreen2 menuScreen;//游戏界面
    MusicData musicPrompt;
    StoryScreen storyScreen;
    MenuScreen mainMenu;
    HelpScreen helpScreen;
    AboutScreen aboutScreen;
    HighScoreScreen highScoreScreen;
    ShopPage resultScreen;
    MenuScreen2 pauseScreen;
    /**
     * running is set before the check, so calling start again after stop, before the loop has
     * noticed, keeps the existing thread going.
     */
    public void start() {
        running = true;
        if (thread == null && !started) {
            thread = new Thread(this);
            thread.start();
            started = true;
        }
    }

    public void stop() {
        running = false;
    }
    //onHide
    protected void hideNotify() {
        paused = true;
    }

    protected void showNotify() {
        paused = false;
    }

    /**
     * Key input goes only to the screen for the current state; state 1 and any unlisted value
     * ignore keys.
     */
    protected void keyPressed(int keyCode) {
        switch (state) {
            case 1:
                break;
            case 2: //音乐对话框
                if (musicPrompt != null) {
                    int action = KeyMap.mapKeyCode(keyCode);
                    if (action == KeyMap.keySoftLeft) {
                        // Left soft answers Main.isMOTO and right soft answers the opposite, so
                        // which soft key means "yes" flips with that flag. '#' and '*' answer yes
                        // and no whatever the flag is.
                        answerMusicPrompt(Main.isMOTO);
                    } else if (action == KeyMap.keySoftRight) {
                        answerMusicPrompt(!Main.isMOTO);
                    } else if (action == 35) { // '#'
                        answerMusicPrompt(true);
                    } else if (action == 42) { // '*'
                        answerMusicPrompt(false);
                    }
                }
                break;
            case 3:
                if (mainMenu != null) {
                    mainMenu.handleKey(keyCode);
                }
                break;
            case 4:
                if (storyScreen != null) {
                    storyScreen.handleKey(keyCode);
                }
                break;
            case 5:
                if (menuScreen != null) {
                    menuScreen.handleKey(keyCode);
                }
                break;
            case 6:
                if (aboutScreen != null) {
                    int action = KeyMap.mapKeyCode(keyCode);
                    // Codes 8, right soft and '#' leave the about screen by switching to state 3.
                    if (action == 8 || action == KeyMap.keySoftRight || action == 35) {
                        state = 3;
                    }
                }
                break;
            case 7:
                if (helpScreen != null) {
                    helpScreen.handleKey(keyCode);
                }
                break;
            case 8:
                if (highScoreScreen != null) {
                    highScoreScreen.handleKey(keyCode);
                }
                break;
            case 9:
                if (resultScreen != null) {
                    resultScreen.onKey(keyCode);
                }
                break;
            case 10:
                if (pauseScreen != null) {
                    pauseScreen.handleKey(keyCode);
                }
                break;
        }
    }

    protected void keyReleased(int keyCode) {
    }

    /**
     * Taps go to the current screen; states 1, 3 and 4 ignore them.
     */
    public void pointerPressed(int x, int y) {
    	switch (state) {
    	case 1:
    		break;
    	case 2: //音乐对话框
    		if (musicPrompt != null) {
    			// The music answer zones are the bottom two font heights of the screen, and each
    			// is two Chinese character widths wide at the left ("no") or right ("yes") edge.
    			// Example: height 320 and fontHeight 16 give bottom = 288, so with a char width of
    			// 12 a tap at (10, 300) lands in the left zone and answers no.
    			int bottom = instance.height - (TextUtil.fontHeight << 1);
    			if (x > 0 && x < TextUtil.chineseCharWidth << 1 && y > bottom) {
    				answerMusicPrompt(false);
    			} else if (x > instance.width - (TextUtil.chineseCharWidth << 1) && y > bottom) {
    				answerMusicPrompt(true);
    			}
    		}
    		break;
    	case 5:
    		if (menuScreen != null) {
    			menuScreen.handlePointer(x, y);
    		}
    		break;
    	case 6:
    		if (aboutScreen != null) {
    			aboutScreen.handlePointer(x, y);
    		}
    		break;
    	case 7:
    		if (helpScreen != null) {
    			helpScreen.handlePointer(x, y);
    		}
    		break;
    	case 8:
    		if (highScoreScreen != null) {
    			highScoreScreen.handlePointer(x, y);
    		}
    		break;
    	case 9:
    		if (resultScreen != null) {
    			resultScreen.onPointer(x, y);
    		}
    		break;
    	case 10:
    		if (pauseScreen != null) {
    			pauseScreen.handlePointer(x, y);
    		}
    		break;
    	}
    }

    //应答音乐对话框：记录是否静音，需要时开始播放音乐，然后进入菜单
    private void answerMusicPrompt(boolean playMusic) {
        // Recorded before anything else, so the menu sees the choice even if no player is created.
        MenuScreen2.musicOff = !playMusic;
        if (playMusic) {
            // The new player is stored in the shared static MusicData.player, and it must be
            // loaded with musicFile before play.
            MusicData.player = new MidiPlayer();
            if (MusicData.player != null) {
                MusicData.player.load(MusicData.musicFile);
                MusicData.player.play();
            }
        }
        // Callers reach this only after checking musicPrompt for null, so release is not guarded
        // here.
        musicPrompt.release();
        Main.self.showMenu();
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }
        
    /**
     * Render loop: each pass draws one frame for the current state, pushes it to the screen and
     * sleeps. A pass while paused sleeps 2 s and skips drawing.
     */
    public void run() {
        while (running) {
            if (paused) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            switch (state) {
                case 1:
                    if (slideShow != null) {
                        slideShow.paint(graphics);
                    }
                    break;
                case 2: //音乐对话框
                    if (musicPrompt != null) {
                        graphics.setColor(0);
                        graphics.fillRect(0, 0, instance.width, instance.height);
                        graphics.setColor(255, 255, 255);
                        graphics.setFont(TextUtil.font);
                        // Centred on the assumption that the question is eight Chinese characters
                        // wide: with width 240 and a char width of 12, x = (240 - 96) / 2 = 72.
                        graphics.drawString("是否要開啟音樂?",
                                (instance.width - (TextUtil.chineseCharWidth << 3)) / 2, instance.height / 3,
                                Graphics.TOP | Graphics.LEFT);
                        // "No" is drawn at the left and "yes" at the right, matching the tap zones
                        // in pointerPressed.
                        graphics.drawString("否", 2, instance.height - TextUtil.fontHeight - 5,
                                Graphics.TOP | Graphics.LEFT);
                        graphics.drawString("是", instance.width - TextUtil.chineseCharWidth - 3,
                                instance.height - TextUtil.fontHeight - 5, Graphics.TOP | Graphics.LEFT);
                        // Centred as if five Chinese characters wide.
                        graphics.drawString("載入中....", (instance.width - TextUtil.chineseCharWidth * 5) / 2, 2,
                                Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 3:
                    if (mainMenu != null) {
                        mainMenu.drawMenu(graphics);
                    }
                    break;
                case 4:
                    if (storyScreen != null) {
                        storyScreen.drawStory(graphics);
                    }
                    break;
                case 5: //游戏界面
                    if (menuScreen != null) {
                        menuScreen.paint(graphics);
                    }
                    break;
                case 6: //关于
                    if (aboutScreen != null) {
                        aboutScreen.paint(graphics);
                    }
                    break;
                case 7: //帮助
                    if (helpScreen != null) {
                        helpScreen.paint(graphics);
                    }
                    break;
                case 8:
                    if (highScoreScreen != null) {
                        highScoreScreen.paint(graphics);
                    }
                    break;
                case 9:
                    if (resultScreen != null) {
                        resultScreen.paint(graphics);
                    }
                    break;
                case 10:
                    if (pauseScreen != null) {
                        pauseScreen.paint(graphics);
                    }
                    break;
            }
            // The whole buffer is pushed every pass, whichever screen drew it.
            repaintRegion(0, 0, instance.width, instance.height);
            try {
                // Each frame takes its drawing time plus 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        started = false;
    }    
}

/*
 * Shows an about screen: the constructor wraps GameConfig.aboutus into lines and loads a
 * back-button image named in /txt/about.txt, paint draws the title, lines and button on black, and
 * handlePointer sets GameScreen2.state to 3 when the button is touched.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 描述:关于我们
 * */
public final class AboutScreen {

	private String aboutus[];

	private String aboutText;

	private String backPath;

	private Image backImage;

	public AboutScreen() {

		GameConfig.load("/bin/m.ps");
		// Lines break at \r\n and wrap at 25 pixels less than the screen width.
		aboutus = TextUtil.splitAndWrap(GameConfig.aboutus, "\r\n",
				GameScreen2.instance.width - 25);

		// 读取配置文件关于我们
		aboutText = TextUtil.readTextFile("/txt/about.txt");
		// 获取菜单返回图像路径
		backPath = TextUtil.getConfigValue(aboutText, "menuReturn");
		backImage = TextUtil.loadImage(backPath);

	}

	// 绘图
	public final void paint(Graphics g) {
		// 背景设为黑色
		g.setColor(0x000000);
		g.fillRect(0, 0, GameScreen2.instance.width, GameScreen2.instance.height);
		// 设置绘图颜色
		g.setColor(0xffffff);
		// 设置字体格式
		g.setFont(TextUtil.font);
		// 关于我们
		g.drawString("关于我们", (GameScreen2.instance.width - "关于我们".length()
				* TextUtil.chineseCharWidth) / 2, 0, Graphics.LEFT
				| Graphics.TOP);

		// Rows start at y 20 and step 17 pixels, so the third row is drawn at y 54.
		for (int i = 0, ty = 20; i < aboutus.length && aboutus != null; i++, ty += 17) {
			g.drawString(aboutus[i], 0, ty, Graphics.LEFT | Graphics.TOP);
		}
		// 画返回按钮
		if (Main.isMOTO) {
			g.drawImage(backImage, 1, GameScreen2.instance.height
					- backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawImage(backImage, GameScreen2.instance.width - backImage.getWidth(),
					GameScreen2.instance.height - backImage.getHeight(),
					Graphics.LEFT | Graphics.TOP);
		}
	}

	public final void handlePointer(int x, int y) {
		if (Main.isMOTO) {
			// The hit box spans twice the button's width and height from the bottom-left corner; a
			// 30 by 20 button on a 208-high screen accepts x from 1 to 59 with y above 168.
			if (x > 0 && x < backImage.getWidth() << 1
					&& y > GameScreen2.instance.height - (backImage.getHeight() << 1)) {
				GameScreen2.state = 3;
			}
		} else {
			if (x > GameScreen2.instance.width - (backImage.getWidth() << 1)
					&& y > GameScreen2.instance.height - (backImage.getHeight() << 1)) {
				GameScreen2.state = 3;
			}
		}
	}
}

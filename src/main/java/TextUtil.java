/*
 * Static helpers for the game's drawing and data. They measure the small system font, load images
 * by file extension, split and wrap text, and read resource text files. They pull sections,
 * numeric tables and key=value settings out of that text, and draw numbers from digit images and
 * outlined text. The table and config readers build on extractBetween and splitString, which
 * splits on a separator and drops empty pieces.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏通用图片、文字辅助工具
 */
public final class TextUtil {
    
    public static Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    /**
     * Measured once when the class loads; GameScreen2 uses these values as its layout units.
     */
    public static short fontHeight = (short)font.getHeight();
    
    public static short chineseCharWidth = (short)font.stringWidth("神");

    /**
     * Returns null for a null or empty name, an unsupported extension or an IOException. The
     * extension test ignores case, and ".ps" files go through PngDecoder instead of
     * Image.createImage.
     */
    public static Image loadImage(String filename) {
        if (filename == null || filename.equals("")) {
            return null;
        }
        Image img = null;
        
        String path = filename;
        if (!filename.startsWith("/")) {
            path = "/" + filename;
        }

        try {
            if (filename.toLowerCase().endsWith(".png") || 
            		filename.toLowerCase().endsWith(".jpg")|| 
            		filename.toLowerCase().endsWith(".gif")) {
                img = Image.createImage(path);
            } else if (filename.toLowerCase().endsWith(".ps")) {
                PngDecoder reader = new PngDecoder();
                reader.load(path);
                img = reader.toImage();
                reader.reset();
            } else {
            	System.out.println("不支持读取的文件格式" + filename);
                return null;
            }
        } catch (IOException e) {
        	System.out.println("图片" + filename + "未取到");
            return null;
        }       
        return img;
    }
    
    /**
     * Empty pieces are dropped, and null is returned when no piece is left. The array grows by one
     * per piece. Example: "a,,b," split on "," gives {"a","b"}; the piece between the two commas
     * is skipped and the loop ends at the trailing separator.
     */
    private static String[] splitString(String string, String splitBy) {
    	if (string == null || splitBy == null) {
    		return null;
    	}
    	String[] results = null;
    	int index = 0;
    	while (index < string.length()) {
    		int pos = string.indexOf(splitBy, index);
			if (pos != -1) {
				if (!string.substring(index, pos).equals("")) {
					if (results == null) {
						results = new String[1];
					} else {
						String[] tmp = new String[results.length + 1];
						System.arraycopy(results, 0, tmp, 0, results.length);
						results = tmp;
					}
					results[results.length - 1] = string.substring(index, pos);
				}
				index = pos + splitBy.length();
			} else {
				if (!string.substring(index).equals("")) {
					if (results == null) {
						results = new String[1];
					} else {
						String[] tmp = new String[results.length + 1];
						System.arraycopy(results, 0, tmp, 0, results.length);
						results = tmp;
					}
					results[results.length - 1] = string.substring(index);
				}
				break;
			}
    	}
    	return results;
    }
    
    /**
     * Each value is cast to short and keeps only its low 16 bits, so 70000 becomes 4464.
     */
    private static short[] splitToShorts(String string, String splitBy) {
    	int align[] = splitToInts(string, splitBy);
    	short[] output = null;
    	if (align != null) {
    		output = new short[align.length];
	    	for (int i = 0; i < align.length; i++) {
	    		output[i] = (short)align[i];
	    	}
    	}
    	return output;
    }
    
    /**
     * Integer.parseInt throws NumberFormatException for a piece that is not a plain integer, such
     * as " 3" with a space, and the exception reaches the caller.
     */
    private static int[] splitToInts(String string, String splitBy) {
    	if (string == null || string.equals("")) {
    		return null;
    	}
    	String[] intString = splitString(string, splitBy);
    	int[] output = null;
    	if (intString != null) {
    		output = new int[intString.length];
    		for (int i = 0; i < intString.length; i++) {
	    		output[i] = Integer.parseInt(intString[i]);
	    	}
    	}
    	return output;
    }
    
    /***
     * 文本自动换行至指定宽度
     */
    private static String[] wrapText(String text, int wrapWidth) {
    	if (wrapWidth <= 0) {
    		return null;
    	}
    	if (text == null || text.equals("")) {
    		return new String[]{""};
    	}
    	String[] results = null;
    	
    	StringBuffer row = new StringBuffer("");
    	for (int i = 0; i < text.length(); i++) {
    		row.append(text.charAt(i));
    		// The length check makes sure each row keeps at least one character.
    		if (font.stringWidth(row.toString()) > wrapWidth && row.length() > 1) {
    			row.deleteCharAt(row.length() - 1);
    			if (results == null) {
					results = new String[1];
				} else {
					String[] tmp = new String[results.length + 1];
					System.arraycopy(results, 0, tmp, 0, results.length);
					results = tmp;
				}
    			results[results.length - 1] = row.toString();
    			row.delete(0, row.length());
    			// Reprocesses the character that overflowed so it starts the next row. A character
    			// alone wider than wrapWidth keeps a row to itself.
    			i--;
    		}
    	} 
    	
    	// The last, partly filled row is added after the loop.
    	if (row.length() > 0) {
    		if (results == null) {
				results = new String[1];
			} else {
				String[] tmp = new String[results.length + 1];
				System.arraycopy(results, 0, tmp, 0, results.length);
				results = tmp;
			}
			results[results.length - 1] = row.toString();
    	}
    	return results;
    }
    
    /**
     * Splits on lineSplit, wraps each piece and flattens all rows into one array, or returns null
     * when no row results. Blank lines disappear because splitString drops empty pieces, and a
     * wrapWidth of 0 or less also gives null.
     */
    public static String[] splitAndWrap(String text, String lineSplit, int wrapWidth) {
    	String[] rows = splitString(text, lineSplit);
    	String[] results = null;
    	Vector vt = new Vector();
    	for (int i = 0; rows != null && i < rows.length; i++) {
    		String[] r = wrapText(rows[i], wrapWidth);
    		for (int j = 0; r != null && j < r.length; j++) {
    			vt.addElement(r[j]);
    		}
    	}
    	if (vt.size() > 0) {
    		results = new String[vt.size()];
    		vt.copyInto(results);
    	}
    	return results;
    }
    
    /**
     * 用数字图片条绘制数字
     * 
     * @param g
     * @param number
     *            数字
     * @param x
     *            坐标
     * @param y
     *            坐标
     */
    public static void drawNumberRegions(Graphics g, int number, int x, int y, Image img, 
    		int numWidth, int numHeight, int anchor) {
        String str = String.valueOf(number);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // '-' minus '0' is -3, which selects the minus cell; any other character is skipped
            // but still takes up a slot.
            byte index = (byte) (c - '0');
            if (index >= 0 && index <= 9) { // number
            	// The strip holds cells 0 to 9 for the digits and cell 10 for minus, each numWidth
            	// wide. Example: -25 with numWidth 8 at x 100 draws source x 80 at 100, 16 at 108
            	// and 40 at 116.
            	g.drawRegion(img, index * numWidth, 0, numWidth, numHeight, 
            			0, x + i * numWidth, y, Graphics.TOP | Graphics.LEFT);
            } else if (index == -3) { // minus sign
            	g.drawRegion(img, 10 * numWidth, 0, numWidth, numHeight, 
            			0, x + i * numWidth, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    public static void drawNumberImages(Graphics g, int number, int x, int y , 
    		Image[] imgs, int gap, int anchor) {
        String str = String.valueOf(number);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            byte index = (byte) (c - '0');
            if (index >= 0 && index <= 9) { // number
            	// imgs must hold the digits at 0 to 9 and minus at 10, and each character is
            	// placed gap pixels after the previous one.
            	g.drawImage(imgs[index], x + i * gap, y, Graphics.TOP | Graphics.LEFT);
            } else if (index == -3) { // minus sign
            	g.drawImage(imgs[10], x + i * gap, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    public static String readTextFile(String filename) {
        System.out.println("读取" +filename);
        // The name is used as given, with no slash added.
        InputStream content = new TextUtil().getClass().getResourceAsStream(filename);
        if (content == null) {
        	System.out.println("文件" +filename + "在目录下不存在");
        	//not in assets, try in binary
        	String ret = ResourcePackReader.readPackageText("/txt/txt.dat", filename);
        	if (ret != null) {
        		return ret;
        	}
            return null;
        }
        int size = 0;
        byte[] buff = new byte[256];
        ByteArrayOutputStream bo = new ByteArrayOutputStream(256);
        try {
            while ((size = content.read(buff)) != -1) {
            	if (filename.toLowerCase().endsWith(".cfg")) {
	            	// For .cfg files, 5 is added to bytes 7, 15, 23 and so on within each chunk
	            	// that is read.
	            	for (int i = 7; i < size; i += 8) {
	            		buff[i] += 5;
	            	}
            	}
                bo.write(buff, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] ret = bo.toByteArray();
        try {
            content.close();
            bo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String data = null;
        try {
            // The bytes are decoded as UTF-8; data stays null if that encoding is unsupported.
            data = new String(ret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println("读取文件"+filename+"完成");
        return data;
    }
    
    /**
     * Returns the CRLF-separated lines between header and ending, with each line cut after the
     * first lineSign. Lines without the sign are kept whole, and empty lines are dropped.
     */
    public static String[] readSectionLines(String resource, String header, 
    		String ending, String lineSign) {
    	String sectionData = extractBetween(resource, header, ending);
    	if (sectionData == null) {
    		return null;
    	}
    	String[] sectionLines = splitString(sectionData, "\r\n");
    	for (int i = 0; sectionLines != null && i < sectionLines.length; i++) {
    		int pos = sectionLines[i].indexOf(lineSign);
    		if (pos != -1) {
    			sectionLines[i] = sectionLines[i].substring(pos + lineSign.length());
    		} 
    	}
    	return sectionLines;
    }
    
    // section lines split
    public static short[][] readShortTable(String resource, String header, 
    		String ending, String lineSign) {
    	short[][] out = null;
    	String sectionData = extractBetween(resource, header, ending);
    	if (sectionData == null) {
    		return null;
    	}
    	String[] sectionLines = splitString(sectionData, "\r\n");
    	if (sectionLines != null) {
    		out = new short[sectionLines.length][];
    		for (int i = 0; sectionLines != null && i < sectionLines.length; i++) {
	    		int pos = sectionLines[i].indexOf(lineSign);
	    		if (pos != -1) {
	    			sectionLines[i] = sectionLines[i].substring(pos + lineSign.length());
	    			out[i] = splitToShorts(sectionLines[i], ",");
	    		} 
    		}
    	}
    	return out;
    }
    
    // section lines split
    public static int[][] readIntTable(String resource, String header, String ending,
    		String lineSign) {
    	int[][] out = null;
    	String sectionData = extractBetween(resource, header, ending);
    	if (sectionData == null) {
    		return null;
    	}
    	String[] sectionLines = splitString(sectionData, "\r\n");
    	if (sectionLines != null) {
    		out = new int[sectionLines.length][];
    		for (int i = 0; sectionLines != null && i < sectionLines.length; i++) {
	    		int pos = sectionLines[i].indexOf(lineSign);
	    		if (pos != -1) {
	    			sectionLines[i] = sectionLines[i].substring(pos + lineSign.length());
	    			out[i] = splitToInts(sectionLines[i], ",");
	    		}
    		}
    	}
    	return out;
    }
    
    /***
     * 字符串截取
     */
    public static String extractBetween(String src, String startFlag, String endFlag) {
    	if (src == null || src.equals("")) {
    		return null;
    	}
    	String out = null;
    	int startIndex = 0;
    	int endIndex = 0;
    	if (startFlag != null) {
    		startIndex = src.indexOf(startFlag);
    	}
    	if (startIndex > -1) {
	    	if (endFlag == null) {
	    		out = startFlag != null ? src.substring(startIndex + startFlag.length()) : src;
	    	} else {
	    		endIndex = src.indexOf(endFlag, startIndex);
	    		if (endIndex > -1) {
	    			out = startFlag != null ? src.substring(startIndex + startFlag.length(), endIndex) :
	    				src.substring(0, endIndex);
	    		}
	    	}
    	}
    	return out;
    }

	/**
	 * The first CRLF-separated line that begins with key + "=" wins. The '=' keeps "speed" from
	 * matching "speedMax=3". Example: "hp=10\r\nmp=5" with key "mp" gives "5".
	 */
	public static String getConfigValue(String poster, String key) {
		if (poster == null || key == null ||
				poster.equals("") || key.equals("")) {
			return null;
		}
		String out = null;
		String[] values = splitString(poster, "\r\n");
		for (int i = 0; values != null && i < values.length; i++) {
			if (values[i] != null && !values[i].equals("")) {
				if (values[i].startsWith(key + "=")) {
					out = values[i].substring((key + "=").length());
					break;
				}
			}
		}
		return out;
	}

	public static int getConfigInt(String poster, String key) {
		// Gives 0 both when the key is missing (parsing null throws) and when the value is not a
		// number, so a stored 0 cannot be told apart from a missing key.
		int out = 0;
		try {
			out = Integer.parseInt(getConfigValue(poster,
					key));
		} catch (Exception ex) {
		}
		return out;
	}

	public static short getConfigShort(String poster, String key) {
		short out = 0;
		try {
			out = Short.parseShort(getConfigValue(poster,
					key));
		} catch (Exception ex) {
		}
		return out;
	}

	public static byte getConfigByte(String poster, String key) {
		// Values outside -128..127, such as 200, fail to parse and give 0.
		byte out = 0;
		try {
			out = Byte.parseByte(getConfigValue(poster,
					key));
		} catch (Exception ex) {
		}
		return out;
	}

	public static short[] getConfigShortArray(String poster, String key) {
		short[] out;
		// Null when the key is missing or its value is empty.
		out = splitToShorts(getConfigValue(poster,
				key), ",");
		return out;
	}

	public static byte[] getConfigByteArray(String poster, String key) {
		byte[] out = null;
		int[] align = splitToInts(getConfigValue(poster,
				key), ",");
		if (align != null) {
			out = new byte[align.length];
			for (int i = 0; i < align.length; i++) {
				// Cast to byte without a range check, so 200 becomes -56.
				out[i] = (byte)align[i];
			}
		}
		return out;
	}

	public static String[] getConfigStringArray(String poster, String key) {
		// Empty items between commas are dropped.
		String[] out = splitString(getConfigValue(poster,
				key), ",");
		return out;
	}

	/**
	 * 描边绘制文字
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 * @param fontColor
	 * @param boundColor
	 * @param anchor
	 */
	public static void drawOutlinedString(Graphics g, String str, int x,
			int y, int fontColor, int boundColor, int anchor) {
		// The outline colour is drawn shifted one pixel up, down, left and right, then the text
		// colour is drawn last so it covers the centre.
		g.setColor(boundColor);
		g.drawString(str, x, y - 1, anchor);
		g.drawString(str, x, y + 1, anchor);
		g.drawString(str, x - 1, y, anchor);
		g.drawString(str, x + 1, y, anchor);
		g.setColor(fontColor);
		g.drawString(str, x, y, anchor);
	}
	
	public static void drawThickOutlinedString(Graphics g, String str, int x,
			int y, int fontColor, int boundColor, int anchor) {
		// Adds a second ring two pixels out. Every pass is drawn with TOP|LEFT, so x and y are the
		// top-left corner.
		g.setColor(boundColor);
		g.drawString(str, x, y - 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x, y + 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x - 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x + 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x, y - 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x, y + 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x - 2, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(str, x + 2, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(fontColor);
		g.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
}

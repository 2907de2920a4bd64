/*
 * Loads a resource fully into a byte array and turns it into an Image. toImage changes the loaded
 * bytes, prepends the fixed PNG_HEADER bytes and passes the result to Image.createImage. readByte,
 * readShort and skip read through the same buffer using the position cursor. load must succeed
 * before toImage or the read methods are used, and reset drops the buffer.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * PNG格式图片读取类
 */
public final class PngDecoder {

    public PngDecoder() {
        length = 0;
    }

    /**
     * A leading slash is added when missing, the resource is read in 256-byte chunks, and the
     * cursor is set to 0. The method returns false when the resource is absent or reading throws.
     */
    public boolean load(String path) {
        String file = null;
        try {
            if (!path.startsWith("/")) {
                file = "/" + path;
            }else{
                file = path;
            }

            InputStream content = getClass().getResourceAsStream(file);
            if (content == null) {
                System.out.println(path +"不存在");
                return false;
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream(256);
            byte[] buff = new byte[256];
            // length holds each chunk count here and is set to the total size only after the loop.
            while ((length = content.read(buff)) != -1) {
                o.write(buff, 0, length);
            }
            data = o.toByteArray();
            content.close();
            o.close();
            length = data.length;
            position = 0;
        } catch (Exception e) {
            System.out.println("文件：" + file + "不存在");
            return false;
        }
        return true;
    }

    public void reset() {
        data = null;
        length = 0;
        position = 0;
    }

    public byte readByte() {
        return data[position++];
    }

    public short readShort() {
        // Big-endian: bytes 0x01 then 0x02 give 258. Java evaluates the left operand first, so the
        // high byte is read first.
        return (short) (((data[position++] & 255) << 8) + (data[position++] & 255));
    }

    int position = 0;
    
    public void skip(int num) {
        position += num;
        // The cursor wraps to 0 once it reaches the end: with length 10 and position 8, skip(2)
        // gives 0.
        if (position >= length) {
            position = 0;
        }
    }

    /**
     * If load has not succeeded, data is null and the first line throws NullPointerException.
     */
    public Image toImage() { 
    	length = data.length;
    	position = 0;
    	for (int i = 7; i < length; i += 8) {
    		// Bytes at indices 7, 15, 23 and so on gain 5 in place, wrapping in byte range (126
    		// becomes -125).
    		data[i] += 5;
    	}
    	//添加文件头
    	length += PNG_HEADER.length;
    	byte[] newData = new byte[length];
    	for (int i = PNG_HEADER.length; i < length; i++) {
    		// Copies the changed bytes in order, starting from the cursor that was reset to 0
    		// above.
    		newData[i] = (byte)readByte();
    	}
    	for (int i = 0; i < PNG_HEADER.length; i++) {
    		newData[i] = PNG_HEADER[i];
    	}
    	data = newData;
        return Image.createImage(data, 0, length);
    }

    byte[] data;
    int length;

    private static final byte[] PNG_HEADER = new byte[] { 
    (byte) 0x89,  //137
    0x50,  //80
    0x4E,  //78
    0x47,  //71
    0x0D,  //13
    0x0A,  //10
    0x1A,  //26
    0x0A,  //10
	0x00, 0x00, 0x00, 0x0D, 
    0x49, //73
    0x48, //72
    0x44, //68
    0x52};//82
}

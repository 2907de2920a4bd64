/*
 * Loads a binary sprite-animation file and draws its frames. load reads the file by path, or by
 * its bare name from a resource pack, and readChunks fills flat tables from its chunks: slices of
 * six values each, sprites as runs of parts, parts as an offset plus a slice number, and actions
 * as runs of sprite numbers in frameIndex. loadImages must then fill sourceImages from the names
 * chunk. sliceImages may optionally cut every slice into its own Image and release the sources.
 * drawFrame walks action, frame, sprite, parts and slice in that order, draws each part and
 * returns the next frame number.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 精灵动画
final class Animation
{
    private PngDecoder reader; // ani文件读取器
    /**
     * Six entries per slice: source image index, x, y, width, height and a Sprite transform; slice
     * i starts at index i*6.
     */
    private short[] slices;
    /**
     * Per sprite, its first part number; spriteCount holds how many consecutive parts follow.
     */
    private short[] spriteStart;
    private short[] spriteCount;
    private short[] offsets; // part 位置偏移。x1,y1,x2,y2...
    private byte[] partSlices; // part引用的切割编号
    private byte[] spriteTypes;
    private short[] spriteDelays;
    private short[] partRects; // part 在原始图片中裁切区域
    private byte[] partImages; // part引用原始图片的索引
    private byte[] frameIndex; // sprite中的序号

    /**
     * Per action, where its run of sprite numbers starts in frameIndex; frameCount holds the run
     * length that drawFrame checks the frame against.
     */
    short[] frameStart;
    short[] frameCount;

    private Image[] sourceImages; // 原始资源文件

    private String[] imageNames; // 原始图片名称

    private byte imageCount; // 原始图片数量

    public String aniPath;

    /**
     * One Image per slice, filled by sliceImages; an entry stays null if its cut failed.
     */
    private Image[] slicedImages;

    private boolean sliced; // 是否预切割

    public Animation()
    {
    }

    public final void load(String path)
    {
        // A new reader is made for each load, and readChunks drops it afterwards, so only the
        // parsed tables are kept.
        this.reader = new PngDecoder();
        if (this.reader.load(path))
        {
            this.readChunks();
            this.aniPath = path;
            return;
        }
        // 单独文件读取失败时，从资源包中读取
        String packPath = "/ani/ani.dat";
        byte[] data;
        if (path != null && !packPath.equals("") && !path.equals(""))
        {
            String fileName;
            // The pack is searched by the text after the last '/'; a path with no slash is used
            // whole, because lastIndexOf then returns -1 and the substring starts at 0.
            if ((fileName = path.substring(path.lastIndexOf('/') + 1, path.length())) == null)
            {
                data = null;
            } else
            {
                byte[] packed;
                if ((packed = ResourcePackReader.readPackageFile(packPath, fileName)) != null)
                {
                    data = packed;
                } else
                {
                    System.out.println(new StringBuffer().append("ANI\u6587\u4ef6").append(path).append("\u5728\u5305").append(packPath).append("\u5185\u627e\u4e0d\u5230").toString());
                    data = null;
                }
            }
        } else
        {
            System.out.println(new StringBuffer().append("\u6587\u4ef6\u8def\u5f84\u4e0d\u5bf9,\u5305\u8def\u5f84=").append(packPath).append(",\u6587\u4ef6\u8def\u5f84=").append(path).toString());
            data = null;
        }

        // When neither the file nor the pack yields data, no table is built and aniPath keeps its
        // previous value.
        if (data != null)
        {
            // Parsing then runs over the packed bytes the same way as over a file the reader
            // loaded itself.
            this.reader.data = data;
            this.reader.length = data.length;
            this.readChunks();
            this.aniPath = path;
        }
    }

    private void readChunks()
    {
        // Layout: a count byte, then per chunk a type byte, a 16-bit length and the body. The
        // frame, sprite and slice readers consume their bodies field by field without using
        // chunkLength, so those bodies must match their lengths exactly or every later chunk is
        // read out of step.
        byte chunkCount = this.reader.readByte();
        for (byte i = 0; i < chunkCount; i++)
        {
            byte chunkType = this.reader.readByte();
            short chunkLength = (short) this.reader.readShort();
            DataInputStream input;
            switch (chunkType)
            {
            case -93: // 0xa3 动画帧定义
                this.readFrames();
                break;
            case -94: // 0xa2 精灵定义
                this.readSprites();
                break;
            case -95: // 0xa1 切割定义
                this.readSlices();
                break;
            case -96: // 0xa0 图片文件名称
                // The name chunk is read through a separate stream over the same buffer, and the
                // reader then skips it by its length.
                ByteArrayInputStream bytes = new ByteArrayInputStream(this.reader.data,
                        this.reader.position, chunkLength);
                input = new DataInputStream(bytes);
                try
                {
                    byte count;
                    // imageCount and sourceImages are sized here, so loadImages loads nothing
                    // until this chunk has been read.
                    this.imageNames = new String[count = (this.imageCount = input.readByte())];

                    this.sourceImages = new Image[count];

                    for (byte n = 0; n < count; n++)
                    {
                        String name = input.readUTF();
                        this.imageNames[n] = name;
                    }

                    bytes.close();
                    input.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                this.reader.skip(chunkLength);
                break;
            default:
                this.reader.skip(chunkLength);
            }
        }
        this.reader.reset();
        this.reader = null;
    }

    private void readSlices()
    {
        // Example: 3 slices give an 18-entry table. Only x and y, at positions 1 and 2, are
        // 16-bit, and only when the flag byte is 1; image index, width, height and transform are
        // always one unsigned byte, so they range from 0 to 255.
        int count = this.reader.readShort();
        count *= 6;
        byte wideCoords = this.reader.readByte();
        this.slices = new short[count];

        for (short i = 0; i < count; i++)
        {
            if (i % 6 == 1 || i % 6 == 2)
            {
                if (wideCoords == 1)
                {
                    this.slices[i] = (short) this.reader.readShort();
                } else
                {
                    this.slices[i] = (short) (this.reader.readByte() & 255);
                }
            } else
            {
                this.slices[i] = (short) (this.reader.readByte() & 255);
            }
        }

    }

    private void readSprites()
    {
        // Sprite records are 6 bytes each: a 16-bit first part, an 8-bit part count, a 16-bit
        // delay and an 8-bit type.
        short count = (short) (this.reader.readShort() & '\uffff');

        int i = 0;
        for (this.spriteStart = new short[count], this.spriteCount = new short[count], this.spriteDelays
                     = new short[count], this.spriteTypes = new byte[count]
                ; i < count; i++)
        {
            this.spriteStart[i] = (short) (this.reader.readShort() & '\uffff');
            this.spriteCount[i] = (short) (this.reader.readByte() & 255);
            this.spriteDelays[i] = (short) (this.reader.readShort() & '\uffff');
            this.spriteTypes[i] = this.reader.readByte();
        }
        // Part records are 5 bytes each: 16-bit x and y offsets, kept as signed shorts so negative
        // offsets survive the cast, then a slice number byte.
        count = (short) (this.reader.readShort() & '\uffff');
        this.offsets = new short[count << 1];
        this.partSlices = new byte[count];

        int index;
        for (index = 0; index < count; index++)
        {
            this.offsets[index << 1] = (short) (this.reader.readShort() & '\uffff');
            this.offsets[(index << 1) + 1] = (short) (this.reader.readShort() & '\uffff');
            this.partSlices[index] = this.reader.readByte();
        }
        // Rect records are 7 bytes each: 16-bit x and y, 8-bit width and height, and an image
        // index byte.
        count = (short) (this.reader.readShort() & '\uffff');
        this.partRects = new short[count << 2];
        this.partImages = new byte[count];

        for (index = 0; index < count; index++)
        {
            this.partRects[index << 2] = (short) (this.reader.readShort() & '\uffff');
            this.partRects[(index << 2) + 1] = (short) (this.reader.readShort() & '\uffff');
            this.partRects[(index << 2) + 2] = (short) (this.reader.readByte() & 255);
            this.partRects[(index << 2) + 3] = (short) (this.reader.readByte() & 255);
            this.partImages[index] = this.reader.readByte();
        }

    }

    private void readFrames()
    {
        // Action records are a 16-bit start into frameIndex and a 16-bit frame count; after them
        // come a 16-bit length and one sprite number byte per frame.
        short n = (short) (this.reader.readShort() & '\uffff');
        this.frameStart = new short[n];
        this.frameCount = new short[n];

        int i;
        for (i = 0; i < n; i++)
        {
            this.frameStart[i] = (short) (this.reader.readShort() & '\uffff');
            this.frameCount[i] = (short) (this.reader.readShort() & '\uffff');
        }
        i = (short) (this.reader.readShort() & '\uffff');
        this.frameIndex = new byte[i];

        for (n = 0; n < i; n++)
        {
            this.frameIndex[n] = this.reader.readByte();
        }

    }

    /**
     * Must follow load, because it walks the names from the names chunk; each image is fetched by
     * prefix plus name, so prefix "/img/" and name "a.png" give "/img/a.png".
     */
    public final void loadImages(String prefix, int imageMode)
    {
        for (byte i = 0; i < this.imageCount; i++)
        {
            this.sourceImages[i] = ResourceCache
                    .getImage(new StringBuffer().append(prefix).append(
                            this.imageNames[i]).toString(), imageMode);
        }

    }

    /**
     * Must follow loadImages. Each slice is cut once with its transform, and when mirror is true
     * the value 2 (Sprite.TRANS_MIRROR) is toggled, so transform 0 becomes 2. Afterwards drawFrame
     * takes the sliced path and sourceImages is released.
     */
    public final void sliceImages(boolean mirror)
    {
        System.out.println(
                new StringBuffer().append("\u5207\u5272\u7cbe\u7075\u56fe\u7247:").append(this.aniPath).toString());
        int count = this.slices.length / 6;
        System.gc();

        try
        {
            Thread.sleep(20L);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        this.slicedImages = new Image[count];

        for (short i = 0; i < count; i++)
        {
            int offset = i * 6;

            try
            {
                if (mirror)
                {
                    this.slicedImages[i] = Image
                            .createImage(this.sourceImages[this.slices[offset]], this.slices[offset + 1],
                                    this.slices[offset + 2], this.slices[offset + 3],
                                    this.slices[offset + 4], this.slices[offset + 5] ^ 2);
                } else
                {
                    this.slicedImages[i] = Image
                            .createImage(this.sourceImages[this.slices[offset]], this.slices[offset + 1],
                                    this.slices[offset + 2], this.slices[offset + 3],
                                    this.slices[offset + 4], this.slices[offset + 5]);
                }
            } catch (Exception e)
            {
                System.out.println(new StringBuffer().append(
                        "\u52a8\u753b\u9884\u5207\u5272\u56fe\u5757\u51fa\u9519\uff0c\u51fa\u9519\u52a8\u753b\u6587\u4ef6\uff1a").append(
                        this.aniPath).toString());
                System.out.println(new StringBuffer().append("\u56fe\u5757\u6587\u4ef6\u540d\uff1a").append(
                        this.imageNames[this.slices[offset]]).toString());
                System.out.println(new StringBuffer().append("\u9519\u8bef\u5207\u5272\u8303\u56f4\uff1ax=").append(
                        this.slices[offset + 1]).append(",y=").append(this.slices[offset + 2]).append(",w=").append(
                        this.slices[offset + 3]).append(",h=").append(this.slices[offset + 4]).toString());
            }
        }

        this.sourceImages = null;
        this.sliced = true;
    }

    // 显示精灵动作中某一帧。返回-1表示动作循环播完
    public final int drawFrame(Graphics g, int action, int frame, int x, int y,
                               boolean flip)
    {
        short sliceX = 0;
        short sliceY = 0;
        short sliceW = 0;
        short sliceH = 0;
        String name = "";

        try
        {
            // An action past the table returns -1; a negative action throws, and the handler below
            // also returns -1.
            if (action >= this.frameStart.length)
            {
                return -1;
            }

            // A frame past the end of frameIndex draws nothing and returns 0, so the action
            // restarts at its first frame.
            if (this.frameStart[action] + frame >= this.frameIndex.length)
            {
                return 0;
            }

            int sprite = this.frameIndex[this.frameStart[action] + frame] & 255;

            // A sprite's parts run from spriteStart to spriteStart+spriteCount-1. The same part
            // number indexes offsets and partSlices.
            for (int k = 0; k < this.spriteCount[sprite]; k++)
            {
                int partIndex = this.spriteStart[sprite] + k; // part编号

                int drawX;
                int drawY;
                // When flipped, the x offset is negated and the part is anchored by its top-right
                // corner (24 = TOP|RIGHT) instead of top-left (20): an offset of 10 with x = 100
                // puts the right edge at 90, and the part extends left.
                if (flip)
                {
                    // x坐标取负
                    drawX = -this.offsets[partIndex << 1] + x;
                    drawY = this.offsets[(partIndex << 1) + 1] + y;
                } else
                {
                    drawX = this.offsets[partIndex << 1] + x;
                    drawY = this.offsets[(partIndex << 1) + 1] + y;
                }

                // The sliced path ignores flip for the image itself, since any mirroring was
                // applied by sliceImages; flip here only moves the part.
                if (this.sliced)
                {
                    // On this path the slice number indexes slicedImages.
                    int slice = this.partSlices[partIndex] & 255;
                    if (flip)
                    {
                        g.drawImage(this.slicedImages[slice], drawX, drawY, 24);
                    } else
                    {
                        g.drawImage(this.slicedImages[slice], drawX, drawY, 20);
                    }
                } else
                {
                    // On the uncut path the region is drawn straight from the source image, with
                    // the mirror value toggled when flipped, and the slice fields are recorded for
                    // the error log.
                    int offset = (this.partSlices[partIndex] & 255) * 6;

                    name = this.imageNames[this.slices[offset]];
                    sliceX = slices[offset + 1];
                    sliceY = slices[offset + 2];
                    sliceW = slices[offset + 3];
                    sliceH = slices[offset + 4];
                    if (flip)
                    {
                        g.drawRegion(this.sourceImages[this.slices[offset]], this.slices[offset + 1], this.slices[offset + 2], this.slices[offset + 3],
                                this.slices[offset + 4], this.slices[offset + 5] ^ 2, drawX, drawY, 24);
                    }
                    else
                    {
                        g.drawRegion(this.sourceImages[this.slices[offset]], this.slices[offset + 1], this.slices[offset + 2], this.slices[offset + 3],
                                this.slices[offset + 4], this.slices[offset + 5], drawX, drawY, 20);
                    }
                }
            }
            // Example with frameCount 3: frame 0 returns 1, frame 1 returns 2, and frame 2 returns
            // -1 to mark that the action has finished.
            frame++;
            if (frame >= this.frameCount[action])
            {
                frame = 0;
                return -1;
            }

            return frame;
        } catch (Exception e)
        {
            System.out.println(new StringBuffer().append("\u7b2c").append(frame).append("\u5e27\u9519\u8bef").toString());
            System.out.println(new StringBuffer().append("\u7b2c").append(frame).append(
                    "\u5e27\u5207\u5272\u9519\u8bef\u56fe\u7247\u540d=").append(name).toString());
            System.out.println(new StringBuffer().append("\u7b2c").append(frame).append(
                    "\u5e27\u9519\u8bef\u5207\u5272\u8303\u56f4x=").append(sliceX).append(",y=").append(sliceY).append(
                    ",w=").append(sliceW).append(",h=").append(sliceH).toString());
            return -1;
        }
    }
}

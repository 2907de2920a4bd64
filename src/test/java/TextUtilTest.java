/*
 * Checks TextUtil against one shared TEXT and the bundled resources. It covers lookup of key=value
 * lines ended by CRLF, list and number parsing, section readers, word wrapping and loading files
 * and images. The device is started once beforehand because fonts, and so the wrap widths, come
 * from it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/** The config parsing and resource loading that every data file goes through. */
public class TextUtilTest {
    /**
     * TEXT holds a repeated key a, a key ab that also begins with a, a value too large for a byte,
     * empty list entries, a non-numeric list entry, and a sec: ... secEnd section with one row
     * that lacks '='.
     */
    private static final String TEXT = "ab=1\r\na=first \r\na=second\r\nn=200\r\nlist=a,,b,\r\nbad=1,x\r\n"
            + "sec:\r\nr0=1,2\r\nplain\r\nsecEnd\r\n";

    @BeforeClass
    public static void device() {
        Phone.start(); // fonts come from the device
    }

    @Test
    public void valuesComeFromTheFirstLineThatStartsWithTheKey() {
        // The later a=second is not used, the value keeps its trailing space, and ab=1 is not
        // taken as a match for a.
        assertEquals("first ", TextUtil.getConfigValue(TEXT, "a"));
        assertEquals("1", TextUtil.getConfigValue(TEXT, "ab"));
        assertNull(TextUtil.getConfigValue(TEXT, "missing"));
        assertNull(TextUtil.getConfigValue("a=1\nb=2", "b")); // only CRLF ends a line
        assertEquals(0, TextUtil.getConfigInt(TEXT, "missing"));
        // A missing key and a non-numeric value both give 0 instead of throwing.
        assertEquals(0, TextUtil.getConfigInt(TEXT, "a"));
        assertEquals(0, TextUtil.getConfigByte(TEXT, "n")); // 200 is no byte
        // 200 narrows to 200 - 256 = -56.
        assertEquals(-56, TextUtil.getConfigByteArray(TEXT, "n")[0]); // but narrows in a list
    }

    @Test
    public void listsDropEmptyEntries() {
        // "a,,b," splits into just a and b.
        assertArrayEquals(new String[] {"a", "b"}, TextUtil.getConfigStringArray(TEXT, "list"));
        assertNull(TextUtil.getConfigStringArray(TEXT, "missing"));
        try {
            // The x in "1,x" makes the short list throw NumberFormatException.
            TextUtil.getConfigShortArray(TEXT, "bad");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void sectionsRunFromTheirHeaderToTheFirstEndMark() {
        // The section text runs from just after the header to the end mark and keeps its CRLFs; if
        // the end mark is absent, the result is null.
        assertEquals("\r\nr0=1,2\r\nplain\r\n", TextUtil.extractBetween(TEXT, "sec:", "secEnd"));
        assertNull(TextUtil.extractBetween(TEXT, "sec:", "none"));
        assertArrayEquals(new String[] {"1,2", "plain"}, TextUtil.readSectionLines(TEXT, "sec:", "secEnd", "="));
        short[][] table = TextUtil.readShortTable(TEXT, "sec:", "secEnd", "=");
        assertArrayEquals(new short[] {1, 2}, table[0]);
        // Table rows line up with the section's lines, so the plain line leaves a null row.
        assertNull(table[1]); // a row without '=' is left out
        assertEquals(1, TextUtil.readIntTable(TEXT, "sec:", "secEnd", "=")[0][0]);
    }

    /**
     * The timeout fails the test instead of hanging if wrapping never finishes.
     */
    @Test(timeout = 10000)
    public void textWrapsToTheWidthAndDropsBlankLines() {
        int w = TextUtil.chineseCharWidth;
        // A width of two characters fits 一二 and pushes 三 to the next row; the empty line between
        // the CRLFs is dropped.
        assertArrayEquals(new String[] {"一二", "三", "四"}, TextUtil.splitAndWrap("一二三\r\n\r\n四", "\r\n", 2 * w));
        // a character wider than the width takes a row of its own
        assertArrayEquals(new String[] {"一", "二"}, TextUtil.splitAndWrap("一二", "\r\n", w - 1));
        assertNull(TextUtil.splitAndWrap(null, "\r\n", 100));
    }

    @Test
    public void filesAndImagesLoadFromTheResources() {
        assertEquals("/music/bg.mid", TextUtil.getConfigValue(TextUtil.readTextFile("/txt/music.txt"), "music"));
        assertNull(TextUtil.readTextFile("/txt/none.txt"));
        // A .ps image loads as well as a .png, while a missing file or a .bmp gives null.
        assertEquals(7, TextUtil.loadImage("game/cursor.ps").getHeight()); // the code's own .ps format
        assertEquals(66, TextUtil.loadImage("/game/num.png").getWidth());
        assertNull(TextUtil.loadImage("/game/none.png"));
        assertNull(TextUtil.loadImage("/game/num.bmp"));
    }
}

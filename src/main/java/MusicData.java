/**
 * Reads the music config text and keeps its music entry in a static field; release drops only the
 * text.
 */
public final class MusicData {
    static MidiPlayer player;

    private String musicText;

    static String musicFile;

    public MusicData() {
        musicText = TextUtil.readTextFile("/txt/music.txt");

        musicFile = TextUtil.getConfigValue(musicText, "music");
    }

    public final void release() {
        musicText = null;
    }
}

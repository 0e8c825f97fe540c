package playbackerror;

/**
 * The error the music player hands its listener when a track comes without a url to play;
 * code tells the case (0: empty url).
 */
public class ItemTypeContent extends Exception {
    public ItemTypeContent(int code) {
        super("play error " + code);
    }
}

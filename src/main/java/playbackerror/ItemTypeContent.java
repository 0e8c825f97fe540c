package playbackerror;

/**
 * Reported to the player listener when there is no url to play (empty url, or no further source).
 */
public class ItemTypeContent extends Exception {
    public ItemTypeContent(int i) {
        super("no url to play");
    }
}

package playbackerror;

/**
 * Reported to the player listener when there is no url to play (empty url, or no further source).
 */
public class NoPlayUrlException extends Exception {
    public NoPlayUrlException(int i) {
        super("no url to play");
    }
}

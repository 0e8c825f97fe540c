package playbackerror;

/**
 * Reported to the player listener when every retry with another source failed.
 */
public class PlayRetryFailedException extends Exception {
    public PlayRetryFailedException(int i) {
        super("play failed after retries");
    }
}

package playbackerror;

/**
 * Reported to the player listener when every retry with another source failed.
 */
public class NonNullCheck extends Exception {
    public NonNullCheck(int i) {
        super("play failed after retries");
    }
}

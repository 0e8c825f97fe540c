package audio;

/**
 * A failure of the Recorder, with its error id.
 */
public class RecordException extends Exception {
    public final int errId;
    public final String message;

    public RecordException(int errId, String message) {
        super(message);
        this.errId = errId;
        this.message = message;
    }
}

package payment;

/**
 * This interface provides listener uesd for a boolean value as a result.
 */
public interface BoolResultCallback {

    /**
     * A boolean outcome, with extra data and a message passed as strings.
     */
    void onResult(boolean value, String extra, String message);
}

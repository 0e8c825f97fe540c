package payment;

/**
 * This interface provides callback used for status.
 */
public interface StatusCallback {

    /**
     * onResult gives a flag and a code, and onComplete is a separate end signal.
     */
    void onResult(boolean value, int code);

    void onComplete();
}

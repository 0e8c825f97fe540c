package payment;

/**
 * This interface provides callback used for one string argument.
 */
public interface StringCallback {

    /**
     * The single string argument carries the whole result; there is no separate error method.
     */
    void onResult(String result);
}

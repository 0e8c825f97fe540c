/*
 * Callback interface that passes a result string plus extra and message strings.
 */
package payment;

public interface OrderResultCallback {
    void onResult(String result, String extra, String message);
}

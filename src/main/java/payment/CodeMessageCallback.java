/*
 * Callback interface that passes an integer code with a message string.
 */
package payment;

public interface CodeMessageCallback {
    void onResult(int code, String message);
}

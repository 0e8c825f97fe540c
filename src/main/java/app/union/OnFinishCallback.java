/*
 * Single-method callback that syncShareCookie invokes once when cookie syncing ends.
 */
package app.union;

public interface OnFinishCallback {
    void onFinish();
}

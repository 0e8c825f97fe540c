/*
 * Callback for page visibility changes, with a separate reset notification.
 */
package app.callback2;

public interface PageVisibilityListener {
    void onVisibilityChanged(boolean isVisible);
    void onReset();
}

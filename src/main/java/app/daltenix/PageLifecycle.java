/*
 * Declares two no-argument callbacks, onResume and onPause.
 */
package app.daltenix;

public interface PageLifecycle {

    void onResume();

    void onPause();
}

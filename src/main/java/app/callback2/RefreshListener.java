/*
 * Single-method callback for refresh events, taking no arguments.
 */
package app.callback2;

public interface RefreshListener {
    void onRefresh();
}

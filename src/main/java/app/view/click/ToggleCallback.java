/*
 * Callback that reports a toggle's boolean state to a listener.
 */
package app.view.click;

public interface ToggleCallback {

    public void onToggled(boolean state);

}

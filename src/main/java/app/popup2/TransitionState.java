/*
 * Show and dismiss states, each with a matching in-progress form.
 */
package app.popup2;

public enum TransitionState {
    Show,
    Showing,
    Dismiss,
    Dismissing
}

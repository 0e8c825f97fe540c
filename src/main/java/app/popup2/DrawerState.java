/*
 * Four drawer phases: fully open, fully closed, and the two transitions between them.
 */
package app.popup2;

public enum DrawerState {
    Open,
    Close,
    Opening,
    Closing
}

/*
 * Popup placements: centered, bottom, attached to a view, image viewer, or explicit position.
 */
package app.popup2;

public enum PopupLocation{
    Center,
    Bottom,
    AttachView,
    ImageViewer,
    Position
}

/*
 * The four directions a slide can take: left, right, top or bottom.
 */
package app.popup2;

public enum SlideDirection {
    Left,
    Right,
    Top,
    Bottom
}

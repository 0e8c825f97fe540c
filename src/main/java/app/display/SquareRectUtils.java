/*
 * Turns a rectangle's size into a square whose side is the shorter dimension, rounded down to
 * even. The square sits at top 0 and is centered on half the longer dimension; the source rect's
 * origin is ignored.
 */
package app.display;

import android.graphics.Rect;

public class SquareRectUtils {


    public static Rect toSquareRect(Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingTop = 0;
        int paddingBottom = 0;
        // Both orientations give the same result, e.g. 1080x1920 and 1920x1080 both become left
        // 420, top 0, right 1500, bottom 1080.
        if (width > height) {
            // 横屏
            paddingLeft = halfWidth - halfHeight;
            paddingRight = halfWidth + halfHeight;
            paddingTop = 0;
            paddingBottom = 2 * halfHeight;
        } else {
            paddingLeft = halfHeight - halfWidth;
            paddingRight = halfHeight + halfWidth;
            paddingTop = 0;
            paddingBottom = 2 * halfWidth;
        }
        return new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}

/*
 * Fallback placement values for a FloatingView: centred gravity with zero offsets and zero
 * margins.
 */
package ui.popup;

import android.view.Gravity;

public final class FloatingViewDefaults {
    /**
     * Returns the same constant whatever view is passed in.
     */
    public static int getDefaultGravity(FloatingView view) {
        return Gravity.CENTER;
    }

    public static int getDefaultXOffset(FloatingView view) {
        return 0;
    }

    public static int getDefaultYOffset(FloatingView view) {
        return 0;
    }

    public static float getDefaultHorizontalMargin(FloatingView view) {
        return 0.0f;
    }

    public static float getDefaultVerticalMargin(FloatingView view) {
        return 0.0f;
    }
}

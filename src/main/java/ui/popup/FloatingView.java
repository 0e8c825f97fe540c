/*
 * Builds a view to float on screen and supplies its gravity, offsets and margins.
 */
package ui.popup;

import android.content.Context;
import android.view.View;

public interface FloatingView<V extends View> {
    V createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}

/*
 * Contract for adjusting a canvas, given a ParallaxBackLayout and its sliding child view.
 */
package app.parallax.shadow;

import android.graphics.Canvas;
import android.view.View;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public interface ShadowDrawer {
    void drawShadow(Canvas canvas, ParallaxBackLayout layout, View child);
}

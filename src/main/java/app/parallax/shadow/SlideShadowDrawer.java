/*
 * Moves the canvas by the child's full offset, so content drawn afterwards slides along beside the
 * child. Only flags 2 and 8 also clip, keeping the system inset area clear.
 */
package app.parallax.shadow;

import android.graphics.Canvas;
import android.view.View;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public class SlideShadowDrawer implements ShadowDrawer {
    @Override
    public void drawShadow(Canvas canvas, ParallaxBackLayout layout, View child) {
        int edgeFlag = layout.getEdgeFlag();
        int width = layout.getWidth();
        int height = layout.getHeight();
        int edgeStart = layout.getSystemLeft();
        int edgeStartTop = layout.getSystemTop();
        if (edgeFlag == 1) {
            // With child width 1080, edgeStart 0 and child left 300, the translation is 300-1080 =
            // -780. Content drawn across 0 to 1080 then ends exactly at the child's left edge.
            int leftEdgeWidth = child.getWidth() + edgeStart;
            canvas.translate(child.getLeft() - leftEdgeWidth, 0);
        } else if (edgeFlag == 4) {
            int topEdgeHeight = child.getHeight() - edgeStartTop;
            canvas.translate(0, child.getTop() - topEdgeHeight);
        } else if (edgeFlag == 2) {
            // Places drawn content starting at the child's right edge, less the inset that the
            // clip then keeps clear.
            canvas.translate(child.getRight() - edgeStart, 0);
            canvas.clipRect(edgeStart, 0, width, height);
        } else if (edgeFlag == 8) {
            canvas.translate(0, child.getBottom() - edgeStartTop);
            canvas.clipRect(0, edgeStartTop, child.getRight(), height);
        }
    }
}

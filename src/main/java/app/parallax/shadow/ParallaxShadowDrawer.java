/*
 * Shifts and clips the canvas according to the layout's edge flag, at half the sliding child's
 * offset, so content drawn afterwards moves more slowly than the child. It only translates and
 * clips; the actual drawing is left to the caller. Edge flags other than 1, 2, 4 and 8 leave the
 * canvas untouched.
 */
package app.parallax.shadow;

import android.graphics.Canvas;
import android.view.View;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public class ParallaxShadowDrawer implements ShadowDrawer {
    @Override
    public void drawShadow(Canvas canvas, ParallaxBackLayout layout, View child) {
        int edgeFlag = layout.getEdgeFlag();
        int width = layout.getWidth();
        int height = layout.getHeight();
        int edgeStart = layout.getSystemLeft();
        int edgeStartTop = layout.getSystemTop();
        if (edgeFlag == 1) {
            // Halves the child's distance from one full width to the left. With width 1080 and
            // child left 540: (540-1080)/2 = -270. The clip then ends at -270+1080 = 810 after the
            // translation, before the child's area.
            int xOffset = (child.getLeft() - width) / 2;
            canvas.translate(xOffset, 0);
            canvas.clipRect(0, 0, xOffset + width, child.getBottom());

        } else if (edgeFlag == 4) {
            final int yOffset = (child.getTop() - child.getHeight()) / 2;
            canvas.translate(0, yOffset);
            canvas.clipRect(0, 0, child.getRight(),
                    yOffset + child.getHeight() + edgeStartTop);
        } else if (edgeFlag == 2) {
            int widthStart = child.getLeft();
            // Half of the child's right edge minus the system inset. The clip starts just past the
            // shifted inset, so nothing is drawn to its left.
            int xOffset = (widthStart + child.getWidth() - edgeStart) / 2;
            canvas.translate(xOffset, 0);
            canvas.clipRect(xOffset + edgeStart, 0, width, child.getBottom());

        } else if (edgeFlag == 8) {
            int heightStart = child.getBottom();
            // Half the distance from the top inset to the child's bottom. The clip then begins
            // below both that offset and the inset.
            int yOffset = (heightStart - edgeStartTop) / 2;
            canvas.translate(0, yOffset);
            canvas.clipRect(0, yOffset + edgeStartTop,
                    child.getRight(), height);
        }
    }
}

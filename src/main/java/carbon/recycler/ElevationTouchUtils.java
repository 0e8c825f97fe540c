/*
 * Drawing helpers for RecyclerView item drag and swipe. The default version only moves the item by
 * setting its translation to the offsets and resets translation when the item is cleared. The
 * elevation version also lifts the active item one unit above its highest sibling on the first
 * frame it draws. It stores the earlier elevation in a view tag and restores it on clear, so a set
 * tag means the item is currently lifted.
 */
package carbon.recycler;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import carbon.R;

import widget.ElevatedView;

public class ElevationTouchUtils {
    public static class ElevationItemTouchUI extends DefaultItemTouchUI {
        /**
         * Scans only the children currently attached, skipping the dragged view, and returns 0
         * when there are no others. Example: siblings at 2 and 6 give 6, so the item is raised to
         * 7.
         */
        public final float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(View view) {
            final Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only a Float tag is restored. An ElevatedView gets its own setter, and other views
            // go through ViewCompat.
            if (originalElevation != null && originalElevation instanceof Float) {
                if (view instanceof ElevatedView)
                    ((ElevatedView) view).setElevation((Float) originalElevation);
                else
                    ViewCompat.setElevation(view, (Float) originalElevation);
            }
            // The tag is cleared in every case, so the next drag records a fresh original
            // elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }

        // Lifts the active item above its siblings and keeps its original elevation in a tag
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {

            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // A non-null tag means the item is already lifted, so later frames of the same
                // drag keep the first original value and do not raise it again.
                if (originalElevation == null) {
                    final boolean isElevatedView = view instanceof ElevatedView;
                    originalElevation = isElevatedView ? ((ElevatedView) view).getElevation() : ViewCompat.getElevation(view);
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);

                    if (isElevatedView) ((ElevatedView) view).setElevation(newElevation);
                    else ViewCompat.setElevation(view, newElevation);

                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }

            // Translation by dX and dY is applied on every frame, whether or not the item is
            // active.
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public static class DefaultItemTouchUI implements ItemTouchUIUtil {
        @Override
        public void clearView(View view) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }

        @Override
        public void onSelected(View view) {

        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView,
                               View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        }
    }
}

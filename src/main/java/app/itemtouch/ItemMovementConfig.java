/*
 * Supplies per-holder drag and swipe direction flags for a RecyclerView, combined by OR-ing the
 * bit constants; for example, UP | DOWN gives 3 and LEFT | RIGHT gives 12.
 */
package app.itemtouch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemMovementConfig {

    int NONE = 0;
    int UP = 1;
    int DOWN = 2;
    int LEFT = 4;
    int RIGHT = 8;


    int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}

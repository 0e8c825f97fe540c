/*
 * Callbacks for RecyclerView dragging: whether one holder may be dropped over another, and a
 * notice when a drag ends.
 */
package app.itemtouch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    boolean canDropOver(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2);

    void onDragFinished(RecyclerView.ViewHolder viewHolder);
}

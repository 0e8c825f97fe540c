/*
 * Reports a change in a ViewHolder's interaction state, passing the idle, swipe or drag code
 * declared here as the int argument.
 */
package app.itemtouch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemStateListener {

    int ACTION_IDLE = 0;

    int ACTION_SWIPE = 1;

    int ACTION_DRAG = 2;

    void onStateChanged(RecyclerView.ViewHolder viewHolder, int i);
}

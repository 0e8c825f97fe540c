/*
 * Callback that receives the clicked list item, its view and its position.
 */
package app.dialog2;

import android.view.View;

public interface OnItemClickListener {

    /**
     * 当用户点击列表中的条目的时候的回调函数。
     */
    void onItemClick(Object item, View view, int position);
}

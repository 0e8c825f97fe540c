package app.addresspicker;

import android.view.View;

/**
 * The view passed is the one that was clicked.
 */
public interface ItemClickCallback {
    /**
     * item 的onClick回调
     * @param position item的索引
     */
    void onItemClick(View view, int position);
}

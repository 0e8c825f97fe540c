/*
 * Adds a list adapter and an item click listener to DialogView for list-based dialogs.
 */
package app.dialog2;

import android.widget.BaseAdapter;

public interface ListDialogView extends DialogView {
    /**
     * 设置列表的Adapter
     */
    void setAdapter(BaseAdapter adapter);

    /**
     * 设置列表的条目监听器
     */
    void setOnItemClickListener(OnItemClickListener onItemClickListener);


}

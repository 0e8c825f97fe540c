package app.dialog2;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * For clicks on a view inside an item, separate from clicking the whole item.
 */
public interface OnItemViewClickListener {
    /**
     * 点击条目上视图的事件回调。
     *
     * @param dialog 当前的对话框
     * @param view 被点击的视图
     */
    void onItemViewClick(DialogPlus dialog, View view);
}

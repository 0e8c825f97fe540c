package app.dialog2;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * Like OnItemClickListener, but it also passes the dialog.
 */
public interface OnItemSelectListener {

  /**
   * 条目被选择时的回调。
   * @param item  被选择的条目
   * @param view 视图
   */
  void onItemSelect(DialogPlus dialog, Object item, View view, int position);
}

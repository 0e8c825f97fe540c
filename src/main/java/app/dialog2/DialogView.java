package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog的View 接口.
 */
public interface DialogView {
    /**
     * 设置Header view
     */
    void setHeaderView(View headerView);

    /**
     * 返回创建的View。
     */
    View getContentView();

    /**
     * 设置Header 的高度。
     */
    void setHeaderHeight(int height);

    /**
     * 创建Dialog的 View
     */
    View createView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 设置Footer view
     */
    void setFooterView(View footerView);

    /**
     * 返回Footer view
     */
    View getFooterView();

    /**
     * 返回Header View
     */
    View getHeader();

    /**
     * 设置OnKeyListener监听。
     */
    void setOnKeyListener(View.OnKeyListener onKeyListener);
}

package app.list;

import c00.l_2;
import c00.m;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * ItemBinder
 */
public interface ItemBinder<T> {

    int type();

    int layout();

    /**
     * Fills the views of one holder from a single data item.
     */
    void convert(@l_2 BaseViewHolder holder, T data, @m BaseQuickAdapter<T, BaseViewHolder> adapter);

}

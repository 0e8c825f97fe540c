package app.adapter;

import c00.l_2;

import com.lxj.easyadapter.ViewHolder;

/**
 * One view type in a list adapter; isForViewType decides which delegate binds an item.
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(@l_2 ViewHolder holder, T t, int position);
}

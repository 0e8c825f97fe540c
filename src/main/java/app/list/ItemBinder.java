/*
 * Binds one kind of BaseQuickAdapter list item: an int type, an int layout, and convert filling a
 * BaseViewHolder, where the adapter may be null.
 */
package app.list;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * ItemBinder
 */
public interface ItemBinder<T> {

    int type();

    int layout();

    void convert(@NotNull BaseViewHolder holder, T data, @Nullable BaseQuickAdapter<T, BaseViewHolder> adapter);

}

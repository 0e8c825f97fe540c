/*
 * Contract for one kind of list row: its layout, which items it accepts, and how it binds them to
 * a ViewHolder.
 */
package app.adapter;

import org.jetbrains.annotations.NotNull;

import com.lxj.easyadapter.ViewHolder;

public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(@NotNull ViewHolder holder, T t, int position);
}

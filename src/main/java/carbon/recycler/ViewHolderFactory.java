package carbon.recycler;

import android.view.ViewGroup;

import adapter.ItemViewHolder;

/**
 * Builds a view holder for items of Type inside the given parent.
 */
public interface ViewHolderFactory<Type> {
    public ItemViewHolder<Type> createViewHolder(ViewGroup parent);
}

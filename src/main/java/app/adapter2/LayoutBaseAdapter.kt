/*
 * Adapter base for lists with a single row layout: each view holder inflates the layout that the
 * subclass returns from getLayoutResId.
 */
package app.adapter2

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.view.inflateItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LayoutBaseAdapter<T> : BaseAdapter<T, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.inflateItemView(getLayoutResId()))

    @LayoutRes
    abstract fun getLayoutResId(): Int
}

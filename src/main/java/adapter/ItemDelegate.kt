/*
 * Describes one kind of list item: the implementer supplies a layout id, which the default
 * onCreateViewHolder inflates, and binds each item with a click callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams

interface ItemDelegate<T, M> {

    /**
     * 获取 Item 布局id
     */
    fun getItemLayId(): Int

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false, so the parent's layout params apply and the adapter adds the view
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(getItemLayId(), parent, false)
        return BaseViewHolder(view)
    }

    fun onBindViewHolder(helper: BaseViewHolder, position: Int, item: T?, onClick: (ClickParams<M>) -> Unit)
}

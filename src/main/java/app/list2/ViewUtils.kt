/*
 * Generic wrapper that lets callers infer the view type from the assignment target.
 */
package app.list2

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <T:View>findView(viewId: Int, holder: BaseViewHolder): T {
    return holder.getView<T>(viewId)
}

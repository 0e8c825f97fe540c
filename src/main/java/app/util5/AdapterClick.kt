/*
 * Wraps BaseQuickAdapter's item-click and item-child-click listeners so a caller passes one
 * lambda, with an option to play SoundPoolUtil's sound before the lambda runs.
 */
package app.util5

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun BaseQuickAdapter<*, *>.onItemClick(
    isShakeable: Boolean = false,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemClickListener { adapter, view, position ->
        if (isShakeable) {
            // With isShakeable set, this turns off the view's system click sound so only the
            // SoundPoolUtil play is heard, and the flag stays off for later clicks.
            view.isSoundEffectsEnabled = false
            SoundPoolUtil.getInstance(view.context).play()
        }
        action(adapter, view, position)
    }
}

fun BaseQuickAdapter<*, *>.onItemChildClick(
    isShakeable: Boolean = false,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemChildClickListener { adapter, view, position ->
        if (isShakeable) {
            view.isSoundEffectsEnabled = false
            SoundPoolUtil.getInstance(view.context).play()
        }
        action(adapter, view, position)
    }
}

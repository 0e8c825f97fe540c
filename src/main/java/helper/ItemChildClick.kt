package helper

import android.view.View
import app.util.GlobalSettings
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Item child click listener for an adapter (the child views given by addChildClickViewIds); with
 * [fast] true a second click that comes within GlobalSettings.interval of the last one handled
 * here is dropped, as app.adapter.setOnItemClick does for item clicks.
 */
fun setOnItemChildClick(
    adapter: BaseQuickAdapter<*, *>,
    fast: Boolean = false,
    listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit
) {
    var lastTime = 0L
    adapter.setOnItemChildClickListener { a, view, position ->
        val now = System.currentTimeMillis()
        if (!fast || now - lastTime > GlobalSettings.interval) {
            lastTime = now
            listener(a, view, position)
        }
    }
}

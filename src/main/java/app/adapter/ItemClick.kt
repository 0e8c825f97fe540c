package app.adapter

import android.view.View
import app.util.GlobalSettings
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Item click listener for an adapter; with [fast] true a second click that comes within
 * GlobalSettings.interval of the last one handled here is dropped.
 */
fun BaseQuickAdapter<*, *>.setOnItemClick(
    fast: Boolean = false,
    listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit
) {
    var lastTime = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = System.currentTimeMillis()
        if (!fast || now - lastTime > GlobalSettings.interval) {
            lastTime = now
            listener(adapter, view, position)
        }
    }
}

/*
 * Wraps the platform WebView as a WebViewController: scripts run through evaluateJavascript with
 * no result callback, and destroy() sets the flag that isDestroyed() reports. findCachedView
 * memoizes findViewById lookups by id until clearViewCache empties the map.
 */
package com.ks.frame.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import webview.WebViewController
import java.util.HashMap

class WebViewSys : WebView, WebViewController {
    private var viewCache: HashMap<Int, View?>? = null
    private var destroyed = false

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun runJavascript(js: String?) {
        evaluateJavascript(js, null)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup is stored too, but it reads back as null, so an id that is not found is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun destroy() {
        destroyed = true
        super.destroy()
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }
}

/*
 * Gives the X5 WebView the same WebViewController behavior as the platform variant:
 * evaluateJavascript without a callback, a destroyed flag set before super.destroy(), and a lazily
 * built id-to-View cache filled from findViewById. drawChild also paints a text overlay after each
 * child when X5Manager's downloadWithoutWifi flag is set.
 */
package com.ks.frame.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Process
import android.util.AttributeSet
import android.view.View
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import webview.WebViewController
import webview.X5Manager
import java.util.HashMap

class WebViewX5 : WebView, WebViewController {
    private var viewCache: HashMap<Int, View?>? = null
    private var destroyed = false

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun runJavascript(js: String?) {
        evaluateJavascript(js, null)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // The child is drawn first so the overlay text lands on top of it, and the original return
        // value is passed back unchanged.
        val ret: Boolean = super.drawChild(canvas, child, drawingTime)
        // Debug overlay with process id, web core and device info
        if (X5Manager.getInstance().downloadWithoutWifi) {
            canvas.save()
            val paint = Paint()
            // In ARGB, 0x7f alpha with full red gives half-transparent red text.
            paint.color = 0x7fff0000
            paint.textSize = 24f
            paint.isAntiAlias = true
            // A non-null extension selects the X5 label with the TBS version from QbSdk. Null
            // falls back to the "Sys Core" label, and both branches print the same package and pid
            // line.
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().packageName + "-pid:"
                        + Process.myPid(), 10f, 50f, paint)
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(getContext()), 10f, 100f, paint)
            } else {
                canvas.drawText(this.getContext().packageName + "-pid:"
                        + Process.myPid(), 10f, 50f, paint)
                canvas.drawText("Sys Core", 10f, 100f, paint)
            }
            // The rows sit 50px apart at x=10, so the four lines stack as package and pid, core,
            // manufacturer, model.
            canvas.drawText(Build.MANUFACTURER, 10f, 150f, paint)
            canvas.drawText(Build.MODEL, 10f, 200f, paint)
            canvas.restore()
        }
        return ret
    }

    override fun destroy() {
        destroyed = true
        super.destroy()
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // As with the platform variant, a null result is stored but looks like a miss, so missing
        // ids repeat findViewById.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}

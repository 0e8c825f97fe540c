/*
 * Runs JavaScript in a WebViewController on the UI thread, mainly to call a named function on
 * window.HybridFunc with an argument string. callJsFunction builds the script and hands it to
 * evaluateJs, which runs it.
 */
package app.web

import android.text.TextUtils
import app.util5.AppConfigManager
import app.util5.MainThreadExecutor
import webview.WebViewController
import com.ks.belvabex.base.BaseAbsApplication

object WebViewJsBridge {
    const val TAG = "KsWebViewFunc"

    fun evaluateJs(webView: WebViewController?, jsCode: String?) {
        jsCode.let {
            if (it == null || webView == null) {
                return
            }
            // Exceptions from runJavascript are printed here and not passed on to the caller.
            try {
                webView.runJavascript(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun callJsFunction(webView: WebViewController?, funcName: String?, params: String? = "{}") {
        if (webView == null || TextUtils.isEmpty(funcName)) {
            return
        }
        var params = params
        if (TextUtils.isEmpty(params)) {
            params = "{}"
        }
        // Sets the window.call flags first, then calls the function only if it exists; for
        // example, funcName pay with empty params yields a guarded window.HybridFunc.pay({}).
        var jsCode = "window.call" + funcName + "=true;" +
                "window.call" + funcName + "Params=" + params + ";" +
                "window.HybridFunc && window.HybridFunc." + funcName +
                " && window.HybridFunc." + funcName + "(" + params + ")"
        if (AppConfigManager.debugMode) {

        }
        val activity = BaseAbsApplication.topActivity
        // With no top activity, the main-thread executor runs the script instead.
        if (activity == null) {
            MainThreadExecutor.executor().execute(Runnable { evaluateJs(webView, jsCode) })
        } else {
            activity.runOnUiThread { evaluateJs(webView, jsCode) }
        }
    }
}

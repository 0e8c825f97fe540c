package webview

/**
 * What the web pages use of their web view, whichever engine (system or X5) backs it; the
 * loading and navigation members are the web views' own.
 */
interface WebViewController {
    fun runJavascript(js: String?)

    fun isDestroyed(): Boolean

    fun loadUrl(url: String?)

    fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>)

    fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?)

    fun canGoBack(): Boolean

    fun goBack()

    fun reload()

    fun setBackgroundColor(color: Int)

    fun setVisibility(visibility: Int)
}

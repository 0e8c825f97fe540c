package app.webview;

import c00.l_2;

public final class WebViewCacheConstants {
    /**
     * Compile-time constant, so callers inline it; changing it requires recompiling them.
     */
    @l_2
    public final static String TAG = "WebViewCacheManager";
}

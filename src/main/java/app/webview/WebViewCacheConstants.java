/*
 * Defines one non-null string constant, TAG, for WebView cache code.
 */
package app.webview;

import org.jetbrains.annotations.NotNull;

public final class WebViewCacheConstants {
    @NotNull
    public final static String TAG = "WebViewCacheManager";
}

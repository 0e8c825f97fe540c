/*
 * Static helpers that return a new CommonSystemWebViewFragment typed as its CommonWebViewFragment
 * base, and that hold a mutable cacheVersion value starting at 1.
 */
package app.webview;

import org.jetbrains.annotations.NotNull;

import com.ks.belvabex.webview.CommonSystemWebViewFragment;
import com.ks.belvabex.webview.CommonWebViewFragment;

public final class WebViewFragments {
    @NotNull
    public static final CommonWebViewFragment<?, ?> createDefaultFragment() {
        // A new fragment is built on every call; no instance is reused.
        return new CommonSystemWebViewFragment();
    }

    public static int cacheVersion = 1;

    public static final int getCacheVersion() {
        return cacheVersion;
    }

    /**
     * Accepts any int, including zero or negative values, without checks.
     */
    public static final void setCacheVersion(int cacheVersion) {
        WebViewFragments.cacheVersion = cacheVersion;
    }
}

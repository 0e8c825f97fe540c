package app.webview;

import c00.l_2;

import com.ks.belvabex.webview.CommonSystemWebViewFragment;
import com.ks.belvabex.webview.CommonWebViewFragment;

public final class WebViewFragments {
    /**
     * Declared as CommonWebViewFragment, but always returns a new CommonSystemWebViewFragment
     * instance.
     */
    @l_2
    public static final CommonWebViewFragment<?, ?> createDefaultFragment() {
        return new CommonSystemWebViewFragment();
    }

    public static int cacheVersion = 1;

    public static final int getCacheVersion() {
        return cacheVersion;
    }

    public static final void setCacheVersion(int cacheVersion) {
        WebViewFragments.cacheVersion = cacheVersion;
    }
}

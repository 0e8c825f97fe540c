/*
 * Stateless Function0 whose invoke calls CommonWebViewFragment.getHomeModuleWebViewProvider anew
 * on every call and returns its result unchanged.
 */
package app.webview;

import com.ks.belvabex.webview.CommonWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class CommonWebViewFragmentFactory2 implements Function0 {
    public CommonWebViewFragmentFactory2() {
    }

    @Override
    public final Object invoke() {
        return CommonWebViewFragment.getHomeModuleWebViewProvider();
    }

    public CommonWebViewFragmentFactory2(int i) {
    }
}

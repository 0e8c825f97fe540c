package app.webview;

import com.ks.belvabex.webview.CommonWebViewFragment;

import app.callback3.a_2;

/**
 * Supplier whose result comes from CommonWebViewFragment.getHomeModuleWebViewProvider on every
 * invoke call.
 */
public final class CommonWebViewFragmentFactory2 implements a_2 {
    public CommonWebViewFragmentFactory2() {
    }

    @Override
    public final Object invoke() {
        return CommonWebViewFragment.getHomeModuleWebViewProvider();
    }

    public CommonWebViewFragmentFactory2(int i) {
    }
}

package app.webview;

import com.ks.belvabex.webview.CommonWebViewFragment;

import app.callback3.a_2;

/**
 * Supplier whose result comes from CommonWebViewFragment.getUserInfoProvider4 on every invoke
 * call.
 */
public final class CommonWebViewFragmentFactory1 implements a_2 {
    public CommonWebViewFragmentFactory1() {
    }

    @Override
    public final Object invoke() {
        return CommonWebViewFragment.getUserInfoProvider4();
    }

    public CommonWebViewFragmentFactory1(int i) {
    }
}

/*
 * Stateless Function0 whose invoke calls CommonWebViewFragment.getUserInfoProvider4 anew on every
 * call and returns its result unchanged.
 */
package app.webview;

import com.ks.belvabex.webview.CommonWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class CommonWebViewFragmentFactory1 implements Function0 {
    public CommonWebViewFragmentFactory1() {
    }

    @Override
    public final Object invoke() {
        return CommonWebViewFragment.getUserInfoProvider4();
    }

    public CommonWebViewFragmentFactory1(int i) {
    }
}

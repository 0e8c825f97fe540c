/*
 * Stateless Function0 whose invoke calls CommonSystemWebViewFragment.launchSolutionPage anew on
 * every call and returns its result unchanged.
 */
package app.webview;

import com.ks.belvabex.webview.CommonSystemWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class SystemWebViewFragmentFactory implements Function0 {
    public SystemWebViewFragmentFactory() {
    }

    @Override
    public final Object invoke() {
        return CommonSystemWebViewFragment.launchSolutionPage();
    }

    public SystemWebViewFragmentFactory(int i) {
    }
}

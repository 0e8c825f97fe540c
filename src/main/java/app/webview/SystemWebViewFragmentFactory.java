package app.webview;

import com.ks.belvabex.webview.CommonSystemWebViewFragment;

import app.callback3.a_2;

/**
 * Supplier whose result comes from CommonSystemWebViewFragment.launchSolutionPage on every invoke
 * call.
 */
public final class SystemWebViewFragmentFactory implements a_2 {
    public SystemWebViewFragmentFactory() {
    }

    @Override
    public final Object invoke() {
        return CommonSystemWebViewFragment.launchSolutionPage();
    }

    public SystemWebViewFragmentFactory(int i) {
    }
}

/*
 * Function0 that defers HomeUserNoLoginFragment.openLogin, calling it on every invoke and
 * returning its result unchanged.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeUserNoLoginFragment;

import kotlin.jvm.functions.Function0;

public final class HomeUserNoLoginFactory implements Function0 {

    @Override
    public final Object invoke() {
        return HomeUserNoLoginFragment.openLogin();
    }

}

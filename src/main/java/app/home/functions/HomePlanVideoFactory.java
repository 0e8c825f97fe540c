/*
 * Function0 that defers HomePlanVideoFragment.navigateToMainTab, calling it on every invoke and
 * returning its result unchanged.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanVideoFragment;

import kotlin.jvm.functions.Function0;

public final class HomePlanVideoFactory implements Function0 {
    @Override
    public final Object invoke() {
        return HomePlanVideoFragment.navigateToMainTab();
    }
}

/*
 * Function0 that defers HomePlanFragment.createVideoFragment, calling it on every invoke and
 * returning its result unchanged.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanFragment;

import kotlin.jvm.functions.Function0;

public final class HomePlanInitializer implements Function0 {

    @Override
    public final Object invoke() {
        return HomePlanFragment.createVideoFragment();
    }

}

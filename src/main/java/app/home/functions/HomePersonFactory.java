/*
 * Function0 that defers HomePersonFragment.openLogin and returns its result unchanged on each
 * invoke call.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePersonFragment;

import kotlin.jvm.functions.Function0;

public final class HomePersonFactory implements Function0 {

    @Override
    public final Object invoke() {
        return HomePersonFragment.openLogin();
    }

}

/*
 * Stateless Function0 whose invoke returns whatever HomePlanAdapter.createDefaultHolder produces;
 * the int constructor ignores its argument.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.HomePlanAdapter;

import kotlin.jvm.functions.Function0;

public final class HomePlanAdapterFactoryK implements Function0 {
    public HomePlanAdapterFactoryK() {
    }

    @Override
    public final Object invoke() {
        return HomePlanAdapter.createDefaultHolder();
    }

    public HomePlanAdapterFactoryK(int i) {
    }
}

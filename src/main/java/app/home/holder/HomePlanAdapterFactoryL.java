/*
 * Stateless Function0 whose invoke returns whatever HomePlanAdapter.createAudioHolder produces;
 * the int constructor ignores its argument.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.HomePlanAdapter;

import kotlin.jvm.functions.Function0;

public final class HomePlanAdapterFactoryL implements Function0 {
    public HomePlanAdapterFactoryL() {
    }

    @Override
    public final Object invoke() {
        return HomePlanAdapter.createAudioHolder();
    }

    public HomePlanAdapterFactoryL(int i) {
    }
}

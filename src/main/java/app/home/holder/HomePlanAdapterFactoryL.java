package app.home.holder;

import com.ks.belvabex.home.ui.adapter.HomePlanAdapter;

import app.callback3.a_2;

/**
 * Supplier that hands out HomePlanAdapter's audio holder on each invoke.
 */
public final class HomePlanAdapterFactoryL implements a_2 {
    public HomePlanAdapterFactoryL() {
    }

    @Override
    public final Object invoke() {
        return HomePlanAdapter.createAudioHolder();
    }

    public HomePlanAdapterFactoryL(int i) {
    }
}

package app.home.holder;

import com.ks.belvabex.home.ui.adapter.HomePlanAdapter;

import app.callback3.a_2;

/**
 * Supplier that hands out HomePlanAdapter's default holder on each invoke.
 */
public final class HomePlanAdapterFactoryK implements a_2 {
    public HomePlanAdapterFactoryK() {
    }

    @Override
    public final Object invoke() {
        return HomePlanAdapter.createDefaultHolder();
    }

    public HomePlanAdapterFactoryK(int i) {
    }
}

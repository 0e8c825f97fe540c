package com.ks.belvabex.home.ui.adapter.multitype;

import function.Producer;

/**
 * Producer whose invoke returns HomeDiscoverOneFlowThreeVideoTypeHolder.createDecoration() afresh
 * each call, with nothing cached.
 */
public final class HomeDiscoverOneFlowThreeVideoTypeHolderFactory implements Producer {
    public HomeDiscoverOneFlowThreeVideoTypeHolderFactory() {}

    @Override
    public final Object invoke() {
        return HomeDiscoverOneFlowThreeVideoTypeHolder.createDecoration();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public HomeDiscoverOneFlowThreeVideoTypeHolderFactory(int i) {}
}

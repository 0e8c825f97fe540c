package com.ks.belvabex.home.ui.adapter.multitype;

import function.Producer;

/**
 * Producer whose invoke returns HomeDiscoverOneFlowThreeAudioTypeHolder.createDecoration() afresh
 * each call, with nothing cached.
 */
public final class HomeDiscoverOneFlowThreeAudioTypeHolderFactory implements Producer {
    public HomeDiscoverOneFlowThreeAudioTypeHolderFactory() {}

    @Override
    public final Object invoke() {
        return HomeDiscoverOneFlowThreeAudioTypeHolder.createDecoration();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public HomeDiscoverOneFlowThreeAudioTypeHolderFactory(int i) {}
}

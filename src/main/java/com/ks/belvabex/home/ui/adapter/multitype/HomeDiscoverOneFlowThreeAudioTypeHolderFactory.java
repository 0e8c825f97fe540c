/*
 * Wraps HomeDiscoverOneFlowThreeAudioTypeHolder.createDecoration as a Kotlin Function0, so each
 * invoke makes a fresh call to it for code that takes a no-argument supplier.
 */
package com.ks.belvabex.home.ui.adapter.multitype;

import kotlin.jvm.functions.Function0;

public final class HomeDiscoverOneFlowThreeAudioTypeHolderFactory implements Function0 {
    public HomeDiscoverOneFlowThreeAudioTypeHolderFactory() {}

    @Override
    public final Object invoke() {
        return HomeDiscoverOneFlowThreeAudioTypeHolder.createDecoration();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public HomeDiscoverOneFlowThreeAudioTypeHolderFactory(int i) {}
}

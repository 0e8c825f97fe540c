/*
 * Wraps HomeDiscoverOneFlowThreeVideoTypeHolder.createDecoration as a Kotlin Function0, so each
 * invoke makes a fresh call to it for code that takes a no-argument supplier.
 */
package com.ks.belvabex.home.ui.adapter.multitype;

import kotlin.jvm.functions.Function0;

public final class HomeDiscoverOneFlowThreeVideoTypeHolderFactory implements Function0 {
    public HomeDiscoverOneFlowThreeVideoTypeHolderFactory() {}

    @Override
    public final Object invoke() {
        return HomeDiscoverOneFlowThreeVideoTypeHolder.createDecoration();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public HomeDiscoverOneFlowThreeVideoTypeHolderFactory(int i) {}
}

package com.ks.belvabex.home.provider;

import kotlin.jvm.functions.Function0;

public final class HomeRepositorySupplier implements Function0 {
    public HomeRepositorySupplier() {}

    /**
     * Delegates on every call to HomeAppConfigProvider.provideHomeRepository. Nothing is cached
     * here.
     */
    @Override
    public final Object invoke() {
        return HomeAppConfigProvider.provideHomeRepository();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public HomeRepositorySupplier(int i) {}
}

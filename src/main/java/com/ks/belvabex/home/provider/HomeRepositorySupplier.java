package com.ks.belvabex.home.provider;

import function.Producer;

public final class HomeRepositorySupplier implements Producer {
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

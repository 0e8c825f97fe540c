package com.ks.belvabex.home.provider;

import function.Producer;

public final class CourseProviderSupplier implements Producer {
    public CourseProviderSupplier() {}

    /**
     * Delegates on every call to HomeAppConfigProvider.findCourseProvider. Nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return HomeAppConfigProvider.findCourseProvider();
    }

    // Same as the no-arg constructor; the argument is ignored.
    public CourseProviderSupplier(int i) {}
}

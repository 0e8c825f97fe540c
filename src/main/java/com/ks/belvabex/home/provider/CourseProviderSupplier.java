package com.ks.belvabex.home.provider;

import kotlin.jvm.functions.Function0;

public final class CourseProviderSupplier implements Function0 {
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

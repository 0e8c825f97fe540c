/*
 * Kotlin Function0 whose invoke returns the view model factory from
 * BaseApplication.Companion.obtainViewModelFactory() on every call.
 */
package app.activity2;

import kotlin.jvm.functions.Function0;

import com.ks.frame.base.BaseApplication;

public final class ApplicationSupplier implements Function0 {
    public ApplicationSupplier() {}

    @Override
    final public Object invoke() {
        return BaseApplication.Companion.obtainViewModelFactory();
    }

    public ApplicationSupplier(int i) {}
}

/*
 * Kotlin no-argument function that returns BelbeVanMergeVMImpl.createInitialState(), calling it
 * again on every invoke.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVMImpl;

public final class MergeInitialStateSupplier implements Function0 {
    public MergeInitialStateSupplier() {}

    @Override
    public final Object invoke() {
        return BelbeVanMergeVMImpl.createInitialState();
    }

    public MergeInitialStateSupplier(int i) {}
}

/*
 * Kotlin no-argument function that returns BelbeVanMergeVMImpl.queryOutputDir(), calling it again
 * on every invoke.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVMImpl;

public final class MergeOutputDirSupplier implements Function0 {
    public MergeOutputDirSupplier() {}

    @Override
    public final Object invoke() {
        return BelbeVanMergeVMImpl.queryOutputDir();
    }

    public MergeOutputDirSupplier(int i) {}
}

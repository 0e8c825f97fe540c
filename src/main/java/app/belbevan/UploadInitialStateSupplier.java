/*
 * Kotlin no-argument function that calls BelbeVanUploadVMImpl.createInitialState on each invoke
 * and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVMImpl;

public final class UploadInitialStateSupplier implements Function0 {
    public UploadInitialStateSupplier() {}

    @Override
    public final Object invoke() {
        return BelbeVanUploadVMImpl.createInitialState();
    }

    public UploadInitialStateSupplier(int i) {}
}

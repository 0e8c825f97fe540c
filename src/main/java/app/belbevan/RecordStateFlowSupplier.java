/*
 * Kotlin no-argument function that calls CourseBelbeVanRecordVMImpl.newRecordStateFlow on each
 * invoke and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class RecordStateFlowSupplier implements Function0 {
    public RecordStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newRecordStateFlow();
    }

    public RecordStateFlowSupplier(int i) {}
}

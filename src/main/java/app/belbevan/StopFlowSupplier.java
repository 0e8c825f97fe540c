/*
 * Kotlin no-argument function that returns CourseBelbeVanRecordVMImpl.newStopFlow(), calling it
 * again on every invoke.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class StopFlowSupplier implements Function0 {
    public StopFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newStopFlow();
    }

    public StopFlowSupplier(int i) {}
}

/*
 * Kotlin no-argument function that returns CourseBelbeVanRecordVMImpl.newEvalStateFlow(), calling
 * it again on every invoke.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class EvalStateFlowSupplier implements Function0 {
    public EvalStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newEvalStateFlow();
    }

    public EvalStateFlowSupplier(int i) {}
}

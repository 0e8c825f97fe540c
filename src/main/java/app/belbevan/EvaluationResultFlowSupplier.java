/*
 * Kotlin no-argument function whose invoke calls
 * CourseBelbeVanRecordVMImpl.newEvaluationResultFlow() each time and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class EvaluationResultFlowSupplier implements Function0 {
    public EvaluationResultFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newEvaluationResultFlow();
    }

    public EvaluationResultFlowSupplier(int i) {}
}

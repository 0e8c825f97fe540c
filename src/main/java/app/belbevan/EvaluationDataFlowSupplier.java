/*
 * Kotlin no-argument function that returns CourseBelbeVanRecordVMImpl.newEvaluationDataFlow(),
 * calling it again on every invoke.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class EvaluationDataFlowSupplier implements Function0 {
    public EvaluationDataFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newEvaluationDataFlow();
    }

    public EvaluationDataFlowSupplier(int i) {}
}

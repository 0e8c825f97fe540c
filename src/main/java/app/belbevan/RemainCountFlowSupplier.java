/*
 * Kotlin no-argument function that calls CourseBelbeVanRecordVMImpl.newRemainCountFlow on each
 * invoke and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanRecordVMImpl;

public final class RemainCountFlowSupplier implements Function0 {
    public RemainCountFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanRecordVMImpl.newRemainCountFlow();
    }

    public RemainCountFlowSupplier(int i) {}
}

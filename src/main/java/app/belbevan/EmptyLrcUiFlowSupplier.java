/*
 * Kotlin no-argument function that calls CourseBelbeVanLrcParserVMImpl.createEmptyLrcUiFlow on
 * each invoke and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVMImpl;

public final class EmptyLrcUiFlowSupplier implements Function0 {
    public EmptyLrcUiFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanLrcParserVMImpl.createEmptyLrcUiFlow();
    }

    public EmptyLrcUiFlowSupplier(int i) {}
}

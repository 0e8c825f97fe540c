/*
 * Kotlin no-argument function that calls CourseBelbeVanLrcParserVMImpl.createBooleanFlow on each
 * invoke and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVMImpl;

public final class LrcBooleanFlowSupplier implements Function0 {
    public LrcBooleanFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanLrcParserVMImpl.createBooleanFlow();
    }

    public LrcBooleanFlowSupplier(int i) {}
}

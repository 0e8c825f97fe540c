package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls restPlayStateFlow again.
 */
public final class RestPlayStateFlowSupplier implements Function0 {
    public RestPlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.restPlayStateFlow();
    }

    // The argument is ignored.
    public RestPlayStateFlowSupplier(int i) {}
}

package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls endPlayStateFlow again.
 */
public final class EndPlayStateFlowSupplier implements Function0 {
    public EndPlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.endPlayStateFlow();
    }

    // The argument is ignored.
    public EndPlayStateFlowSupplier(int i) {}
}

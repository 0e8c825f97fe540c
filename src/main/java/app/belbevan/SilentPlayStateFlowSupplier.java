package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls silentPlayStateFlow again.
 */
public final class SilentPlayStateFlowSupplier implements Function0 {
    public SilentPlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.silentPlayStateFlow();
    }

    // The argument is ignored.
    public SilentPlayStateFlowSupplier(int i) {}
}

package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls mutePlayStateFlow again.
 */
public final class MutePlayStateFlowSupplier implements Function0 {
    public MutePlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.mutePlayStateFlow();
    }

    // The argument is ignored.
    public MutePlayStateFlowSupplier(int i) {}
}

package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls newMutePlayStateFlow again.
 */
public final class MutePlayStateFlowSupplier implements Function0 {
    public MutePlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.newMutePlayStateFlow();
    }

    // The argument is ignored.
    public MutePlayStateFlowSupplier(int i) {}
}

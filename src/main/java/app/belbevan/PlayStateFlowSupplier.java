package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls newPlayStateFlow again.
 */
public final class PlayStateFlowSupplier implements Function0 {
    public PlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.newPlayStateFlow();
    }

    // The argument is ignored.
    public PlayStateFlowSupplier(int i) {}
}

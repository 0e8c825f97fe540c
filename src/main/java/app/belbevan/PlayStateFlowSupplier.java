package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls defaultPlayStateFlow again.
 */
public final class PlayStateFlowSupplier implements Function0 {
    public PlayStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.defaultPlayStateFlow();
    }

    // The argument is ignored.
    public PlayStateFlowSupplier(int i) {}
}

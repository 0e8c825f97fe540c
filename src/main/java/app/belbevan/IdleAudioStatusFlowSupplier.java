package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls newIdleAudioStatusFlow again.
 */
public final class IdleAudioStatusFlowSupplier implements Function0 {
    public IdleAudioStatusFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.newIdleAudioStatusFlow();
    }

    // The argument is ignored.
    public IdleAudioStatusFlowSupplier(int i) {}
}

package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls idleAudioStatusFlow again.
 */
public final class IdleAudioStatusFlowSupplier implements Function0 {
    public IdleAudioStatusFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.idleAudioStatusFlow();
    }

    // The argument is ignored.
    public IdleAudioStatusFlowSupplier(int i) {}
}

package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls defaultAudioStatusFlow again.
 */
public final class AudioStatusFlowSupplier implements Function0 {
    public AudioStatusFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.Companion.defaultAudioStatusFlow();
    }

    // The argument is ignored.
    public AudioStatusFlowSupplier(int i) {}
}

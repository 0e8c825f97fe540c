package app.belbevan;

import kotlin.jvm.functions.Function0;

/**
 * Keeps no state. Every invoke calls newAudioStatusFlow again.
 */
public final class AudioStatusFlowSupplier implements Function0 {
    public AudioStatusFlowSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanPlayVMImpl.newAudioStatusFlow();
    }

    // The argument is ignored.
    public AudioStatusFlowSupplier(int i) {}
}

package app.bridge3;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Adapts a one-argument callback to MainModule.definePolicyRepository, casting to Module.
 */
public final class ChannelReader implements Function1 {
    public ChannelReader() {
    }

    @Override
    public final Object invoke(Object module) {
        return MainModule.definePolicyRepository((Module) module);
    }

    public ChannelReader(int i) {
    }
}

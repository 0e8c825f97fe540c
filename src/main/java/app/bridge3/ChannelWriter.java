package app.bridge3;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Adapts a one-argument callback to MainModule.defineMainViewModel, casting to Module.
 */
public final class ChannelWriter implements Function1 {
    public ChannelWriter() {
    }

    @Override
    public final Object invoke(Object module) {
        return MainModule.defineMainViewModel((Module) module);
    }

    public ChannelWriter(int i) {
    }
}

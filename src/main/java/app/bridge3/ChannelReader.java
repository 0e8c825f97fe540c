package app.bridge3;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Adapts a one-argument callback to MainModule.route, casting to Module.
 */
public final class ChannelReader implements Function1 {
    public ChannelReader() {
    }

    @Override
    public final Object invoke(Object p0) {
        return MainModule.route((Module) p0);
    }

    public ChannelReader(int i) {
    }
}

package app.bridge3;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

/**
 * Adapts a one-argument callback to MainModule.route, casting to Flow2.
 */
public final class ChannelReader implements Function1 {
    public ChannelReader() {
    }

    @Override
    public final Object invoke(Object p0) {
        return MainModule.route((Flow2) p0);
    }

    public ChannelReader(int i) {
    }
}

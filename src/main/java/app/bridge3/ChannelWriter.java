package app.bridge3;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

/**
 * Adapts a one-argument callback to MainModule.bind, casting to Flow2.
 */
public final class ChannelWriter implements Function1 {
    public ChannelWriter() {
    }

    @Override
    public final Object invoke(Object p0) {
        return MainModule.bind((Flow2) p0);
    }

    public ChannelWriter(int i) {
    }
}

package app.audio2;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

/**
 * Adapts a one-argument callback to AudioModuleKt.bindViewModel2, casting the argument to Flow2.
 */
public final class ExtractInvoker implements Function1 {
    public ExtractInvoker() {
    }

    @Override
    public final Object invoke(Object p0) {
        return AudioModuleKt.bindViewModel2((Flow2) p0);
    }

    public ExtractInvoker(int i) {
    }
}

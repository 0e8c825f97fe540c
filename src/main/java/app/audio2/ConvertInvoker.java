package app.audio2;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

/**
 * Adapts a one-argument callback to AudioModuleKt.bindService2, casting the argument to Flow2.
 */
public final class ConvertInvoker implements Function1 {
    public ConvertInvoker() {
    }

    @Override
    public final Object invoke(Object p0) {
        return AudioModuleKt.bindService2((Flow2) p0);
    }

    public ConvertInvoker(int i) {
    }
}

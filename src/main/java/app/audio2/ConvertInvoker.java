package app.audio2;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Adapts a one-argument callback to AudioModuleKt.bindService2, casting the argument to Module.
 */
public final class ConvertInvoker implements Function1 {
    public ConvertInvoker() {
    }

    @Override
    public final Object invoke(Object p0) {
        return AudioModuleKt.bindService2((Module) p0);
    }

    public ConvertInvoker(int i) {
    }
}

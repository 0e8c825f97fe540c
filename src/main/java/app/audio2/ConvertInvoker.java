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
    public final Object invoke(Object module) {
        return AudioModuleKt.bindService2((Module) module);
    }

    public ConvertInvoker(int i) {
    }
}

package app.audio2;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Adapts a one-argument callback to AudioModuleKt.bindViewModel2, casting the argument to Module.
 */
public final class ExtractInvoker implements Function1 {
    public ExtractInvoker() {
    }

    @Override
    public final Object invoke(Object module) {
        return AudioModuleKt.bindViewModel2((Module) module);
    }

    public ExtractInvoker(int i) {
    }
}

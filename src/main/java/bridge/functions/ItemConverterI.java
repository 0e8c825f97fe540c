package bridge.functions;

import kotlin.jvm.functions.Function1;

/**
 * Declares the view-model module; the cast throws ClassCastException on a wrong argument.
 */
public final class ItemConverterI implements Function1 {
    public ItemConverterI() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object module) {
        return HomeModuleKt.declareViewModelModule((org.koin.core.module.Module) module);
    }

    public ItemConverterI(int i) {
    }
}

/*
 * A function applied to a Koin Module that casts its argument and lets
 * HomeModuleKt.declareDataModule register declarations on that module.
 */
package bridge.functions;

import kotlin.jvm.functions.Function1;

public final class DeclareDataModule implements Function1 {
    public DeclareDataModule() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object module) {
        return HomeModuleKt.declareDataModule((org.koin.core.module.Module) module);
    }

    public DeclareDataModule(int i) {
    }
}

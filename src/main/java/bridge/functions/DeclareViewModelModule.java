/*
 * A function applied to a Koin Module that casts its argument and delegates to
 * HomeModuleKt.declareViewModelModule, which registers declarations on that module.
 */
package bridge.functions;

import kotlin.jvm.functions.Function1;

public final class DeclareViewModelModule implements Function1 {
    public DeclareViewModelModule() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object module) {
        return HomeModuleKt.declareViewModelModule((org.koin.core.module.Module) module);
    }

    public DeclareViewModelModule(int i) {
    }
}

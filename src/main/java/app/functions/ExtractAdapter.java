package app.functions;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class ExtractAdapter implements Function1 {
    public ExtractAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object $this$viewModel) {
        // The receiver must be a Module, otherwise the cast throws ClassCastException.
        return PayModuleKt.defineViewModel((Module) $this$viewModel);
    }

    public ExtractAdapter(int i) {}
}

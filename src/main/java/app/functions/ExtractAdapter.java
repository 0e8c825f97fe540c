package app.functions;

import kotlin.jvm.functions.Function1;
import app.flow.Flow2;

public final class ExtractAdapter implements Function1 {
    public ExtractAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object $this$viewModel) {
        // The receiver must be a Flow2, otherwise the cast throws ClassCastException.
        return PayModuleKt.defineViewModel((Flow2) $this$viewModel);
    }

    public ExtractAdapter(int i) {}
}

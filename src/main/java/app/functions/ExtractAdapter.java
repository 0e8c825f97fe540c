package app.functions;

import app.callback3.Function1;
import app.flow.Flow2;

public final class ExtractAdapter implements Function1 {
    public ExtractAdapter() {}

    @Override // app.callback3.Function1
    public final Object invoke(Object $this$viewModel) {
        // The receiver must be a Flow2, otherwise the cast throws ClassCastException.
        return PayModuleKt.defineViewModel((Flow2) $this$viewModel);
    }

    public ExtractAdapter(int i) {}
}

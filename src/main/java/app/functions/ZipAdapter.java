package app.functions;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ZipAdapter implements Function2 {
    public ZipAdapter() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object parametersHolder, Object $this$viewModel) {
        // Order matters: Scope first, ParametersHolder second; swapping them fails the
        // casts.
        return PayModuleKt.createPayViewModel((Scope) parametersHolder, (ParametersHolder) $this$viewModel);
    }

    public ZipAdapter(int i) {}
}

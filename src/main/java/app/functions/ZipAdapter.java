package app.functions;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import app.response.ApiResponse;

public final class ZipAdapter implements Function2 {
    public ZipAdapter() {}

    @Override // app.callback3.Function2
    public final Object invoke(Object parametersHolder, Object $this$viewModel) {
        // Order matters: ParametersHolder first, ApiResponse second; swapping them fails the
        // casts.
        return PayModuleKt.createPayViewModel((ParametersHolder) parametersHolder, (ApiResponse) $this$viewModel);
    }

    public ZipAdapter(int i) {}
}

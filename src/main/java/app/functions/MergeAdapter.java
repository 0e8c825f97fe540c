package app.functions;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import app.response.ApiResponse;

public final class MergeAdapter implements Function2 {
    public MergeAdapter() {}

    @Override // app.callback3.Function2
    public final Object invoke(Object parametersHolder, Object it2) {
        // Arguments are cast without checks; other types throw ClassCastException before
        // createRepository runs.
        return PayModuleKt.createRepository((ParametersHolder) parametersHolder, (ApiResponse) it2);
    }

    public MergeAdapter(int i) {}
}

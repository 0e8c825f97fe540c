package app.audio2;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import response.ApiResponse;

/**
 * Adapts a two-argument callback to AudioModuleKt.provideViewModel.
 */
public final class DescribeInvoker implements Function2 {
    public DescribeInvoker() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A wrong argument type fails here with ClassCastException.
        return AudioModuleKt.provideViewModel((ParametersHolder) p0, (ApiResponse) p1);
    }

    public DescribeInvoker(int i) {
    }
}

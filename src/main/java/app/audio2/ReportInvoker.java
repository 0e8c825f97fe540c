package app.audio2;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import response.ApiResponse;

/**
 * Adapts a two-argument callback to AudioModuleKt.provideService; arguments are cast unchecked.
 */
public final class ReportInvoker implements Function2 {
    public ReportInvoker() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return AudioModuleKt.provideService((ParametersHolder) p0, (ApiResponse) p1);
    }

    public ReportInvoker(int i) {
    }
}

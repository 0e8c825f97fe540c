package app.audio2;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Adapts a two-argument callback to AudioModuleKt.provideService; arguments are cast unchecked.
 */
public final class ReportInvoker implements Function2 {
    public ReportInvoker() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return AudioModuleKt.provideService((Scope) p0, (ParametersHolder) p1);
    }

    public ReportInvoker(int i) {
    }
}

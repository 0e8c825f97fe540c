package app.audio2;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Adapts a two-argument callback to AudioModuleKt.provideViewModel.
 */
public final class DescribeInvoker implements Function2 {
    public DescribeInvoker() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A wrong argument type fails here with ClassCastException.
        return AudioModuleKt.provideViewModel((Scope) p0, (ParametersHolder) p1);
    }

    public DescribeInvoker(int i) {
    }
}

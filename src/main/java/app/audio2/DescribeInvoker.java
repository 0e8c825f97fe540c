/*
 * Lets Koin-style definition code call AudioModuleKt.provideViewModel through the generic
 * Function2 interface, casting the scope and parameters; a wrong argument type throws
 * ClassCastException.
 */
package app.audio2;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class DescribeInvoker implements Function2 {
    public DescribeInvoker() {
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return AudioModuleKt.provideViewModel((Scope) scope, (ParametersHolder) parameters);
    }

    public DescribeInvoker(int i) {
    }
}

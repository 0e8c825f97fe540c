/*
 * Adapts a two-argument Kotlin function call to PayModuleKt.createRepository, casting the first
 * argument to Scope and the second to ParametersHolder.
 */
package app.functions;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class MergeAdapter implements Function2 {
    public MergeAdapter() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object parametersHolder, Object it2) {
        return PayModuleKt.createRepository((Scope) parametersHolder, (ParametersHolder) it2);
    }

    public MergeAdapter(int i) {}
}

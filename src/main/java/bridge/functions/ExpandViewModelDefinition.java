/*
 * A Koin definition lambda that casts its Scope and ParametersHolder arguments and returns the
 * instance built by HomeModuleKt.expandViewModel.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class ExpandViewModelDefinition implements Function2 {
    public ExpandViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.expandViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public ExpandViewModelDefinition(int i) {
    }
}

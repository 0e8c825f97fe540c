/*
 * A Koin definition lambda that casts its Scope and ParametersHolder arguments and returns what
 * HomeModuleKt.newDiscoverViewModel builds from them.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class NewDiscoverViewModelDefinition implements Function2 {
    public NewDiscoverViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.newDiscoverViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public NewDiscoverViewModelDefinition(int i) {
    }
}

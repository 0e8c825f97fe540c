/*
 * A Koin definition lambda that builds its result by passing the cast Scope and ParametersHolder
 * to HomeModuleKt.homeRepository.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class HomeRepositoryDefinition implements Function2 {
    public HomeRepositoryDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.homeRepository((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public HomeRepositoryDefinition(int i) {
    }
}

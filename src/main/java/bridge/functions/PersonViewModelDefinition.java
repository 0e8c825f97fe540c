/*
 * A Koin definition lambda that hands the cast Scope and ParametersHolder to
 * HomeModuleKt.personViewModel and returns its result.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class PersonViewModelDefinition implements Function2 {
    public PersonViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.personViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public PersonViewModelDefinition(int i) {
    }
}

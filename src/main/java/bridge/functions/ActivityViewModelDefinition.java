/*
 * A Koin definition lambda taking a Scope and a ParametersHolder, which casts both arguments and
 * hands them to HomeModuleKt.activityViewModel to build the instance.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class ActivityViewModelDefinition implements Function2 {
    public ActivityViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.activityViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public ActivityViewModelDefinition(int i) {
    }
}

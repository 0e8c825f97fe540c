/*
 * A Koin definition lambda that casts its Scope and ParametersHolder arguments and returns the
 * instance made by HomeModuleKt.recCourseViewModel.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class RecCourseViewModelDefinition implements Function2 {
    public RecCourseViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.recCourseViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public RecCourseViewModelDefinition(int i) {
    }
}

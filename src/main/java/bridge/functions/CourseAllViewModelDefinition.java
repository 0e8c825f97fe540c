/*
 * A Koin definition lambda that casts its Scope and ParametersHolder arguments and returns
 * whatever HomeModuleKt.courseAllViewModel builds from them.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class CourseAllViewModelDefinition implements Function2 {
    public CourseAllViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.courseAllViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public CourseAllViewModelDefinition(int i) {
    }
}

/*
 * A Koin definition lambda that passes the cast Scope and ParametersHolder to
 * HomeModuleKt.userCourseViewModel and returns the instance it builds.
 */
package bridge.functions;

import kotlin.jvm.functions.Function2;

public final class UserCourseViewModelDefinition implements Function2 {
    public UserCourseViewModelDefinition() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.userCourseViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public UserCourseViewModelDefinition(int i) {
    }
}

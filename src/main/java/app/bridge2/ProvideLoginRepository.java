package app.bridge2;

import kotlin.jvm.functions.Function2;

/**
 * Casts both arguments before calling provideLoginRepository, so wrong types throw
 * ClassCastException.
 */
public final class ProvideLoginRepository implements Function2 {
    @Override
    public final Object invoke(Object parameters, Object result) {
        return LoginModuleKt.provideLoginRepository((org.koin.core.scope.Scope) parameters, (org.koin.core.parameter.ParametersHolder) result);
    }
}

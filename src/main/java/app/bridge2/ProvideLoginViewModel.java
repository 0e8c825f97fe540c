package app.bridge2;

import kotlin.jvm.functions.Function2;

/**
 * Casts both arguments before calling provideLoginViewModel, so wrong types throw ClassCastException.
 */
public final class ProvideLoginViewModel implements Function2 {
    @Override
    public final Object invoke(Object parameters, Object result) {
        return LoginModuleKt.provideLoginViewModel((org.koin.core.scope.Scope) parameters,
                (org.koin.core.parameter.ParametersHolder) result);
    }
}

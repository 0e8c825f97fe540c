package app.bridge2;

import kotlin.jvm.functions.Function2;

/**
 * Casts both arguments before calling createOtherInstance, so wrong types throw
 * ClassCastException.
 */
public final class PairCallbackTwo implements Function2 {
    @Override
    public final Object invoke(Object parameters, Object result) {
        return LoginModuleKt.createOtherInstance((org.koin.core.scope.Scope) parameters, (org.koin.core.parameter.ParametersHolder) result);
    }
}

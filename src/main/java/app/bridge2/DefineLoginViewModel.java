package app.bridge2;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument before calling defineLoginViewModel, so a wrong type throws ClassCastException.
 */
public final class DefineLoginViewModel implements Function1 {
    @Override
    public final Object invoke(Object flow) {
        return LoginModuleKt.defineLoginViewModel((org.koin.core.module.Module) flow);
    }
}

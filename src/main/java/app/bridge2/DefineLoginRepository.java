package app.bridge2;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument before calling defineLoginRepository, so a wrong type throws ClassCastException.
 */
public final class DefineLoginRepository implements Function1 {
    @Override
    public final Object invoke(Object flow) {
        return LoginModuleKt.defineLoginRepository((org.koin.core.module.Module) flow);
    }
}

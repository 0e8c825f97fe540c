package app.bridge2;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument before calling defineOtherModule, so a wrong type throws ClassCastException.
 */
public final class SingleCallbackOne implements Function1 {
    @Override
    public final Object invoke(Object flow) {
        return LoginModuleKt.defineOtherModule((org.koin.core.module.Module) flow);
    }
}

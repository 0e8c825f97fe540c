/*
 * Exposes MainModule.providePolicyRepository as a Function2 object that definition code can pass
 * around like a lambda; instances hold no state and the int constructor ignores its argument.
 */
package app.bridge3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Adapts a two-argument callback to MainModule.providePolicyRepository with unchecked casts.
 */
public final class ChannelBinder implements Function2 {
    public ChannelBinder() {
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return MainModule.providePolicyRepository((Scope) scope, (ParametersHolder) parameters);
    }

    public ChannelBinder(int i) {
    }
}

/*
 * Exposes MainModule.provideMainViewModel as a Function2 object that definition code can pass
 * around like a lambda; instances hold no state and the int constructor ignores its argument.
 */
package app.bridge3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Adapts a two-argument callback to MainModule.provideMainViewModel with unchecked casts.
 */
public final class ChannelLinker implements Function2 {
    public ChannelLinker() {
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return MainModule.provideMainViewModel((Scope) scope, (ParametersHolder) parameters);
    }

    public ChannelLinker(int i) {
    }
}

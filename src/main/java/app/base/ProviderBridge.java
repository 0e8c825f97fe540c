/*
 * Adapts NetConfig.findUserInfoProvider to a no-argument Kotlin function and returns its result
 * unchanged.
 */
package app.base;

import kotlin.jvm.functions.Function0;

public final class ProviderBridge
implements Function0 {
    @Override public final Object invoke() {
        return NetConfig.findUserInfoProvider();
    }
}

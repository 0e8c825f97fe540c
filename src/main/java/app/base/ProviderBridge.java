package app.base;

import app.callback3.Function0;

/**
 * The provider lookup runs on each invoke call, not at construction.
 */
public final class ProviderBridge
implements Function0 {
    @Override public final Object invoke() {
        return NetConfig.findUserInfoProvider();
    }
}

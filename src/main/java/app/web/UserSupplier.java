/*
 * Zero-argument Kotlin function whose invoke returns the result of
 * BaseJsInteraction.getHomeModuleProvider, looked up again on every call.
 */
package app.web;

import kotlin.jvm.functions.Function0;

public final class UserSupplier implements Function0 {
    public UserSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseJsInteraction.getHomeModuleProvider();
    }

    public UserSupplier(int i) {}
}

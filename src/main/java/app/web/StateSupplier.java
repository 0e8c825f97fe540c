/*
 * Zero-argument Kotlin function whose invoke returns the result of
 * BaseJsInteraction.getAppUpdateProvider, looked up again on every call.
 */
package app.web;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public StateSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseJsInteraction.getAppUpdateProvider();
    }

    public StateSupplier(int i) {}
}

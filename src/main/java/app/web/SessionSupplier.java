/*
 * Zero-argument Kotlin function whose invoke returns the result of
 * BaseJsInteraction.getUserInfoProvider, looked up again on every call.
 */
package app.web;

import kotlin.jvm.functions.Function0;

public final class SessionSupplier implements Function0 {
    public SessionSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseJsInteraction.getUserInfoProvider();
    }

    public SessionSupplier(int i) {}
}

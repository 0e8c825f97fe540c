/*
 * Zero-argument Kotlin function whose invoke returns the result of
 * BaseJsInteraction.getPayProvider, looked up again on every call.
 */
package app.web;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
    public ConfigSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseJsInteraction.getPayProvider();
    }

    public ConfigSupplier(int i) {}
}

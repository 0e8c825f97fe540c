/*
 * Zero-argument Kotlin function whose invoke returns the result of
 * BaseJsInteraction.getAudioProvider, looked up again on every call.
 */
package app.web;

import kotlin.jvm.functions.Function0;

public final class TokenSupplier implements Function0 {
    public TokenSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BaseJsInteraction.getAudioProvider();
    }

    public TokenSupplier(int i) {}
}

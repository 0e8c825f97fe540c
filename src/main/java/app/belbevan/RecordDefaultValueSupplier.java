/*
 * Kotlin no-argument function that only returns Unit.INSTANCE, the single Unit value, on every
 * call.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RecordDefaultValueSupplier implements Function0 {
    public RecordDefaultValueSupplier() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public RecordDefaultValueSupplier(int i) {}
}

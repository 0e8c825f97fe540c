/*
 * Kotlin no-argument factory that builds a new TimerVMImpl on every invoke, so no two calls share
 * one.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

public final class TimerVmSupplier implements Function0 {
    public TimerVmSupplier() {}

    @Override
    public final Object invoke() {
        return new TimerVMImpl();
    }

    public TimerVmSupplier(int i) {}
}

/*
 * Builds a new TimerVMImpl on each invoke, with the same body as TimerVmSupplier, so calls never
 * share one.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

public final class TimerVmSupplierAlt implements Function0 {
    public TimerVmSupplierAlt() {}

    @Override
    public final Object invoke() {
        return new TimerVMImpl();
    }

    public TimerVmSupplierAlt(int i) {}
}

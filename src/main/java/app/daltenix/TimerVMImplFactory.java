/*
 * A Function0 whose invoke returns a new TimerVMImpl on every call; the int constructor ignores
 * its argument.
 */
package app.daltenix;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

import kotlin.jvm.functions.Function0;

public final class TimerVMImplFactory implements Function0 {
    public TimerVMImplFactory() {}

    @Override
    public final Object invoke() {
        return new TimerVMImpl();
    }

    public TimerVMImplFactory(int i) {}
}

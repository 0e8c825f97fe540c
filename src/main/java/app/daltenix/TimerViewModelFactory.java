/*
 * A Function0 that builds a new TimerVMImpl on each invoke, nothing cached; the int constructor
 * ignores its argument.
 */
package app.daltenix;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

import kotlin.jvm.functions.Function0;

public final class TimerViewModelFactory implements Function0 {
    public TimerViewModelFactory() {}

    @Override
    public final Object invoke() {
        return new TimerVMImpl();
    }

    public TimerViewModelFactory(int i) {}
}

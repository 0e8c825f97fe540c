package app.daltenix;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

import app.callback3.a_2;

/**
 * Builds a new TimerVMImpl on every invoke; no instance is kept or reused.
 */
public final class TimerViewModelFactory implements a_2 {
    public TimerViewModelFactory() {}

    @Override
    public final Object invoke() {
        return new TimerVMImpl();
    }

    public TimerViewModelFactory(int i) {}
}

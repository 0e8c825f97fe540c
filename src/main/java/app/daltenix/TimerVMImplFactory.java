package app.daltenix;

import com.ks.belvabex.base.utils.timer.TimerVMImpl;

import app.callback3.a_2;

public final class TimerVMImplFactory implements a_2 {
    public TimerVMImplFactory() {}

    @Override
    public final Object invoke() {
        // Same result as TimerViewModelFactory: a new TimerVMImpl on every call.
        return new TimerVMImpl();
    }

    public TimerVMImplFactory(int i) {}
}

package app.belbevan;

import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, and nothing is cached here.
 */
public final class StopFlowSupplier implements Function0 {
    public StopFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(false));
    }

    // The argument is ignored.
    public StopFlowSupplier(int i) {}
}

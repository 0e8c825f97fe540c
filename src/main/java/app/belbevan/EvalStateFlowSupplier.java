package app.belbevan;

import com.ks.belvabex.course.ui.view.belbevan.RecordPhase;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, so nothing is cached between calls.
 */
public final class EvalStateFlowSupplier implements Function0 {
    public EvalStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(RecordPhase.Stopped.INSTANCE));
    }

    // The argument is ignored.
    public EvalStateFlowSupplier(int i) {}
}

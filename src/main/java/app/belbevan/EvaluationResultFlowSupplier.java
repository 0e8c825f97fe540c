package app.belbevan;

import com.ks.belvabex.course.ui.view.belbevan.FinishState;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, and no result is cached here.
 */
public final class EvaluationResultFlowSupplier implements Function0 {
    public EvaluationResultFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(FinishState.Idle.INSTANCE));
    }

    // The argument is ignored.
    public EvaluationResultFlowSupplier(int i) {}
}

package app.belbevan;

import com.ks.frame.evaluate.EvaluationData;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, and no result is cached here.
 */
public final class EvaluationDataFlowSupplier implements Function0 {
    public EvaluationDataFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(new EvaluationData()));
    }

    // The argument is ignored.
    public EvaluationDataFlowSupplier(int i) {}
}

package app.belbevan;

import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, and nothing is cached here.
 */
public final class RecordStateFlowSupplier implements Function0 {
    public RecordStateFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(ScoreDisplayState.Hidden.INSTANCE));
    }

    // The argument is ignored.
    public RecordStateFlowSupplier(int i) {}
}

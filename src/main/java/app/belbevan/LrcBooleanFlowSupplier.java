package app.belbevan;

import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


public final class LrcBooleanFlowSupplier implements Function0 {
    public LrcBooleanFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(false));
    }

    // The argument is ignored.
    public LrcBooleanFlowSupplier(int i) {}
}

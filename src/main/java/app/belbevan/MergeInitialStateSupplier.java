package app.belbevan;

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVM;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


public final class MergeInitialStateSupplier implements Function0 {
    public MergeInitialStateSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(BelbeVanMergeVM.MergeState.MergeIdle.INSTANCE));
    }

    // The argument is ignored.
    public MergeInitialStateSupplier(int i) {}
}

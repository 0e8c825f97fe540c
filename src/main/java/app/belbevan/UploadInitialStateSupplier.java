package app.belbevan;

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVM;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Every invoke builds a new flow.
 */
public final class UploadInitialStateSupplier implements Function0 {
    public UploadInitialStateSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(BelbeVanUploadVM.UploadState.UploadIdle.INSTANCE));
    }

    // The argument is ignored.
    public UploadInitialStateSupplier(int i) {}
}

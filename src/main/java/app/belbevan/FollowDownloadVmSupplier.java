package app.belbevan;

import com.ks.belvabex.course.viewmodel.belbevan.LrcDownloadHandler;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow, and nothing is cached here.
 */
public final class FollowDownloadVmSupplier implements Function0 {
    public FollowDownloadVmSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(LrcDownloadHandler.DownloadState.Success.INSTANCE));
    }

    // The argument is ignored.
    public FollowDownloadVmSupplier(int i) {}
}

package app.belbevan;

import android.text.SpannableString;
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM;
import kotlinx.coroutines.flow.StateFlowKt;
import com.ks.belvabex.base.ktx.FlowEvent;
import kotlin.jvm.functions.Function0;


/**
 * Keeps no state. Every invoke builds a new flow instead of reusing an earlier
 * result.
 */
public final class EmptyLrcUiFlowSupplier implements Function0 {
    public EmptyLrcUiFlowSupplier() {}

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(new FlowEvent<>(new CourseBelbeVanLrcParserVM.LrcUiModel(-1, new SpannableString(""), -1, -1)));
    }

    // The argument is ignored.
    public EmptyLrcUiFlowSupplier(int i) {}
}

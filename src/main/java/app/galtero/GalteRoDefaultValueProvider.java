/*
 * Kotlin Function0 adapter whose invoke returns ExpandBaseFragment.defaultValue(), so that static
 * call can be passed wherever a no-argument lambda is expected.
 */
package app.galtero;

import kotlin.jvm.functions.Function0;
import com.ks.belvabex.course.ui.fragment.expand.ExpandBaseFragment;

public final class GalteRoDefaultValueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ExpandBaseFragment.defaultValue();
    }
}

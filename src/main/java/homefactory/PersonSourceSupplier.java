/*
 * A no-argument Kotlin function that returns HomePersonViewModelImpl.routeCouponProvider() on each
 * call.
 */
package homefactory;

import kotlin.jvm.functions.Function0;
import com.ks.belvabex.home.viewModel.HomePersonViewModelImpl;

public final /* synthetic */ class PersonSourceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return HomePersonViewModelImpl.routeCouponProvider();
    }
}

/*
 * A no-argument Kotlin function that returns
 * HomeNewDiscoverViewModelImpl.getRouterUserInfoProvider() on each call.
 */
package homefactory;

import kotlin.jvm.functions.Function0;
import com.ks.belvabex.home.viewModel.HomeNewDiscoverViewModelImpl;

public final /* synthetic */ class DiscoverSourceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return HomeNewDiscoverViewModelImpl.getRouterUserInfoProvider();
    }
}

/*
 * A no-argument Kotlin function that returns HomeUserCourseViewModelImpl.getPeltaTiaProvider() on
 * each call.
 */
package homefactory;

import kotlin.jvm.functions.Function0;
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl;

public final /* synthetic */ class UserCourseSourceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return HomeUserCourseViewModelImpl.getPeltaTiaProvider();
    }
}

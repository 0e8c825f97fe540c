/*
 * Function0 that defers HomeUserCourseFragment.getPeltaTiaProvider, calling it on every invoke and
 * returning its result unchanged.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeUserCourseFragment;

import kotlin.jvm.functions.Function0;

public final class HomeUserCourseFactory implements Function0 {

    @Override
    public final Object invoke() {
        return HomeUserCourseFragment.getPeltaTiaProvider();
    }
}

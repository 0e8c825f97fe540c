/*
 * Adapts CourseExpandListFragment.forwardCollectInfo to a one-argument Kotlin function; the
 * argument is cast to ExpandCollectInfo, so any other type throws ClassCastException.
 */
package course.expand.factory;

import kotlin.jvm.functions.Function1;

import com.ks.belvabex.base.bean.expand.ExpandCollectInfo;
import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandListFragment;

public final class CourseExpandCollectFactory implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CourseExpandListFragment.forwardCollectInfo((ExpandCollectInfo) obj);
    }
}

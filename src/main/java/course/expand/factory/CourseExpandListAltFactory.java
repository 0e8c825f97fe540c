/*
 * Wraps CourseExpandListFragment.newSkeletonLoader() as a no-argument Kotlin function, calling it
 * afresh on every invoke.
 */
package course.expand.factory;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandListFragment;

public final class CourseExpandListAltFactory implements Function0 {
    @Override
    public final Object invoke() {
        return CourseExpandListFragment.newSkeletonLoader();
    }
}

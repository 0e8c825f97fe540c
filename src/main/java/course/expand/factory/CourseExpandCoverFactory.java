/*
 * Wraps CourseExpandCoverFragment.createLabAdapter() as a no-argument Kotlin function, calling it
 * afresh on every invoke.
 */
package course.expand.factory;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.ui.fragment.expand.video.CourseExpandCoverFragment;

public final class CourseExpandCoverFactory implements Function0 {
    @Override
    public final Object invoke() {
        return CourseExpandCoverFragment.createLabAdapter();
    }
}

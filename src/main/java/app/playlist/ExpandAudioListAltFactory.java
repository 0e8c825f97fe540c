/*
 * A no-argument function object that returns the result of
 * CourseExpandAudioListFragment.newLoadStateHelper(), letting the caller decide when the helper
 * gets created.
 */
package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import kotlin.jvm.functions.Function0;

public final class ExpandAudioListAltFactory implements Function0 {
    public ExpandAudioListAltFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CourseExpandAudioListFragment.newLoadStateHelper();
    }

    public ExpandAudioListAltFactory(int i) {
    }
}

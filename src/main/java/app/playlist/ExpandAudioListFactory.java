/*
 * A no-argument function object that returns the result of
 * CourseExpandAudioListFragment.newAudioAdapter(), for callers that create the adapter when they
 * first need it.
 */
package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import kotlin.jvm.functions.Function0;

public final class ExpandAudioListFactory implements Function0 {
    public ExpandAudioListFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CourseExpandAudioListFragment.newAudioAdapter();
    }

    public ExpandAudioListFactory(int i) {
    }
}

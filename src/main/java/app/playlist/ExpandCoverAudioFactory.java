/*
 * A no-argument function object that returns
 * CourseExpandCoverAudioFragment.createLabAdapterInstance(). Because it stores nothing, every
 * invoke runs the factory again.
 */
package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandCoverAudioFragment;

import kotlin.jvm.functions.Function0;

public final class ExpandCoverAudioFactory implements Function0 {
    public ExpandCoverAudioFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CourseExpandCoverAudioFragment.createLabAdapterInstance();
    }

    public ExpandCoverAudioFactory(int i) {
    }
}

package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandCoverAudioFragment;

import app.callback3.a_2;

/**
 * Returns CourseExpandCoverAudioFragment.createLabAdapterInstance() each time it is invoked.
 */
public final class ExpandCoverAudioFactory implements a_2 {
    public ExpandCoverAudioFactory() {
    }

    @Override // wu.a_2
    public final Object invoke() {
        return CourseExpandCoverAudioFragment.createLabAdapterInstance();
    }

    public ExpandCoverAudioFactory(int i) {
    }
}

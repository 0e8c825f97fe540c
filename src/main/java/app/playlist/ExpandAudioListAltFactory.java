package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import app.callback3.a_2;

/**
 * Returns a new load-state helper from CourseExpandAudioListFragment on each invoke.
 */
public final class ExpandAudioListAltFactory implements a_2 {
    public ExpandAudioListAltFactory() {
    }

    @Override // wu.a_2
    public final Object invoke() {
        return CourseExpandAudioListFragment.newLoadStateHelper();
    }

    public ExpandAudioListAltFactory(int i) {
    }
}

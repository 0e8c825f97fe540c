package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import app.callback3.a_2;

/**
 * Returns a new audio adapter from CourseExpandAudioListFragment on each invoke.
 */
public final class ExpandAudioListFactory implements a_2 {
    public ExpandAudioListFactory() {
    }

    @Override // wu.a_2
    public final Object invoke() {
        return CourseExpandAudioListFragment.newAudioAdapter();
    }

    public ExpandAudioListFactory(int i) {
    }
}

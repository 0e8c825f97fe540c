package app.playlist;

import com.ks.belvabex.base.bean.expand.ExpandCollectInfo;
import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import app.callback3.l_2;

/**
 * Hands an ExpandCollectInfo to CourseExpandAudioListFragment.sendInfo and returns its result.
 */
public final class ExpandCollectInfoMapper implements l_2 {
    public ExpandCollectInfoMapper() {
    }

    @Override // wu.l_2
    public final Object invoke(Object info) {
        // Any other argument type throws ClassCastException.
        return CourseExpandAudioListFragment.sendInfo((ExpandCollectInfo) info);
    }

    public ExpandCollectInfoMapper(int i) {
    }
}

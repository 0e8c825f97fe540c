/*
 * A one-argument function that casts its input to ExpandCollectInfo and passes it to
 * CourseExpandAudioListFragment.sendInfo, returning that method's result.
 */
package app.playlist;

import com.ks.belvabex.base.bean.expand.ExpandCollectInfo;
import com.ks.belvabex.course.ui.fragment.expand.audio.CourseExpandAudioListFragment;

import kotlin.jvm.functions.Function1;

public final class ExpandCollectInfoMapper implements Function1 {
    public ExpandCollectInfoMapper() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object info) {
        return CourseExpandAudioListFragment.sendInfo((ExpandCollectInfo) info);
    }

    public ExpandCollectInfoMapper(int i) {
    }
}

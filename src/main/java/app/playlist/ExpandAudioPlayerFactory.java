/*
 * A no-argument function object that returns AudioPlayerFragment1.getSharedPlayer(). Whether the
 * caller receives a shared instance depends only on that static method.
 */
package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.AudioPlayerFragment1;

import kotlin.jvm.functions.Function0;

public final class ExpandAudioPlayerFactory implements Function0 {
    public ExpandAudioPlayerFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AudioPlayerFragment1.getSharedPlayer();
    }

    public ExpandAudioPlayerFactory(int i) {
    }
}

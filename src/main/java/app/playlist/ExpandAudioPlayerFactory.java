package app.playlist;

import com.ks.belvabex.course.ui.fragment.expand.audio.AudioPlayerFragment1;

import app.callback3.a_2;

/**
 * Returns AudioPlayerFragment1.getSharedPlayer() each time it is invoked.
 */
public final class ExpandAudioPlayerFactory implements a_2 {
    public ExpandAudioPlayerFactory() {
    }

    @Override // wu.a_2
    public final Object invoke() {
        return AudioPlayerFragment1.getSharedPlayer();
    }

    public ExpandAudioPlayerFactory(int i) {
    }
}

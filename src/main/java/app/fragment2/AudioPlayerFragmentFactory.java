package app.fragment2;

import app.callback3.a_2;

import com.ks.belvabex.audio.ui.AudioPlayerFragment;

/**
 * Supplies the result of AudioPlayerFragment.createNetworkCheckVm on each invoke.
 */
public final class AudioPlayerFragmentFactory implements a_2 {
    public AudioPlayerFragmentFactory() {
    }

    @Override // wu.a_2
    public final Object invoke() {
        return AudioPlayerFragment.createNetworkCheckVm();
    }

    public AudioPlayerFragmentFactory(int i) {
    }
}

/*
 * A no-argument function object that returns whatever AudioPlayerFragment.createNetworkCheckVm()
 * produces, so callers can request that object only when needed.
 */
package app.fragment2;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.audio.ui.AudioPlayerFragment;

public final class AudioPlayerFragmentFactory implements Function0 {
    public AudioPlayerFragmentFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AudioPlayerFragment.createNetworkCheckVm();
    }

    public AudioPlayerFragmentFactory(int i) {
    }
}

/*
 * A completion callback for an IKsPlayer that hands the finished player to
 * ADPlayer.markNotPlaying. Its int constructor ignores its argument.
 */
package com.ks.component.audioplayer.adplayer;

import com.ks.component.audioplayer.core.IKsPlayer;

public final class ADPlayerCompletionListener
        implements IKsPlayer.OnCompletionListener {
    public ADPlayerCompletionListener() {
    }

    @Override
    public final void onCompletion(IKsPlayer mediaPlayer) {
        ADPlayer.markNotPlaying(mediaPlayer);
    }

    public ADPlayerCompletionListener(int i) {
    }
}

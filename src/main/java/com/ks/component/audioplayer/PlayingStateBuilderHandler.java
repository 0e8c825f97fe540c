package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import callback.SingleArgCallback;

public final class PlayingStateBuilderHandler implements SingleArgCallback {
	public PlayingStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		// A non-Builder argument throws ClassCastException here; null passes straight through.
		return KsMusicPlayer.configurePlayingState((PlaybackStateCompat.Builder) b);
	}

	public PlayingStateBuilderHandler(int i) {
	}
}

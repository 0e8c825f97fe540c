package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import callback.SingleArgCallback;

public final class PausedStateBuilderHandler implements SingleArgCallback {
	public PausedStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		// A non-Builder argument throws ClassCastException here; null passes straight through.
		return KsMusicPlayer.configurePausedState((PlaybackStateCompat.Builder) b);
	}

	public PausedStateBuilderHandler(int i) {
	}
}

package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import callback.SingleArgCallback;

public final class StoppedStateBuilderHandler implements SingleArgCallback {
	public StoppedStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		// A non-Builder argument throws ClassCastException here; null passes straight through.
		return KsMusicPlayer.configureStoppedState((PlaybackStateCompat.Builder) b);
	}

	public StoppedStateBuilderHandler(int i) {
	}
}

package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import callback.SingleArgCallback;

public final class BufferingStateBuilderHandler implements SingleArgCallback {
	public BufferingStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		// A non-Builder argument throws ClassCastException here; null passes straight through.
		return KsMusicPlayer.configureBufferingState((PlaybackStateCompat.Builder) b);
	}

	public BufferingStateBuilderHandler(int i) {
	}
}

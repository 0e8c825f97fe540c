package com.ks.component.audioplayer;

import callback.SingleArgCallback;
import app.event.PlayEvent;

public final class MediaDataSourceHandler implements SingleArgCallback {
	public MediaDataSourceHandler() {
	}

	@Override
	public final Object invoke(Object playEvent) {
		// Anything but a PlayEvent or null throws ClassCastException.
		return KsMusicPlayer.handlePlayEvent((PlayEvent) playEvent);
	}

	public MediaDataSourceHandler(int i) {
	}
}

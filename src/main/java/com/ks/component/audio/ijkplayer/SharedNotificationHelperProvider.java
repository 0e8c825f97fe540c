package com.ks.component.audio.ijkplayer;

import callback.NoArgCallback;

public final class SharedNotificationHelperProvider implements NoArgCallback {
	public SharedNotificationHelperProvider() {
	}

	@Override
	public final Object invoke() {
		// Looks up the shared helper on every call instead of caching it.
		return MusicService.getSharedNotificationHelper();
	}

	/**
	 * The int argument is ignored; this behaves like the no-arg constructor.
	 */
	public SharedNotificationHelperProvider(int i) {
	}
}

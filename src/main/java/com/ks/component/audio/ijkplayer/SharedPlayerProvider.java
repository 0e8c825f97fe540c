package com.ks.component.audio.ijkplayer;

import callback.NoArgCallback;

public final class SharedPlayerProvider implements NoArgCallback {
	public SharedPlayerProvider() {
	}

	@Override
	public final Object invoke() {
		// Looks up the shared player on every call instead of caching it.
		return MusicService.getSharedSimplePlayer();
	}

	/**
	 * The int argument is ignored; this behaves like the no-arg constructor.
	 */
	public SharedPlayerProvider(int i) {
	}
}

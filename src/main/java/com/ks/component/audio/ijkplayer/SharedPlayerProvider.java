/*
 * A Kotlin Function0 adapter whose invoke returns MusicService's shared simple player. Both
 * constructors do nothing.
 */
package com.ks.component.audio.ijkplayer;

import kotlin.jvm.functions.Function0;

public final class SharedPlayerProvider implements Function0 {
	public SharedPlayerProvider() {
	}

	@Override
	public final Object invoke() {
		return MusicService.getSharedSimplePlayer();
	}

	public SharedPlayerProvider(int i) {
	}
}

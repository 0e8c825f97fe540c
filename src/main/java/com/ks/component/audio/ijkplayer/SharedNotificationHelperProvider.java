/*
 * A Kotlin Function0 adapter whose invoke returns MusicService's shared notification helper. Its
 * int constructor ignores its argument.
 */
package com.ks.component.audio.ijkplayer;

import kotlin.jvm.functions.Function0;

public final class SharedNotificationHelperProvider implements Function0 {
	public SharedNotificationHelperProvider() {
	}

	@Override
	public final Object invoke() {
		return MusicService.getSharedNotificationHelper();
	}

	public SharedNotificationHelperProvider(int i) {
	}
}

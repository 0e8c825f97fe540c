/*
 * A Kotlin Function1 adapter that casts its argument to PlayEvent and returns
 * KsMusicPlayer.handlePlayEvent's result. Other types throw ClassCastException.
 */
package com.ks.component.audioplayer;

import kotlin.jvm.functions.Function1;
import app.event.PlayEvent;

public final class MediaDataSourceHandler implements Function1 {
	public MediaDataSourceHandler() {
	}

	@Override
	public final Object invoke(Object playEvent) {
		return KsMusicPlayer.handlePlayEvent((PlayEvent) playEvent);
	}

	public MediaDataSourceHandler(int i) {
	}
}

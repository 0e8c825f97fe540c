/*
 * A Kotlin Function1 adapter that casts its argument to PlaybackStateCompat.Builder and returns
 * KsMusicPlayer.configureStoppedState's result. Any other argument type throws ClassCastException.
 */
package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import kotlin.jvm.functions.Function1;

public final class StoppedStateBuilderHandler implements Function1 {
	public StoppedStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		return KsMusicPlayer.configureStoppedState((PlaybackStateCompat.Builder) b);
	}

	public StoppedStateBuilderHandler(int i) {
	}
}

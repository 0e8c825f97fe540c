/*
 * A Kotlin Function1 adapter that casts its argument to PlaybackStateCompat.Builder and returns
 * KsMusicPlayer.configureBufferingState's result. Any other argument type throws
 * ClassCastException.
 */
package com.ks.component.audioplayer;

import android.support.v4.media.session.PlaybackStateCompat;
import kotlin.jvm.functions.Function1;

public final class BufferingStateBuilderHandler implements Function1 {
	public BufferingStateBuilderHandler() {
	}

	@Override
	public final Object invoke(Object b) {
		return KsMusicPlayer.configureBufferingState((PlaybackStateCompat.Builder) b);
	}

	public BufferingStateBuilderHandler(int i) {
	}
}

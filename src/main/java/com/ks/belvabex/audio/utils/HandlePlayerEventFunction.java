/*
 * Adapts AudioPlayManager.handlePlayerEvent to a Kotlin Function1; the single argument is cast to
 * PlayerEvent, so any other type fails with ClassCastException.
 */
package com.ks.belvabex.audio.utils;

import app.event.PlayerEvent;
import kotlin.jvm.functions.Function1;

public final class HandlePlayerEventFunction implements Function1 {
    public HandlePlayerEventFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AudioPlayManager.handlePlayerEvent((PlayerEvent) obj);
    }

    public HandlePlayerEventFunction(int i) {
    }
}

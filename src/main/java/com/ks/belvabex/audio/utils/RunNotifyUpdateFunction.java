/*
 * Adapts AudioPlayManager.runNotifyUpdate to a Kotlin Function0, returning whatever that call
 * returns on each invoke, with no state of its own.
 */
package com.ks.belvabex.audio.utils;

import kotlin.jvm.functions.Function0;

public final class RunNotifyUpdateFunction implements Function0 {
    public RunNotifyUpdateFunction() {
    }

    @Override
    public final Object invoke() {
        return AudioPlayManager.runNotifyUpdate();
    }

    public RunNotifyUpdateFunction(int i) {
    }
}

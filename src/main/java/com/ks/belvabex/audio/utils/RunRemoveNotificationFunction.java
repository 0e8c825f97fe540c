/*
 * Adapts AudioPlayManager.runRemoveNotification to a Kotlin Function0, returning whatever that
 * call returns on each invoke and holding no state of its own.
 */
package com.ks.belvabex.audio.utils;

import kotlin.jvm.functions.Function0;

public final class RunRemoveNotificationFunction implements Function0 {
    public RunRemoveNotificationFunction() {
    }

    @Override
    public final Object invoke() {
        return AudioPlayManager.runRemoveNotification();
    }

    public RunRemoveNotificationFunction(int i) {
    }
}

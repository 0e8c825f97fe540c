/*
 * Adapts AudioPlayManager.provideUserInfo to a Kotlin Function0, returning its result on each
 * invoke and keeping no state of its own.
 */
package com.ks.belvabex.audio.utils;

import kotlin.jvm.functions.Function0;

public final class ProvideUserInfoFunction implements Function0 {
    public ProvideUserInfoFunction() {
    }

    @Override
    public final Object invoke() {
        return AudioPlayManager.provideUserInfo();
    }

    public ProvideUserInfoFunction(int i) {
    }
}

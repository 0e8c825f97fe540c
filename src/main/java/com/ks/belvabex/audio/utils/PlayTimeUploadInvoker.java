/*
 * Adapts AudioPlayTimeUploadUtil.onUploadResult to a Kotlin Function1, casting the argument to
 * Boolean and returning the handler's result.
 */
package com.ks.belvabex.audio.utils;

import kotlin.jvm.functions.Function1;

public final class PlayTimeUploadInvoker implements Function1 {
    public PlayTimeUploadInvoker() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AudioPlayTimeUploadUtil.onUploadResult((Boolean) obj);
    }

    public PlayTimeUploadInvoker(int i) {
    }
}

package com.ks.belvabex

import android.content.res.AssetFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The gif decoder is a native library, which the JVM host lacks: a decoded gif is one 1x1 frame (robolectric.properties names this shadow). */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
class GifDecoder {
    @Implementation fun __constructor__(afd: AssetFileDescriptor) {}
    @Implementation fun getWidth() = 1
    @Implementation fun getHeight() = 1
    companion object { @JvmStatic @Implementation fun __staticInitializer__() {} }
}

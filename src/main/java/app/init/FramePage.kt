package app.init

import android.content.Context
import app.common.ContextProvider

/** A page module set up by FrameInitializer, under its key. */
interface FramePage {
    fun key(): Int

    fun init(context: Context, delegate: ContextProvider, debug: Boolean, baseUrl: String?, baseDomain: String?)
}

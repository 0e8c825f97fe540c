package app.util7

import android.content.Context

/**
 * The context the frame is started with (FrameInitializer sets it); app utilities read it.
 */
object AppContextSource {
    @JvmStatic
    var context: Context? = null
}

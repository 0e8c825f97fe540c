package app.share

import android.util.Log

/**
 * Debug log of the share steps, under the share tag.
 */
object ShareLogger {
    fun log(msg: String) {
        Log.d(ShareTags.getTag(), msg)
    }
}

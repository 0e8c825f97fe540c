package app.ui

import audio.player.AudioPlayerListenerAdapter

/**
 * A course audio's playback told in three steps, as its callers read them: [onPlayBegin] when the audio
 * has begun (the open-voice and poem view models show their playing state there), [onPlayEnd] when it
 * has played to its end (they step on from there), [onFail] when it failed (with the error text
 * through [onPlayError]). The int the callers may pass is not used.
 */
abstract class AbstractCourseListener @JvmOverloads constructor(flag: Int = 0) : AudioPlayerListenerAdapter() {
    open fun onPlayEnd() {}
    open fun onPlayBegin() {}
    open fun onFail() {}
    open fun onPlayError(attach: String?, errorMsg: String?) {}

    override fun onPlayStart(sourceId: String?, position: Long) = onPlayBegin()

    override fun onCompletion(sourceId: String?, url: String?) = onPlayEnd()

    override fun onError(sourceId: String?, url: String?, error: Throwable?) {
        onFail()
        onPlayError(sourceId, error?.message)
    }
}

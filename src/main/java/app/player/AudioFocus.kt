/*
 * Keeps process-wide audio focus state in a singleton: requestAudioFocus asks the AudioManager for
 * music-stream focus only when it is not already held, creating or updating one shared
 * AudioFocusHandler, and abandonAudioFocus2 gives focus back and drops the handler. focusState
 * changes only on a granted result, so a refused request or abandon leaves the previous state in
 * place.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import app.util7.AppContextHolder
import tv.danmaku.ijk.media.player.IMediaPlayer

object AudioFocus {
    const val FOCUS_NONE = 0
    const val FOCUS_GAINED = 2
    var focusListener: AudioFocusHandler? = null
    var focusState = FOCUS_NONE
    val controller = FocusController()

    class FocusController{
        fun abandonAudioFocus2() {
            // A refused abandon keeps FOCUS_GAINED and the handler, so a later call retries.
            if (focusState == FOCUS_GAINED) {
                val context = AppContextHolder.instance.application
                val mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (mAudioManager.abandonAudioFocus(focusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    focusState = FOCUS_NONE
                    focusListener?.context = null
                    focusListener = null
                }
            }
        }

        fun requestAudioFocus(player: IMediaPlayer?, pauseOnFocusLoss: Boolean, permanent: Boolean?, hint: Int? , listener: PlayerEventListener?) {
            if (focusState != FOCUS_GAINED) {
                val context = AppContextHolder.instance
                val mAudioManager = context.application?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // An existing handler keeps its original player and listener; only its pause flag
                // is updated.
                if (focusListener == null) {
                    focusListener = AudioFocusHandler(context.application, player, pauseOnFocusLoss , listener)
                } else {
                    focusListener?.setPauseOnFocusLoss(pauseOnFocusLoss)
                }
                val focus = if(permanent == true) AudioManager.AUDIOFOCUS_GAIN else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                // A positive hint overrides the gain type; for example a null or zero hint with
                // permanent false requests AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
                val mHint = if(hint != null && hint > 0) hint else focus
                if (mAudioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, mHint) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    focusState = FOCUS_GAINED
                }
            }
        }

    }
}

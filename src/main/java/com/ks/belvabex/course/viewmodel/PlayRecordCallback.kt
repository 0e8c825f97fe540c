/*
 * Maps audio player events for the user's own recording to two callbacks. onStart fires when
 * playback begins, while an error, a switch to another source, or completion all call onFinished,
 * so each ending resets state the same way.
 */
package com.ks.belvabex.course.viewmodel

import app.util.Logger
import audio.player.AudioPlayerListenerAdapter

class PlayRecordCallback(val onFinished:()->Unit,val onStart:()->Unit) : AudioPlayerListenerAdapter(0) {
    override fun onError(sourceId: String, sourceUrl: String, error: Throwable) {
        Logger.error("播放我的录音文件出错")
        onFinished()
    }

    override fun onPlayStart(sourceId: String, utteranceId: Long) {
        onStart()
    }

    override fun onSourceSwitch(
        oldSourceId: String,
        oldSourceUrl: String,
        newSourceId: String
    ) {
        onFinished()
    }

    override fun onCompletion(sourceId: String, sourceUrl: String) {
        onFinished()
    }
}

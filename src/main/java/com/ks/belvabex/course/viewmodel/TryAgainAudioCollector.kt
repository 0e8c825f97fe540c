/*
 * Plays one fixed asset sound for each emitted value, ignoring the value, after cancelling the
 * view model's current job.
 */
package com.ks.belvabex.course.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.util5.ShortVoiceUtil

class TryAgainAudioCollector(val impl:CourseMiddleVoiceQuestionViewModelImpl,val assetPath:String): FlowCollector<Int>{

    suspend fun playAudio(index:Int) {
        impl.cancelJob()
        try {
            ShortVoiceUtil.playAsset(assetPath)
        } catch (e: Exception) {
            // A playback failure is only printed, so collection continues.
            e.printStackTrace()
        }
    }

    override suspend fun emit(value: Int) {
        playAudio(value)
    }
}

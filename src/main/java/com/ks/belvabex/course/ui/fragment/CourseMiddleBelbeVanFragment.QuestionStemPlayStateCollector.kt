/*
 * Reacts to playback markers. Completed stops the view model's audio, clears the pending
 * question-stem flag and then plays the current item. Playing sets isPlayingVideo, and any other
 * marker or null clears it.
 */
package com.ks.belvabex.course.ui.fragment

import app.model.Marker

class QuestionStemPlayStateCollector(private val fragment: CourseMiddleBelbeVanFragment) {
    fun onMarker(state: Marker?) {
        when (state) {
            is Marker.Completed -> {
                fragment.viewModel?.stopAudio()
                fragment.isQuestionStemPending = false
                fragment.playCurrentItem()
            }
            is Marker.Playing -> fragment.isPlayingVideo = true
            else -> fragment.isPlayingVideo = false
        }
    }
}

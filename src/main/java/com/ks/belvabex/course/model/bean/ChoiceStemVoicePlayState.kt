/*
 * Two-state closed set for stem voice playback: playing or complete.
 */
package com.ks.belvabex.course.model.bean

sealed class ChoiceStemVoicePlayState {
    object Playing :
        ChoiceStemVoicePlayState()

    object Complete :
        ChoiceStemVoicePlayState()
}

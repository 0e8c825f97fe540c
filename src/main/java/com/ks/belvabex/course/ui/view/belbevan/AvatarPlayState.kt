/*
 * Avatar play states that the bottom view forwards to the avatar view and uses to switch the voice
 * icon.
 */
package com.ks.belvabex.course.ui.view.belbevan

sealed class AvatarPlayState {
    object Silent : AvatarPlayState()
    object Playing : AvatarPlayState()
    object Paused : AvatarPlayState()
    data class Progress(val progress: Int, val secProgress: Int, val currentPosition: Int, val duration: Int) : AvatarPlayState()
    object Completed : AvatarPlayState()
    object Recording : AvatarPlayState()
}

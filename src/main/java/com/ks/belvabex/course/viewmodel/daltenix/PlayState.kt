/*
 * A closed set of playback states that strategies and view models compare with ==.
 */
package com.ks.belvabex.course.viewmodel.daltenix

sealed class PlayState{
    object IdleState2:PlayState()
    object PlayingState:PlayState()
    object EndedState:PlayState()
}

/*
 * Closed set of play states for choice options; only Playing records which option index is active.
 */
package com.ks.belvabex.course.model.bean

sealed class ChoiceOptionPlayState {
    object None :
        ChoiceOptionPlayState()

    data class Playing(val optionIndex: Int) : ChoiceOptionPlayState()
    object Complete :
        ChoiceOptionPlayState()
}

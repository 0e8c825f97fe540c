/*
 * Score display states that setScoreDisplayState passes unchanged to the record button.
 */
package com.ks.belvabex.course.ui.view.belbevan

sealed class ScoreDisplayState{
    object Hidden : ScoreDisplayState()
    object Showing : ScoreDisplayState()
    object Expanded : ScoreDisplayState()
    object Collapsed : ScoreDisplayState()
}

/*
 * Lists every play state for a question stem as a closed set, so a when expression over them needs
 * no else branch.
 */
package com.ks.belvabex.course.ui.fragment

/**
 * 题干播放状态
 */
sealed class QuestionStemPlayState {
    object NoData : QuestionStemPlayState()
    object ReadyToPlay : QuestionStemPlayState()
    object Playing : QuestionStemPlayState()
    /**
     * The only state that carries data, so it is matched with is, unlike the other states, which
     * are single objects.
     */
    data class PauseTime(val time: Long) : QuestionStemPlayState()
    object PauseFinish : QuestionStemPlayState()
    object Loading : QuestionStemPlayState()
    object LoadFinish : QuestionStemPlayState()
    object Stop : QuestionStemPlayState()
    object Ready : QuestionStemPlayState()
    object Fail : QuestionStemPlayState()
}

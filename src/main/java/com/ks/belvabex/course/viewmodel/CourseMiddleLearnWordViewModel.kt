/*
 * Declares what a word-learning view model built on BaseViewModel must provide. That covers
 * binding a QuestionInfo and playing stem, inspire and finish audio. It also covers checking a
 * clicked position and pushing tile text, picture URLs, position and loading state to the view.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.QuestionInfo

abstract class CourseMiddleLearnWordViewModel : BaseViewModel() {
    abstract fun stopAudio()
    abstract fun finishLearning()
    abstract fun bindQuestion(questionInfo: QuestionInfo)
    abstract fun showTip()
    abstract fun checkPositionClicked(position: Int): Boolean
    abstract fun restart()
    abstract fun setPosition(position: Int)
    abstract fun showLoading()
    abstract fun playFinishSound()
    abstract fun setCartoonUrl(picUrl: String?)
    abstract fun playInspireAudio()
    abstract fun playStemAudio()
    abstract fun setPicUrl(picUrl: String?)
    abstract fun setTileInfo(tileInfo: String?)
    abstract fun hideLoading()
}

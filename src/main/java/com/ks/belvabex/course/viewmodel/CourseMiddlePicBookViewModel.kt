/*
 * Declares what a picture-book inside page view model must offer: touch icon states built for each
 * PicBooksInside, previous, current and next voice playback, enabling and disabling touch, a guide
 * overlay, and an auto-advance switch. Play state goes out through the callback given to
 * observePlayingState and comes in through setPlayState. setUpToTracker registers the callback
 * that receives event names.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.InteractType
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import com.ks.belvabex.course.ui.view.TouchIconState
import com.ks.belvabex.course.viewmodel.daltenix.PlayState

abstract class CourseMiddlePicBookViewModel : BaseViewModel() {
    abstract fun stopPlayback()
    abstract fun setTouchState(touchIconState: TouchIconState)
    abstract fun prepareInside(picInside: PicBooksInside?)
    abstract fun pauseVoice()
    abstract fun playPreviousVoice()
    abstract fun startVoice()
    abstract fun playNextVoice()
    abstract fun stopVoice()
    abstract fun resetPlayback()
    abstract fun showTouchStates()
    abstract fun enableTouch()
    abstract fun disableTouch()
    /**
     * Callers may omit state, which leaves the choice to the subclass.
     */
    abstract fun toggleAutoGoNext(state: Boolean? = null)
    abstract fun showGuide()
    abstract fun hideGuide()
    abstract fun getInteractType(picBooksInside: PicBooksInside?): InteractType?
    abstract fun getTouchStates(): List<TouchIconState>?
    abstract fun isAutoGoNext(): Boolean
    abstract fun setPlayState(playState: PlayState)
    abstract fun observePlayingState(picInside: PicBooksInside?, playingState: (PlayState) -> Unit)
    abstract fun setDalteNixInfo(picBookInfo: PictureBooksInfo?)
    abstract fun isVoicePlaying(): Boolean
    abstract fun setUpToTracker(upToTracker: (event: String) -> Unit)
    /**
     * isActive defaults to false, and a null result is allowed.
     */
    abstract fun createTouchState(picInside: PicBooksInside, isActive: Boolean = false): TouchIconState?
    abstract fun runAfterPlay(action: () -> Unit)
    abstract fun triggerAutoGoNext()
}

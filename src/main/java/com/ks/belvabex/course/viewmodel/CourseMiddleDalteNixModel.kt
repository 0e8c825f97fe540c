/*
 * Declares what a page view model must offer: binding a PictureBooksInfo, playing, pausing and
 * stopping topic and content audio, recording a per-topic flag, and an auto-advance switch. The
 * topic callback takes the VoiceState nested in CourseMiddleDalteNixModelImpl.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.PictureBooksInfo

abstract class CourseMiddleDalteNixModel : BaseViewModel() {
    abstract fun setDalteNixInfo(picBookInfo: PictureBooksInfo?)
    abstract fun isAutoGoNext(): Boolean
    abstract fun getVoicePath(): String?
    abstract fun getTopicPaths():List<String>
    abstract fun playTopicVoice( playlingState: (state:CourseMiddleDalteNixModelImpl.VoiceState) -> Unit)
    abstract fun playContentVoice( upToTracker: (event: String) -> Unit)
    abstract fun pauseVoice()
    abstract fun setTopicPath(topicPath: String)
    abstract fun isTopicCached(): Boolean
    abstract fun isActive(): Boolean
    abstract fun saveTopicState(clearOrSave:Boolean)
    abstract fun stopAllVoice()
    abstract fun stopPlayback()
    /**
     * A null state lets the implementation decide; CourseMiddleDalteNixModelImpl flips the current
     * value.
     */
    abstract fun setAutoGoNext(state: Boolean? = null)
    abstract fun triggerAutoGoNext()
    abstract fun reset()
}

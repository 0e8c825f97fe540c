/*
 * Binds one QuestionInfo, shows its stem text and image, and plays its stem audio. Each stem
 * source switch starts a timeDown countdown. When the countdown ends, it replays the inspire audio
 * unless the question is finished, first restoring the cartoon and initial position if no position
 * is set. A click on a position in the question's clickList ends learning: audio stops, the
 * position is cleared to -1 and a success sound plays. The sound's callback then posts nextData.
 * The finished and hasPosition flags gate the replay, and reset clears them for a new round.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.MutableLiveData
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.course.model.bean.QuestionInfo
import app.music.MusicPlayerManager
import path.PathUtils
import app.util5.ShortVoiceUtil

/**
 * 找图学词
 */
class CourseMiddleLearnWordViewModelImpl : CourseMiddleLearnWordViewModel() {

    /**
     * The getters return these as MutableLiveData, so callers can write to them as well as observe
     * them.
     */
    private val tileInfoData: MutableLiveData<String> = MutableLiveData()
    private val stemStateData: MutableLiveData<ViewAction> = MutableLiveData()
    private val inspireStateData: MutableLiveData<ViewAction> = MutableLiveData()
    private val picUrlData: MutableLiveData<String> = MutableLiveData()
    private val cartoonUrlData: MutableLiveData<String> = MutableLiveData()
    private val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    private val positionData: MutableLiveData<Int> = MutableLiveData()
    private val finishedData: MutableLiveData<Boolean> = MutableLiveData()
    private val nextData: MutableLiveData<Boolean> = MutableLiveData()
    private var question: QuestionInfo? = null
    /**
     * Set by finishLearning and cleared only by reset; it stops the delayed inspire replay.
     */
    private var finished = false
    /**
     * True whenever the last setPosition value was 0 or more; setPosition(-1) makes it false.
     */
    private var hasPosition = false
    private val retryLimit = 3

    fun getNextData(): MutableLiveData<Boolean> {
        return nextData
    }

    fun getFinishedData(): MutableLiveData<Boolean> {
        return finishedData
    }

    fun getPositionData(): MutableLiveData<Int> {
        return positionData
    }

    fun getCartoonUrlData(): MutableLiveData<String> {
        return cartoonUrlData
    }

    fun getLoadingData(): MutableLiveData<Boolean> {
        return loadingData
    }

    fun getPicUrlData(): MutableLiveData<String> {
        return picUrlData
    }

    fun getInspireStateData(): MutableLiveData<ViewAction> {
        return inspireStateData
    }

    fun getTileInfoData(): MutableLiveData<String> {
        return tileInfoData
    }

    fun getStemStateData(): MutableLiveData<ViewAction> {
        return stemStateData
    }

    override fun stopAudio() {
        // 暂停音频播放
        MusicPlayerManager.pauseStatic()
        // 清除播放列表
        MusicPlayerManager.clearPlaylist()
    }

    /**
     * finished is set before the later steps, so a replay countdown that ends afterwards does
     * nothing. stemStateData is posted, so it reaches observers later on the main thread.
     * finishedData is set at once, so observers can see it before the stem state.
     */
    override fun finishLearning() {
        stopAudio()
        stemStateData.postValue(ViewAction.DefaultAction)
        finished = true
        setPosition(-1)
        playFinishSound()
        finishedData.setValue(true)
    }

    /**
     * The question must be stored before playStemAudio, which reads it. finished and hasPosition
     * are left as they are; reset clears them.
     */
    override fun bindQuestion(questionInfo: QuestionInfo) {
        question = questionInfo
        setTileInfo(questionInfo.questionStem)
        setPicUrl(questionInfo.questionImgUrl)
        playStemAudio()
    }

    override fun showTip() {
        nextData.postValue(true)
    }

    /**
     * Returns false when the question or its clickList is null. Example: with clickList [2,5],
     * position 5 returns true and runs finishLearning. A repeated matching tap runs it again.
     */
    override fun checkPositionClicked(position: Int): Boolean {
        val match = question?.clickList?.contains(position) ?: false
        if (match) {
            finishLearning()
        }
        return match
    }

    /**
     * Stops jobs and audio but leaves finished, hasPosition and the LiveData values unchanged.
     */
    override fun restart() {
        cancelJob()
        stopAudio()
    }

    override fun setPosition(position: Int) {
        positionData.value = position
        hasPosition = position >= 0
    }

    override fun showLoading() {
        loadingData.value = true
    }

    /**
     * nextData is posted only from the asset callback, so the tip appears after the success sound
     * is handled.
     */
    override fun playFinishSound() {
        stopAudio()
        ShortVoiceUtil.playAssetWithCallback(
            "course_find_right.mp3"
        ) {
            showTip()
        }
    }

    override fun setCartoonUrl(picUrl: String?) {
        cartoonUrlData.value = picUrl
    }

    /**
     * Stops audio even when no path resolves, so a missing question or inspire path leaves
     * silence. onPlayStart shows loading, and source switch, completion and error each hide it.
     */
    override fun playInspireAudio() {
        stopAudio()
        val audioPath = question?.run {
            PathUtils.resolvePath(inspireAudioLocalPath, inspireAudioUrl)
        }
        audioPath?.let {
            MusicPlayerManager.playMedia(
                it, "-1", 0,
                object : AudioPlayerListenerAdapter() {
                    override fun onSourceSwitch(sourceId: String?, url: String?, extra: String?) {
                        inspireStateData.postValue(ViewAction.NoOpAction)
                        hideLoading()
                    }

                    override fun onPlayStart(sourceId: String?, initialProgressMs: Long) {
                        inspireStateData.postValue(ViewAction.EmptyAction)
                        showLoading()
                    }

                    override fun onCompletion(sourceId: String?, url: String?) {
                        inspireStateData.postValue(ViewAction.DefaultAction)
                        hideLoading()
                    }

                    override fun onError(sourceId: String?, url: String?, throwable: Throwable?) {
                        inspireStateData.postValue(ViewAction.DefaultAction)
                        hideLoading()
                    }
                })
        }
    }

    /**
     * Each onSourceSwitch schedules another guide retry. Prepare, completion and error map to
     * DefaultAction; play start and resume map to EmptyAction.
     */
    override fun playStemAudio() {
        stopAudio()
        val audioPath = question?.run {
            PathUtils.resolvePath(stemMediaLocalPath, stemMediaUrl)
        }
        audioPath?.let {
            MusicPlayerManager.playMedia(
                it,
                "-1",
                0,
                object : AudioPlayerListenerAdapter() {
                    override fun onSourceSwitch(sourceId: String?, url: String?, extra: String?) {
                        stemStateData.postValue(ViewAction.NoOpAction)
                        scheduleGuideRetry()
                    }

                    override fun onPlayStart(sourceId: String?, initialProgressMs: Long) {
                        stemStateData.postValue(ViewAction.EmptyAction)
                    }

                    override fun onCompletion(sourceId: String?, url: String?) {
                        stemStateData.postValue(ViewAction.DefaultAction)
                    }

                    override fun onError(sourceId: String?, url: String?, throwable: Throwable?) {
                        stemStateData.postValue(ViewAction.DefaultAction)
                    }

                    override fun onPrepare(sourceId: String?, url: String?) {
                        stemStateData.postValue(ViewAction.DefaultAction)
                    }

                    override fun onResume(sourceId: String?, url: String?) {
                        stemStateData.postValue(ViewAction.EmptyAction)
                    }
                })
        }
    }

    override fun setPicUrl(picUrl: String?) {
        picUrlData.value = picUrl
    }

    override fun setTileInfo(tileInfo: String?) {
        tileInfoData.value = tileInfo
    }

    override fun hideLoading() {
        loadingData.value = false
    }

    /**
     * finished and hasPosition are read when the countdown ends, not when it is scheduled.
     */
    fun scheduleGuideRetry() {
        // After the countdown, replay the inspire audio unless the question is already finished
        timeDown(retryLimit) {
            if (!finished) {
                if (!hasPosition) {
                    resetQuestionState()
                }
                playInspireAudio()
            }
        }
    }

    /**
     * Example: initPosition 3 gives setPosition(2), so hasPosition becomes true. initPosition 0
     * gives -1, so it stays false.
     */
    fun resetQuestionState() {
        setCartoonUrl(question?.questionCartoonUrl)
        question?.let {
            setPosition(it.initPosition-1)
        }
    }

    /**
     * Does not touch positionData, the bound question or any audio.
     */
    fun reset() {
        finishedData.setValue(false)
        finished = false
        hasPosition = false
    }
}

/*
 * Runs a picture-click exercise over one QuestionInfo, stepping through its imageList one option
 * at a time. loadQuestion stores the question, shows the first option and publishes the sort
 * values of that option's feedback items. A click whose value matches a feedback's sort marks that
 * feedback clicked, publishes it and plays its audio; when that audio completes or switches
 * source, the countdown restarts. playClickGuide then does one of three things: it replays the
 * guide sound, it moves to the next option and replays the guide later, or it raises
 * showGuideData. loadQuestion or setDalteNixInfo must run before any method that reads the
 * question.
 */
package com.ks.belvabex.course.viewmodel

import android.content.res.AssetFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import audio.player.AudioPlayerListener
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.course.model.bean.ImageClickFeedback
import com.ks.belvabex.course.model.bean.ImageClickOption
import com.ks.belvabex.course.model.bean.QuestionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.music.MusicPlayerManager
import path.PathUtils
import app.util5.ShortVoiceUtil

class CourseMiddleAnswerPictureClickViewModelmpl : CourseMiddleAnswerPictureClickViewModel() {
    /**
     * Holds the clickList object itself rather than a snapshot, so later clear/add calls change
     * the list that observers already received.
     */
    private val clickListData: MutableLiveData<List<Int>> = MutableLiveData()
    private val optionData: MutableLiveData<ImageClickOption> = MutableLiveData()
    /**
     * Stays -1 until feedback audio first completes; resetCountdown then sets it to 1000.
     */
    private val countdownData: MutableLiveData<Long> = MutableLiveData(-1L)
    private val stemLoadingData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val showGuideData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val completedData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Stays -1 until a click matches a feedback; it then holds that feedback's sort value, not its
     * list position.
     */
    private val selectedIndexData: MutableLiveData<Int> = MutableLiveData(-1)
    private val feedbackData: MutableLiveData<ImageClickFeedback> = MutableLiveData(null)
    /**
     * Sort values of the current option's feedback items, in list order; rebuilt by loadQuestion
     * and advanceToNextOption.
     */
    private var clickList: MutableList<Int> = mutableListOf()
    /**
     * Reading it through getDalteNixInfo before loadQuestion or setDalteNixInfo has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDalteNixInfo: QuestionInfo
    private var optionIndex = 0
    private var currentOption: ImageClickOption? = null
    private var currentFeedback: ImageClickFeedback? = null
    /**
     * Pending delayed guide replay; cancelled by any click or by scheduling a new one.
     */
    private var guideJob: Job? = null

    /**
     * Runs whenever feedback audio completes or switches source. It clears the music playlist
     * before restarting the countdown at 1000.
     */
    fun resetCountdown() {
        MusicPlayerManager.clearPlaylist()
        countdownData.value = 1000L
    }

    fun getCompletedData(): LiveData<Boolean> = completedData

    fun getCountdownData(): LiveData<Long> = countdownData

    fun getFeedbackData(): LiveData<ImageClickFeedback> = feedbackData

    fun getStemLoadingData(): LiveData<Boolean> = stemLoadingData

    fun getShowGuideData(): LiveData<Boolean> = showGuideData

    fun getOptionData(): LiveData<ImageClickOption> = optionData

    fun getCurrentFeedback(): ImageClickFeedback? = currentFeedback

    fun getCurrentOption(): ImageClickOption? = currentOption

    fun getOptionIndex(): Int = optionIndex

    /**
     * Feedback sort values are decremented in place on the question's own objects. With sorts
     * 1,2,3 and isStudyAgain false, they become 0,1,2 and clickList is [0,1,2]. Loading the same
     * QuestionInfo again without isStudyAgain shifts them again, to -1,0,1. A null imageList
     * returns before anything is published. An empty list stores the question and resets
     * optionIndex, but publishes nothing.
     */
    fun loadQuestion(
        questionInfo: QuestionInfo,
        isStudyAgain: Boolean = false
    ) {
        mDalteNixInfo = questionInfo
        val info = getDalteNixInfo()
        if (info.imageList == null) return
        optionIndex = 0
        if (info.imageList.size >= optionIndex + 1) {
            currentOption = info.imageList[optionIndex]
            if (!isStudyAgain) {
                currentOption?.let {
                    val feedbackList = currentOption?.feedbackList
                    feedbackList?.let {
                        for (feedback in feedbackList) {
                            feedback.sort--
                        }
                    }
                }
            }
            optionData.value = currentOption
            // Also clears isClicked, so isAllFeedbackClicked starts out false for the first
            // option.
            clickList.clear()
            currentOption?.run {
                feedbackList?.let {
                    for (feedback in feedbackList) {
                        clickList.add(feedback.sort)
                        feedback.isClicked = false
                    }
                }
            }
            clickListData.value = clickList
        }
    }

    fun getClickListData(): LiveData<List<Int>> = clickListData

    fun getSelectedIndexData(): LiveData<Int> = selectedIndexData

    fun getDalteNixInfo(): QuestionInfo = mDalteNixInfo

    fun getClickList(): List<Int> = clickList

    /**
     * Returns true when there is no current option or its feedback list is null or empty, because
     * the loop never finds an unclicked item.
     */
    fun isAllFeedbackClicked(): Boolean {
        var isAllClicked = true
        currentOption?.feedbackList?.let {
            for (feedback in it) {
                if (!feedback.isClicked) {
                    isAllClicked = false
                    break
                }
            }
        }

        return isAllClicked;
    }

    /**
     * Only the first option's sort values are decremented, in loadQuestion; later options publish
     * their sorts unchanged. Example: with 3 images and optionIndex 1, 3 > 2, so it moves to index
     * 2. At index 2, 3 > 3 is false, so it returns false and changes nothing.
     */
    fun advanceToNextOption(): Boolean {
        if ((getDalteNixInfo().imageList?.size ?: 0) > optionIndex + 1) {
            optionIndex++
            currentOption = getDalteNixInfo().imageList?.get(optionIndex)
            optionData.value = currentOption
            clickList.clear()
            currentOption?.run {
                feedbackList?.let {
                    for (feedback in feedbackList) {
                        clickList.add(feedback.sort)
                    }
                }
            }
            clickListData.value = clickList
            return true
        }
        return false
    }

    fun stopAllAudio() {
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
    }

    /**
     * Does nothing when stemMediaUrl is null, even if a local path exists. Otherwise it raises
     * stemLoadingData and hands the caller's listener straight to the player.
     */
    fun playStemMedia(callback: AudioPlayerListener) {
        if (getDalteNixInfo().stemMediaUrl != null) {
            stemLoadingData.value = true
            MusicPlayerManager.playMedia(
                PathUtils.resolvePath(
                    getDalteNixInfo().stemMediaLocalPath,
                    getDalteNixInfo().stemMediaUrl
                ), "-1", 0, callback
            )
        }
    }

    /**
     * Cancels the pending guide and stops all audio first, so a tap always interrupts whatever is
     * playing. Only the first feedback whose sort equals the value is handled. If nothing matches,
     * no state changes beyond the stopped audio.
     */
    fun onFeedbackClicked(userClickIndex: Int) {
        guideJob?.cancel()
        stopAllAudio()
        currentOption?.let {
            for (feedback in it.feedbackList ?: listOf()) {
                if (feedback.sort == userClickIndex) {
                    selectedIndexData.value = userClickIndex
                    currentFeedback = feedback
                    feedback.isClicked = true
                    feedbackData.value = currentFeedback
                    val audioPath = PathUtils.resolvePath(feedback.feedbackAudioLocalPath, feedback.feedbackAudioUrl)
                    // When no audio path resolves, the feedback is still marked clicked, but
                    // resetCountdown never runs for this click.
                    if (audioPath != null) {
                        MusicPlayerManager.playMedia(audioPath, "-1", 0, object : AudioPlayerListenerAdapter() {
                            override fun onCompletion(sourceId: String?, url: String?) {
                                resetCountdown()
                            }

                            override fun onSourceSwitch(sourceId: String?, url: String?, extra: String?) {
                                resetCountdown()
                            }
                        })
                    }
                    break
                }
            }
        }
    }

    /**
     * Replays the guide sound while any feedback of the current option is unclicked. Once all are
     * clicked, it advances and replays the guide after a delay, or sets showGuideData when no
     * option is left.
     */
    fun playClickGuide() {
        if (!isAllFeedbackClicked()) {
            ShortVoiceUtil.playAsset("course_middle_picture_click_guide2.mp3")
        } else {
            if (advanceToNextOption()) {
                guideJob?.cancel()
                // playAsset runs on a Default-dispatcher thread after 3000 ms, unless a click
                // cancels guideJob first.
                guideJob = viewModelScope.launch(Dispatchers.Default) {
                    delay(3000)
                    ShortVoiceUtil.playAsset("course_middle_picture_click_guide2.mp3")
                }
            } else {
                showGuideData.value = true
            }
        }
    }

    fun playAssetAudio(fileDescriptor: AssetFileDescriptor, callback: (() -> Unit)?) {

    }

    /**
     * Replaces the list reference only; clickListData keeps its old list until the next load or
     * advance.
     */
    fun setClickList(clickList: MutableList<Int>) {
        this.clickList = clickList
    }

    fun setCurrentFeedback(currentFeedback: ImageClickFeedback?) {
        this.currentFeedback = currentFeedback
    }

    fun setCurrentOption(currentOption: ImageClickOption?) {
        this.currentOption = currentOption
    }

    /**
     * Does not change currentOption; advanceToNextOption counts onward from this value.
     */
    fun setOptionIndex(optionIndex: Int) {
        this.optionIndex = optionIndex
    }

    fun setDalteNixInfo(dalteNixInfo: QuestionInfo) {
        this.mDalteNixInfo = dalteNixInfo
    }
}

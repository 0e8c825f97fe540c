/*
 * Runs a poem read-aloud exercise one option at a time. submitQuestion loads the options,
 * playQuestionAudio advances currentIndex and plays that option's audio, and startRecording passes
 * the option text to the evaluator while the user records. Evaluator callbacks are handled on the
 * main thread, where the score picks one of three feedback prompts; each prompt, when it ends,
 * calls playQuestionAudio again, so the prompts move the exercise forward. Each score and
 * recording path is stored under the option's file name. Once the options run out, the average
 * score, the recordings and the elapsed time go to the hosting activity, while releaseStop and
 * three callback flags decide which late events are dropped.
 */
package com.ks.belvabex.course.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.Language
import com.ks.frame.evaluate.RecorderSrc
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.language
import app.course.config.CourseConstants
import app.course.config.EvaluateFactoryImpl
import app.evaluate.EvaluateManager
import app.course3.ModuleHost
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import java.io.File
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import app.ui.AbstractCourseListener
import app.music.MusicPlayerManager
import path.PathUtils
import audio.player.AudioPlayerListenerAdapter
import course.repository.CourseService
import app.util5.ShortVoiceUtil
import app.di.UserInfoHolderWrap
import app.util.FileNameUtils

class CourseMiddlePoemsViewModelImpl(
    private val mActivity: FragmentActivity,
    val repository: CourseService
) : CourseMiddlePoemsViewModel() {

    /**
     * Used when the question gives no audioMaxLength; startSecondsTimer runs ten 100 ms ticks per
     * unit, so 20 gives 200 ticks.
     */
    val defaultAudioMaxLength = 20
    var errorMessage = MutableLiveData<String>()
    var scoreLive = MutableLiveData<Double>()
    /**
     * Computed once per instance, so every option recording and the merged file share one per-user
     * "poems/" folder that ends in a slash.
     */
    private val audioDir = CourseConstants.getPrimaryKey() + "/" + UserInfoHolderWrap.instance.getUserId() + "/poems/"

    /**
     * Peak volume reported during the current option's recording; playQuestionAudio resets it to 0
     * and isAnswered compares it with a threshold.
     */
    private var maxVolume = 0
    private var startTime: Long = 0
    /**
     * Assigned in submitQuestion, which must run before submitResult reads it, or the lateinit
     * access throws.
     */
    private lateinit var mergeFile: File
    private var reportBean: CourseReportQuestionBean? = null;
    var clickEnabled = MutableLiveData<Boolean>()
    var recordingUi = MutableLiveData<Boolean>()
    private val recordTimer = MutableLiveData<RecordTimerUiModel>()

    private val loadState = MutableLiveData<Int>()
    private var playIndex = 0

    private val volumeLive = MutableLiveData<Int>()
    private val poemEnd = MutableLiveData<PoemEndUIModel>()
    val playFinished = MutableLiveData<Boolean>()
    private val isRecording = MutableLiveData<Boolean>()
    /**
     * Set when playQuestionAudio passes the last option; while true, playQuestionAudio and most
     * evaluator callbacks return early, and only submitQuestion clears it.
     */
    var releaseStop = false;
    val currentOption = MutableLiveData<PoemItemUiModel>()
    /**
     * Keyed by option file name, so re-recording an option replaces its path but keeps the
     * option's first insertion position in the playback order.
     */
    val mAudioPaths: LinkedHashMap<String, String> by lazy { LinkedHashMap() }
    /**
     * Filled in submitQuestion; playQuestionAudio and reset throw if they run before it.
     */
    private lateinit var questionOptions: MutableList<QuestionOption>
    val playList: MutableList<String> by lazy { ArrayList() }
    val scoreArray: HashMap<String, Double> by lazy { HashMap() }
    private var canRecord = false;
    private var questionMode: QuestionInfo? = null;
    /**
     * Starts at -1 so the first playQuestionAudio call lands on index 0.
     */
    private var currentIndex = -1
    /**
     * Set true by playSound before a prompt plays and false again when onAudioUrl starts option or
     * stem audio.
     */
    var isPlay = false
        private set
    private var currentUrl: String = ""
    /**
     * Per option file name: true once startRecord has played the "no reading" prompt for it, false
     * once ensureAudioPath has seen it.
     */
    private val mRecordMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Reset in onRecordStarted; together they make sure only one of onResult and the
     * startScoreDelay fallback scores a recording, and only after onRecordComplete.
     */
    private var scoreCallback = false
    private var resultCallBack = false
    private var recordCompleteCallback = false

    val audioMaxLength: Int
        get() = questionMode?.audioMaxLength ?: defaultAudioMaxLength

    val errorMessageLiveData: LiveData<String>
        get() = errorMessage

    val scoreLiveData: LiveData<Double>
        get() = scoreLive

    val recordTimerLiveData: LiveData<RecordTimerUiModel>
        get() = recordTimer

    val loadStateLiveData: LiveData<Int>
        get() = loadState

    val volumeLiveData: LiveData<Int>
        get() = volumeLive

    val poemEndLiveData: LiveData<PoemEndUIModel>
        get() = poemEnd

    val playFinishedLiveData: LiveData<Boolean>
        get() = playFinished

    val recordingLiveData: LiveData<Boolean>
        get() = isRecording

    /**
     * The language is read from questionMode on first access only, so submitQuestion must run
     * before the first recording or English is used for the rest of this instance.
     */
    private val evaluateManager by lazy {
        val language = questionMode?.language() ?: Language.English
        EvaluateManager.Builder()
            .setEvaluateProvider(EvaluateFactoryImpl(EvalMode.PARAGRAPH, language, viewModelScope))
            .build()
    }
    /**
     * Evaluator callbacks may arrive off the main thread; posting here lets them call setValue on
     * LiveData and touch the flags in order.
     */
    private val handler = Handler(Looper.getMainLooper());

    override fun onAnswerShow() {
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
    }

    private fun getOptionFileName(): String {
        // With no current option, s is null and the name becomes "null.mp3".
        val s = currentOption.value?.questionOption?.option?.let { FileNameUtils.toFileName(it) }
        return s + ".mp3"
    }

    private fun getOptionPath(): String {
        val s = currentOption.value?.questionOption?.option?.let { FileNameUtils.toFileName(it) }
        return audioDir + s
    }

    fun getOptionText(): String? {
        return currentOption.value?.questionOption?.option
    }

    // Marks playback as active and pauses the player before running the action
    private fun playSound(action: () -> Unit) {
        isPlay = true
        onAnswerShow()
        action.invoke()
    }

    override fun startRecord() {
        // Marks this option as prompted, so a second silent attempt in onResult scores 0 instead
        // of prompting again.
        mRecordMap[getOptionFileName()] = true
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_voice_poem_no_reading.mp3") {
                canRecord = true
                resumeRecord()
            }
        }
    }

    fun onCallback(score: Double) {
        if (releaseStop) return
        // Ranges are checked in order, so 20.0 picks onPlayStart and 60.0 picks onPlayStop; for
        // example 45.0 plays the middle prompt, while 80.0 or anything below 0 plays the excellent
        // prompt.
        if (score in 0.0..20.0) {
            onPlayStart()
        } else if (score in 20.0..60.0) {
            onPlayStop()
        } else {
            onRecordStop()
        }
    }

    fun saveScore(path: String?, score: Double) {
        val filePath = getOptionPath()
        val fileName = getOptionFileName()
        // The fallback path is the same audioDir + option + file name string that startRecording
        // hands to the recorder.
        mAudioPaths[fileName] = path ?: filePath + fileName
        scoreArray[fileName] = score
        _refreshAudioPaths()
    }

    fun retryCurrentAudio() {
        when (loadState.value) {
            1 -> {
                onAnswerShow()
            }

            else -> {
                onAudioUrl(currentUrl)
            }
        }
    }

    override fun submitQuestion(questionInfo: QuestionInfo, courseReportQuestionBean: CourseReportQuestionBean?) {
        this.questionMode = questionInfo
        this.reportBean = courseReportQuestionBean
        questionOptions = ArrayList()
        // Copies the list so reset can clear questionOptions without changing questionInfo.list.
        questionInfo.list?.let { questionOptions.addAll(it.toMutableList()) }
        val fileNameWithoutExtension = FileNameUtils.toFileName(questionInfo.toString())
        // The merged file name comes from the whole question's toString, not from any one option.
        mergeFile = File(audioDir + fileNameWithoutExtension + ".mp3")
        this.releaseStop = false;

        startTime = System.currentTimeMillis()
    }

    override fun isRecording(): Boolean {
        // An option with no entry counts as recording; ensureAudioPath adds a false entry before
        // each recording starts.
        return mRecordMap[getOptionFileName()] ?: true
    }

    private fun ensureAudioPath(): String {
        val fileName = getOptionFileName()
        mRecordMap[fileName] = mRecordMap[fileName] ?: false
        _refreshAudioPaths()
        return fileName
    }

    fun startRecording() {
        ShortVoiceUtil.stopPlaying()
        onAnswerShow()
        // Pressing again while recording stops instead; the callback is requested only while the
        // exercise has not ended.
        if (isRecording.value == true) {
            stopRecord(!releaseStop)
            return
        }
        // recordingUi stays true only between this request and onRecordStarted or onError.
        recordingUi.value = true
        val strPath: String = ensureAudioPath()
        // The recorder writes to audioDir + option name + option file name, stopping after
        // audioMaxLength.
        evaluateManager?.evaluate(
            getOptionText() ?: "",
            RecorderSrc.InnerRecorder(getOptionPath() + strPath, audioMaxLength),
            object : EvaluateCallback {
                override fun onVolumeChanged(volume: Int) {
                    if (releaseStop) return
                    volumeLive.postValue(volume)
                    // Keeps the highest volume so far for isAnswered.
                    maxVolume = if (volume > maxVolume) volume else maxVolume
                }

                override fun onRecordStarted() {
                    handler.post {
                        resultCallBack = false
                        scoreCallback = false
                        recordCompleteCallback = false
                        isRecording.postValue(true)
                        if (recordingUi.value != false) recordingUi.postValue(false)
                        // The timer and the 3 s click lock start only once the recorder confirms
                        // it began.
                        startSecondsTimer()
                        recordDelayClick()
                    }
                }

                override fun onRecordComplete() {
                    if (releaseStop) return
                    // Set before posting so an onResult arriving meanwhile is accepted; onResult
                    // ignores results that come before this.
                    recordCompleteCallback = true

                    handler.post {
                        isRecording.value = false
                        // -1 is posted as the score while evaluation is pending; onCallback never
                        // receives it.
                        scoreLive.postValue(-1.toDouble())
                        // Starts the fallback that scores 80 if no result has arrived in time.
                        startScoreDelay()
                    }
                }

                override fun onError(
                    errorCode: ErrCode,
                    errorMessage: String?,
                    audioPath: String?
                ) {
                    // Posted before the releaseStop check, so errors are reported even after the
                    // exercise ended.
                    this@CourseMiddlePoemsViewModelImpl.errorMessage.postValue("$errorCode _ $errorMessage _$audioPath")
                    if (releaseStop) return
                    isRecording.postValue(false)
                    if (recordingUi.value != false) recordingUi.postValue(false)
                }

                override fun onResult(data: EvaluationData?, audioPath: String?) {
                    if (releaseStop) return
                    // Drops results that come after the 80-point fallback fired or before
                    // recording completed.
                    if (scoreCallback || !recordCompleteCallback) {
                        return
                    }
                    resultCallBack = true

                    handler.post {
                        cancelJob()
                        val score = data?.suggestedScore ?: 0.0
                        timeDown(1, action = {
                            if (isAnswered()) {
                                onCallback(score)
                            } else if (isRecording()) {
                                onCallback(0.0)
                            } else {
                                startRecord()
                            }
                            stopRecord(false)
                            scoreLive.postValue(score)
                        })
                        // Saved right away, not after timeDown, so the score is stored even if the
                        // later action does not run.
                        saveScore(audioPath, score)
                    }
                }
            }
        )

    }

    override fun previousQuestion() {
        startRecording()
    }

    override fun playQuestionAudio() {
        if (questionOptions.isEmpty()) {
            return
        }

        if (releaseStop) {
            return
        }
        // With three options, calls move the index to 0, 1 and 2; the fourth reaches 3, equal to
        // size, and ends the exercise.
        currentIndex++
        if (currentIndex < questionOptions.size) {
            currentOption.value = PoemItemUiModel(questionOptions[currentIndex], currentIndex)
            // Recording stays disabled until startRecord's prompt has finished.
            canRecord = false
            resumeRecord()
            maxVolume = 0
        } else {
            this.releaseStop = true;
            stopAll()
            // submitResult reports only when the activity is also a CourseMiddleActivity.
            if (mActivity is ModuleHost) submitResult(mActivity)
        }

    }

    override fun isRecordEnabled(): Boolean {
        return canRecord
    }

    fun startScoreDelay() {
        timeDown(3, action = {
            scoreCallback = true
            if (!resultCallBack) {
                onCallback(80.0)
                saveScore(null, 80.0)
                scoreLive.postValue(80.0)
            }
        })
    }

    override fun onRecordStart() {
        stopRecord(false)
        // Stops the recording without a callback before destroying the evaluator.
        evaluateManager?.destroy()
    }

    override fun onRecordStop() {
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_excellent60+.mp3") {
                playQuestionAudio()
            }
        }
    }

    fun _refreshAudioPaths() {
        playList.clear()
        // Rebuilt from the map so playList follows the options' first recording order.
        playList.addAll(mAudioPaths.values.toList())
    }

    override fun reloadQuestion() {
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_di.mp3") {
                startRecording()
            }
        }
    }

    override fun nextQuestion() {
        playSound {
            ShortVoiceUtil.playAsset("course_voice_poem_not_listen_tip.mp3")
        }
    }

    override fun isCorrect(): Boolean {
        return isRecording.value == true
    }

    override fun isAnswered(): Boolean {
        // Compares the peak recording volume with the value from CourseConstants.getPageSize().
        return maxVolume > CourseConstants.getPageSize()
    }

    override fun release() {
        // Plays the recordings one after another: each completion, error or source switch moves
        // playIndex on and calls release again until the list is done.
        if (playList.isNotEmpty()) {
            if (playIndex < playList.size) {
                MusicPlayerManager.playMedia(playList[playIndex], "$playIndex", 0, object : AudioPlayerListenerAdapter() {
                    override fun onError(id: String?, url: String?, error: Throwable?) {
                        playIndex++
                        release()
                    }

                    override fun onCompletion(id: String?, url: String?) {
                        playIndex++
                        release()
                    }

                    override fun onSourceSwitch(id: String?, url: String?, extra: String?) {
                        playIndex++
                        release()
                    }

                })
            } else {
                // Rewinds for the next playback and tells observers all recordings have played; an
                // empty list plays nothing and posts nothing.
                playIndex = 0
                playFinished.value = true
            }
        }
    }

    override fun isFinished(): Boolean {
        var score: Double = getScore()
        // For example, option scores 10 and 50 average to 30.0, which counts as finished.
        return score >= 20f
    }

    override fun hideResult() {
        onAnswerShow()
    }

    override fun getScore(): Double {
        return if (scoreArray.isNullOrEmpty()) {
            0.0
        } else {
            scoreArray.values.toList().average()
        }
    }

    override fun onAudioUrl(url: String) {
        // Plays currentUrl rather than the argument, so callers set currentUrl first; an empty one
        // plays nothing.
        if (currentUrl.isEmpty()) return
        if (mActivity.isFinishing) return
        stopAll()
        isPlay = false
        MusicPlayerManager.playMedia(currentUrl, "-1", 0, object : AbstractCourseListener() {
            override fun onPlayEnd() {
                // loadState values: 3 finished, 1 playing, 2 failed. retryCurrentAudio stops the
                // audio while it plays and replays it otherwise.
                loadState.value = 3
            }

            override fun onPlayBegin() {
                if (loadState.value != 1) loadState.value = 1
            }

            override fun onFail() {
                loadState.value = 2
            }
        })
    }

    override fun pauseRecord() {
        onAnswerShow()
    }

    override fun resumeRecord() {
        //播放里面的音频
        currentOption.value?.let { option ->
            option.questionOption.optionAudioUrl?.let {
                // Prefers the local copy when PathUtils picks it, and plays only options that have
                // an audio URL.
                currentUrl = PathUtils.getPlayPath(option.questionOption.optionAudioLocalPath, it)!!
                onAudioUrl(currentUrl)
            }
        }

    }

    fun startSecondsTimer() {
        launchOnDefault {
            val tickerChannel = ticker(delayMillis = 100L, initialDelayMillis = 0L)
            // count holds remaining 100 ms ticks, so remainSeconds gets tenths of a unit: with 20
            // it goes 199, 198 … 0, and isComplete is true only at 0.
            var count = audioMaxLength * 10
            repeat(audioMaxLength * 10) {
                tickerChannel.receive()
                runOnUI {
                    if (isCorrect()) {
                        recordTimer.value = RecordTimerUiModel(--count, count == 0)
                    } else {
                        // Stops the countdown once recording has ended; the next receive on the
                        // cancelled channel ends the loop.
                        tickerChannel.cancel()
                    }
                }
            }
            tickerChannel.cancel()
        }
    }

    override fun onPlayStart() {
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_less20.mp3") {
                playQuestionAudio()
            }
        }
    }

    fun stopAll() {
        onAnswerShow()
        ShortVoiceUtil.stopPlaying()
        stopRecord(false)
    }

    fun stopVoice() {
        ShortVoiceUtil.stopPlaying()
    }

    override fun onPlayStop() {
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_not_bad20_60.mp3") {
                playQuestionAudio()
            }
        }

    }

    override fun showResult() {
        playIndex = 0
        playFinished.value = false
        onAnswerShow()
    }

    override fun runWhenReady(action: () -> Unit) {
        playDing {
            action.invoke()
        }
    }

    fun playDing(action: () -> Unit) {
        playSound {
            ShortVoiceUtil.playAssetWithCallback("course_ding.mp3") {
                // Waits 50 ms after the ding, then runs the action on the UI thread.
                launchOnDefault {
                    delay(50)
                    runOnUI { action.invoke() }
                }
            }
        }
    }

    override fun clearState() {
        questionMode?.stemMediaUrl?.let {
            // A null play path becomes "", so onAudioUrl then plays nothing.
            currentUrl = PathUtils.getPlayPath(questionMode?.stemMediaLocalPath, it) ?: ""
            onAudioUrl(currentUrl)
        }
    }

    override fun stopRecord(needCallBack: Boolean) {
        // Cleared first so the timer and startRecording see recording as stopped even before the
        // evaluator reports back.
        isRecording.value = false
        evaluateManager?.stopEvaluate(needCallBack)
    }

    /**
     * 按钮延时
     */
    fun recordDelayClick() {
        // Locks the record button for 3000 ms after recording starts.
        clickEnabled.value = false
        launchOnDefault {
            delay(3000)
            clickEnabled.postValue(true)
        }
    }

    fun reset() {
        maxVolume = 0
        startTime = 0
        currentIndex = -1
        playIndex = 0
        mAudioPaths.clear()
        mRecordMap.clear()
        // releaseStop is not cleared here; submitQuestion does that.
        questionOptions.clear()
        mRecordMap.clear()
        scoreArray.clear()
        playList.clear()
        playFinished.value = false
        reportBean = null
        poemEnd.value = PoemEndUIModel()

    }

    private fun submitResult(mActivity: FragmentActivity) {
        poemEnd.value = PoemEndUIModel(true)
        if (mActivity is CourseMiddleActivity) {
            // Elapsed time since submitQuestion, cut to whole seconds: 95400 ms gives 95.
            val s = System.currentTimeMillis() - startTime
            val scoreInt = getScore().toInt()
            val finished: String = if (isFinished()) "1" else "0"
            // With no report bean from submitQuestion, a null bean is submitted.
            val bean: CourseReportQuestionBean? = reportBean?.copy(score = scoreInt, userAnswerResult = finished, spendTime = (s / 1000).toInt())
            val merge = mergeFile
            // Recordings are passed in playList order, one per recorded option.
            val fileList = playList.map { File(it) }
            mActivity.submitPoemsResult(merge, fileList.toMutableList(), bean)
        }


    }

    data class PoemItemUiModel(var questionOption: QuestionOption, var playId: Int)

    /**
     * remainSeconds carries the tick count from startSecondsTimer, in 100 ms steps.
     */
    data class RecordTimerUiModel(val remainSeconds: Int? = null, val isComplete: Boolean? = false)

    data class PoemEndUIModel(val isEnd: Boolean = false, val followReadUrl: String = "")
}

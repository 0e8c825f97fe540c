/*
 * Runs one follow-read question: it plays the stem and per-sentence option audio, records the
 * learner through EvaluateManager, scores each sentence and then submits an averaged result to
 * CourseMiddleActivity. currentSentenceIndex, which starts at -1, picks the current option.
 * doRecord starts an evaluation, and the evaluator callbacks post their results to the main
 * thread. Each attempt's score and file path are cached under a key made from the MD5 of the
 * sentence text. goNext moves the index on and plays the next sentence, or ends the question by
 * showing the settle dialog or calling submitRecords. Every UI concern has its own LiveData, and
 * many interface members forward to the playback, lyric and score helper view models. initData
 * must run first, because it fills questionOptions and mergeFile.
 */
package com.ks.belvabex.course.viewmodel

import account.UserManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ks.component.ui.R
import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.Language
import com.ks.frame.evaluate.RecorderSrc
import com.ks.frame.evaluate.WordInfo
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.postSafeRunnable
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.FollowScoreStandard
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.LrcInfo
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.belvabex.course.model.bean.calculateLevel
import com.ks.belvabex.course.model.bean.evalMode
import com.ks.belvabex.course.model.bean.language
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanScoreVM
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanScoreVMImpl
import app.evaluate.EvaluateManager
import app.ui.AssetTextLoader
import app.ui.TextLoader
import helper.QuestionJudge
import helper.QuestionJudgeImpl
import audio.player.AudioPlayerListenerAdapter
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.music.MusicPlayerManager
import audio.player.AudioPlayerListener
import path.PathUtils
import org.json.JSONObject
import app.util5.ShortVoiceUtil
import app.course.config.CourseConstants
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import util.Analytics
import util.LogUtil
import util.toMd5
import app.course.config.EvaluateFactoryImpl

/**
 * 题干为播放或跟读音频的课中题-音频跟读页VM
 */
class CourseMiddleVoiceQuestionViewModelImpl(
    private val mActivity: FragmentActivity,
    val questionInfo: QuestionInfo?,
    val isOpenVoice: Boolean
) : BaseViewModel(),
    CourseMiddleVoiceQuestionViewModel,
    QuestionJudge,
    CourseMiddlePlayVoiceOrVideoViewModel,
    CourseLrcParserViewModel,
    TextLoader,
    CourseBelbeVanScoreVM {

    /**
     * Delegate for the QuestionJudge interface. isPassModeQuestion and getPassScore forward to it,
     * but the pass decision used during recording is made by checkSatisfyPass in this class.
     */
    private val questionJudge = QuestionJudgeImpl()

    /**
     * Handles stem and option video or voice playback. The CourseMiddlePlayVoiceOrVideoViewModel
     * members below forward to it, and playFollowReadTip checks its isOptionPlaying before playing
     * a tip.
     */
    val playVoiceViewModel: CourseMiddlePlayVoiceOrVideoViewModelImpl =
        CourseMiddlePlayVoiceOrVideoViewModelImpl(questionInfo)

    /**
     * 歌词解析  viewModel 实现类
     */
    private val lrcParserViewModel: CourseLrcParserViewModelImpl = CourseLrcParserViewModelImpl()

    private val assetTextLoader = AssetTextLoader()

    /**
     * 分数解析  viewModel 实现类
     */
    val belbeVanScoreViewModel: CourseBelbeVanScoreVMImpl =
        CourseBelbeVanScoreVMImpl(questionInfo)

    /**
     * 最大录制时长
     */
    val maxRecordSeconds = 60

    /**
     * Countdown emitted by startRecordSecondsTimer once every 100 ms while recording. remainCount
     * is measured in tenths of a second.
     */
    private val recordTimerUiLiveData = MutableLiveData<RecordTimerUiModel>()

    // 录制音频的基础前缀 音频缓存文件地址
    val recordDir: String = CourseConstants.getPrimaryKey() + "/" + UserManager.getUserId() + "/followread/"

    /**
     * Set to true just before playFollowReadTip plays a follow-read tip.
     */
    private val autoPlayLiveData = MutableLiveData<Boolean>()

    /**
     * Tells the UI whether to show the lyric panel and with what text and index. initData sets it,
     * and playCurrentSentence sets it again for each sentence.
     */
    private val standVoiceTypeLiveData = MutableLiveData<StandVoiceTypeModel>()

    /**
     * goNext emits showDialog = true when a non-open-voice question in pass mode has been marked
     * finished, instead of submitting.
     */
    private val settleDialogLiveData = MutableLiveData<SettleDialogUIModel>()

    /**
     * Set to true when the evaluator reports that recording ended while the page is neither
     * destroyed nor finished.
     */
    private val recordTimerLiveData = MutableLiveData<Boolean>()

    /**
     * 评估器
     */
    private val evaluateManager: EvaluateManager? by lazy {
        // Built on first access, which happens in doRecord, stopRecord or onDestroy. The eval mode
        // and language come from the question, and fall back to PARAGRAPH and Chinese when
        // questionInfo is null. The factory is given viewModelScope.
        EvaluateManager.Builder()
            .setEvaluateProvider(
                EvaluateFactoryImpl(
                    questionInfo?.evalMode() ?: EvalMode.PARAGRAPH,
                    questionInfo?.language() ?: Language.Chinese,
                    viewModelScope
                )
            )
            .build()
    }

    /**
     * 播放状态（音频地址或视频）
     */
    private val playStateLiveData = MutableLiveData<VoiceUiStateModel>()

    /**
     * Receives each volume reading from the evaluator during a recording. It uses postValue, so
     * the callback may arrive on any thread.
     */
    private val volumeLiveData = MutableLiveData<Int>()

    /**
     * lockedButton is emitted once the last sentence has a saved score. isEnd is emitted when
     * submitRecords runs.
     */
    private val followReadEndLiveData = MutableLiveData<FollowReadEndUIModel>()

    /**
     * 全部播放完毕
     */
    private val playAllFinishedLiveData = MutableLiveData<Boolean>()

    // 录制过程中需要更新的 UI 状态
    private val recordUiLiveData = MutableLiveData<RecordUiModel>()

    /**
     * The sentence being practised. It is null until doRecord or goNext picks one. Its option text
     * is hashed into the record key and directory, so changing it changes which cached file,
     * score, error count and listened flag are used.
     */
    private val currentOptionLiveData = MutableLiveData<StandVoiceItemUiModel>()

    // k,v=录音key，录音文件路径
    private val scoreCacheMap by lazy { LinkedHashMap<String, String>() }

    /**
     * Ordered copy of the file paths in scoreCacheMap, rebuilt by refreshCacheList and read by
     * playAllRecords and submitRecords. scoreCacheMap is a LinkedHashMap, so re-recording a
     * sentence replaces its path but keeps its original position in the order.
     */
    private val urlCacheList by lazy { ArrayList<String>() }

    // 页面的所有分数 为了计算最后的平均分
    private val scoreMap by lazy { HashMap<String, Double>() }

    // 单个题目-听按钮点击状态
    private val isListenedMap = mutableMapOf<String, Boolean>()
    /**
     * Per record key, true once a follow-read tip has played. initRecordKey seeds it with false
     * and reset clears it.
     */
    private val isPlayedMap = mutableMapOf<String, Boolean>()

    /**
     * Set to true after the not-listened tip finishes in open-voice mode; in that mode nothing is
     * replayed.
     */
    private val playEndedLiveData = MutableLiveData<Any>()

    // 合成文件路径 (多句合并)
    private lateinit var mergeFile: File

    /**
     * Index into questionOptions, where -1 means no sentence has been chosen. doRecord moves it to
     * 0 and goNext increments it. goNext or goNextOrFinish can push it to questionOptions.size,
     * one past the last option, when the question ends.
     */
    private var currentSentenceIndex = -1

    /**
     * Last media chosen for playback: the stem path (set by reset, playStem and prepareStemVideo)
     * or the current option audio (set by playCurrentSentence). toggleStemPlay restarts this URL.
     */
    private var currentMediaUrl = ""

    /**
     * Peak volume of the current recording. doRecord and reset set it to 0, and isVolumeEnough
     * compares it against the threshold.
     */
    private var maxVolume = 0

    // 播放所有跟读音时的下标
    private var playIndex = 0

    /**
     * Set by initData. submitRecords reports the whole seconds elapsed since then as spendTime.
     */
    private var questionStartTime: Long = 0L

    /**
     * Set only by onDestroy. Evaluator callbacks check it so they stop touching UI state after
     * destruction.
     */
    private var isDestroyed = false

    /**
     * True once a result, an error or the timeout has scored the current recording;
     * onRecordStarted clears it. onError and startScoreTimeout check it, so neither adds a
     * fallback score after a score already exists.
     */
    private var isScored = false

    private var isScoring = false

    /**
     * 是否播放完毕
     */
    private var isFinished = false

    private var isRecordComplete: Boolean = false

    /**
     * Latest score for the current sentence. Its scored field is a var that doRecord and
     * stopRecord change in place. That change does not notify observers, but
     * isRecordButtonClickable reads it.
     */
    val scoreLiveData = MutableLiveData<ScoreUiModel>()

    /**
     * Maps each digit 0 to 9 to the asset name that getScoreIcons returns.
     */
    private val iconMap = mapOf(
        0 to "course_icon_zero.png",
        1 to "course_icon_one.png",
        2 to "course_icon_two.png",
        3 to "course_icon_three.png",
        4 to "course_icon_four.png",
        5 to "course_icon_five.png",
        6 to "course_icon_six.png",
        7 to "course_icon_seven.png",
        8 to "course_icon_eight.png",
        9 to "course_icon_nine.png"
    )

    /**
     * Set when doRecord starts an attempt. isRecordButtonClickable measures its 2000 ms minimum
     * from this value.
     */
    var recordStartTime: Long = 0L

    // 单个题目的错误次数 (默认为1)
    private val errorCounts = mutableMapOf<String, Int>()

    /**
     * Evaluator callbacks post through this main-looper handler. LiveData.value may only be set on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Time at which an option audio last finished or went idle. playFollowReadTip drops any tip
     * whose request time is more than 500 ms away from this value.
     */
    private var lastMatchTime: Long = 0L

    /**
     * Tag used by the recordUiLiveData logging collector that initData starts.
     */
    var logTag: String = "CMiVoiceQuestionVM"

    /**
     * Tracking values sent by reportError. They stay null, and sourceName stays empty, until
     * setTrackInfo is called.
     */
    private var moduleId: String? = null

    // 页面source
    private var sourceName: String = ""

    /**
     * Report template that submitRecords copies with the score, answer result and time spent. If
     * it is null, the submitted report is null.
     */
    private var courseReportBean: CourseReportQuestionBean? = null

    /**
     * Filled by initData. Reading it before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var questionOptions: MutableList<QuestionOption>

    /**
     * Resolves an option's playable path from its local path and URL, or returns an empty string.
     * isCurrentUrl uses this same path to match what the player is playing.
     */
    private fun getOptionAudioPath(questionOption: QuestionOption): String {
        return PathUtils.getPlayPath(questionOption.optionAudioLocalPath, questionOption.optionAudioUrl) ?: ""
    }

    /**
     * Starts one recording attempt for the current sentence. If a recording is already running, it
     * stops that recording instead and returns.
     */
    private fun doRecord() {
        MusicPlayerManager.pauseStatic()
        LogUtil.d("开始录音", "________________")
        pauseAndReleasePlayer()
        // Stopping asks the evaluator for a callback only while the question is not finished.
        if (isRecording()) {
            stopRecord(!isFinished)
            return
        }

        // Stops pending jobs, playback and the lyric highlight so none of them overlap the
        // recording.
        cancelJob()
        stopVoice()
        resetLrc()

        // 重置分数展示
        scoreLiveData.value?.scored = false
        // On the first recording with no sentence chosen, this takes option 0 and moves the index
        // from -1 to 0. The record key and eval text below then refer to that option.
        if (currentOptionLiveData.value == null) {
            if (questionOptions.isNotEmpty()) {
                val option = questionOptions[0]
                currentOptionLiveData.value = StandVoiceItemUiModel(option, 0)
                currentSentenceIndex++
                LogUtil.i("doRecord currentPoemIndex++ $currentSentenceIndex")
            }
        }

        // Keeps the index non-negative when questionOptions is empty and so no option could be
        // picked.
        if (currentSentenceIndex == -1) {
            currentSentenceIndex = 0
        }

        recordStartTime = System.currentTimeMillis()
        maxVolume = 0
        // A model with only startSdk set has isRecording false. isRecording() therefore stays
        // false until onRecordStarted replaces this model.
        recordUiLiveData.value = RecordUiModel(startSdk = true)

        // The path is recordDir plus the MD5 of the option text, a slash, and the key file name.
        // initRecordKey also seeds this key's listened and played flags with false.
        val outputFilePath = getCurrentRecordDir() + "/" + initRecordKey()
        // Uses the question's audioMaxLength, or 60 when it is missing.
        val maxLength = getMaxRecordLength()
        val recorderSrc = RecorderSrc.InnerRecorder(outputFilePath, maxLength)
        // Evaluation starts only when there is text to evaluate: the current sentence, or a fixed
        // text chosen by language in open-voice mode.
        val evalText = getEvalText()
        if (evalText != null) {
            evaluateManager?.evaluate(evalText, recorderSrc, object : EvaluateCallback {

                // The first failure of an attempt scores it as 0. A later failure, or one that
                // arrives after destroy or finish, is ignored. In open-voice mode a failure simply
                // advances.
                override fun onError(errorCode: ErrCode, errorMsg: String?, info: String?) {
                    if (!isDestroyed && !isFinished) {
                        if (isScored) return
                        isScored = true
                        LogUtil.i("录制失败error code $errorCode - $errorMsg ,出来分数了$isScored")
                        reportError("$errorCode _ $errorMsg _$info")
                        // Switches to the UI thread before setting LiveData values.
                        mActivity.runOnUiThread {
                            recordUiLiveData.value = RecordUiModel(recordComplete = true)
                            if (!isOpenVoice) {
                                // checkSatisfyPass(0.0) decides the pass result for both the
                                // feedback and the score model below.
                                val isSatisfyPass = checkSatisfyPass(0.0)
                                playScoreFeedback(0.0, isSatisfyPass)
                                // False when the question has no option list.
                                val isLast = questionInfo?.list?.let { currentSentenceIndex == it.lastIndex } ?: false
                                // Positional arguments: score 0, isNoVoice false, scored true,
                                // then the last-sentence, pass and pass-mode flags.
                                scoreLiveData.value = ScoreUiModel(
                                    0.0,
                                    isLanguageEnglish(),
                                    questionInfo?.followScoreStandard,
                                    false,
                                    true,
                                    isLast,
                                    isSatisfyPass,
                                    isPassMode()
                                )
                            } else {
                                goNext()
                            }
                        }
                    }
                }

                // 录制结束
                override fun onRecordComplete() {
                    // Called when recording ends, either by stopRecord or by reaching the maximum
                    // length. On the main thread it marks recording complete. Unless the page is
                    // destroyed or finished, it then starts the timeout that gives a fallback
                    // score if no result arrives.
                    println("onAutoComplete.......")
                    mainHandler.post {
                        recordUiLiveData.value = RecordUiModel(recordComplete = true)
                        if (!isDestroyed && !isFinished) {
                            postAction {}
                            isRecordComplete = true
                            startScoreTimeout()
                            recordTimerLiveData.value = true
                        }
                    }
                }

                // Clears the scored flags so the new attempt can be scored, switches the UI to
                // recording and starts the countdown.
                override fun onRecordStarted() {
                    mainHandler.post {
                        isScored = false
                        isScoring = false
                        recordUiLiveData.value = RecordUiModel(isRecording = true)
                        startRecordSecondsTimer()
                    }
                }

                // 录制分数回调
                override fun onResult(resultData: EvaluationData?, filePath: String?) {
                    // isScored is set before the destroy check, so a later startScoreTimeout run
                    // finds it true and does not add its 20-point fallback.
                    isScored = true
                    cancelJob()
                    if (isDestroyed) return

                    mainHandler.post {
                        // The score is suggestedScore truncated to an Int, or 0 when missing. At
                        // or above the perfect value (the question's own, else 95) it becomes 100.
                        // Example: with perfect 95, 96.7 becomes 96 and then 100, while 94.9
                        // becomes 94.
                        val suggestedScore = resultData?.suggestedScore?.toInt() ?: 0
                        LogUtil.i("onScoreOut $suggestedScore")
                        val finalScore = if (suggestedScore >= getPerfectScore()) 100 else suggestedScore
                        timeDown(1) {
                            // With enough volume the attempt is saved and scored. A quiet attempt
                            // is accepted only if this key was already warned. Otherwise it plays
                            // the not-listened tip and is shown as no-voice with pass false,
                            // without saving, so it is left out of the average.
                            if (isVolumeEnough()) {
                                val score = finalScore.toDouble()
                                saveRecordResult(filePath, score)
                                // Saving the last sentence locks the follow-read button.
                                if (isLastSentence()) {
                                    followReadEndLiveData.postValue(FollowReadEndUIModel(lockedButton = true))
                                }
                                if (!isOpenVoice) {
                                    val isSatisfyPass = checkSatisfyPass(score)
                                    playScoreFeedback(score, isSatisfyPass)
                                    emitScoreResult(resultData, finalScore, isSatisfyPass = isSatisfyPass)
                                } else {
                                    goNext()
                                }
                            } else {
                                // A warned but quiet attempt on the last sentence also locks the
                                // button, because it is saved just below.
                                if (isCurrentWarned() && isLastSentence()) {
                                    followReadEndLiveData.postValue(FollowReadEndUIModel(lockedButton = true))
                                }
                                if (isCurrentWarned()) {
                                    val score = finalScore.toDouble()
                                    saveRecordResult(filePath, score)
                                    if (isOpenVoice) {
                                        goNext()
                                    } else {
                                        val isSatisfyPass = checkSatisfyPass(score)
                                        playScoreFeedback(score, isSatisfyPass)
                                        emitScoreResult(resultData, finalScore, isSatisfyPass = isSatisfyPass)
                                    }
                                } else {
                                    // 未听原音时提示去听
                                    playNotListenTip()
                                    emitScoreResult(resultData, finalScore, true, false)
                                }
                            }
                            // Runs after every branch. It marks recording complete and stops the
                            // evaluator without asking for another callback.
                            stopRecord(false)
                        }
                    }
                }

                override fun onVolumeChanged(volume: Int) {
                    // 监听录音音量
                    if (!isDestroyed && !isFinished) {
                        // Uses postValue because this callback may come from a non-main thread.
                        volumeLiveData.postValue(volume)
                        // Only the peak volume is kept. It is zeroed when each recording starts.
                        maxVolume = if (volume <= maxVolume) maxVolume else volume
                    }
                }
            })
        }
    }

    private fun getColorById(colorId: Int): Int {
        return mActivity.getColorKt(colorId)
    }

    // 当前选中选项录音的key
    private fun getCurrentRecordKey(): String {
        // The key is the MD5 of the current option text plus .mp3, or of questionInfo.toString()
        // when no option is current. Two options with identical text share one key, and so share
        // one cached file, score, error count and listened flag.
        val name = currentOptionLiveData.value?.questionOption?.option?.toMd5()
            ?: questionInfo.toString().toMd5()
        return "$name.mp3"
    }

    /**
     * Seeds the listened and played flags only when they are missing, so a true value from an
     * earlier attempt is kept. It then rebuilds urlCacheList.
     */
    private fun initRecordKey(): String {
        val key = getCurrentRecordKey()
        // 初始化播放和听完按钮点击状态
        isListenedMap[key] = isListenedMap[key] ?: false
        isPlayedMap[key] = isPlayedMap[key] ?: false
        refreshCacheList()
        return key
    }

    /**
     * Gives each option text its own directory under recordDir.
     */
    private fun getCurrentRecordDir(): String {
        val name = currentOptionLiveData.value?.questionOption?.option?.toMd5()
        return "$recordDir$name"
    }

    /**
     * The same limit sizes the evaluator recording and the countdown in startRecordSecondsTimer.
     */
    private fun getMaxRecordLength(): Int {
        return questionInfo?.audioMaxLength ?: maxRecordSeconds
    }

    /**
     * Stores the file path and score under the current key, replacing any earlier attempt for the
     * same sentence. When the evaluator gives no path, the path that doRecord wrote to is rebuilt.
     * urlCacheList is then refreshed.
     */
    private fun saveRecordResult(fileName: String?, score: Double) {
        val key = getCurrentRecordKey()
        scoreCacheMap[key] = fileName ?: (getCurrentRecordDir() + "/" + getCurrentRecordKey())
        scoreMap[key] = score
        refreshCacheList()
    }

    private fun redoRecord() {
        doRecord()
    }

    // 评分超时处理
    private fun startScoreTimeout() {
        // If no score exists when the timeDown(3) block runs, the attempt gets a fallback score of
        // 20. The pass check, feedback, error report, score model and saved result all use 20.
        timeDown(3) {
            isScoring = true
            LogUtil.i("分数出来没?$isScored")
            if (!isScored) {
                val isSatisfyPass = checkSatisfyPass(20.0)
                playScoreFeedback(20.0, isSatisfyPass)
                reportError("0_评分超时")
                viewModelScope.launch(Dispatchers.Main) {
                    emitScoreResult(null, 20, isSatisfyPass = isSatisfyPass)
                }
                saveRecordResult(null, 20.0)
            }
        }
    }

    /**
     * Stops music, short voice clips and any recording without a callback. goNext calls it when
     * the question ends, and onDestroy calls it too.
     */
    private fun releaseAll() {
        pauseAndReleasePlayer()
        ShortVoiceUtil.stopPlaying()
        stopRecord(false)
    }

    /**
     * Pauses and releases the shared static music player. playSafely and most playback entry
     * points call it before starting new audio.
     */
    override fun pauseAndReleasePlayer() {
        MusicPlayerManager.pauseStatic()
        MusicPlayerManager.releaseStatic()
    }

    /**
     * languageType 2 selects the English feedback assets, the English open-voice eval text and the
     * isEnglish flag on score models.
     */
    fun isLanguageEnglish() = questionInfo?.languageType == 2

    /**
     * Rebuilds the list from scoreCacheMap's values, in their insertion order.
     */
    fun refreshCacheList() {
        urlCacheList.clear()
        urlCacheList.addAll(scoreCacheMap.values.toList())
    }

    /**
     * 是否是过题模式
     */
    fun isPassMode() = questionInfo?.passType == 2

    /**
     * "1" when the average score is above 20, as judged by isScoreOver20; otherwise "0".
     */
    private fun getAnswerStatus() = if (isScoreOver20()) "1" else "0"

    override fun isPassModeQuestion(questionInfo: QuestionInfo): Boolean {
        return questionJudge.isPassModeQuestion(questionInfo)
    }

    /**
     * A tap is allowed only more than 2000 ms after the last recording started. After that, once
     * the last recording is marked complete, the tap also waits for a score unless the question is
     * open voice. While no completion is recorded the tap is allowed, so it can stop a running
     * recording. Example: at 1500 ms the result is (false, tip); at 3000 ms, complete but
     * unscored, it is (false, "").
     */
    fun isRecordButtonClickable(): Pair<Boolean, String> {
        val duration = System.currentTimeMillis() - recordStartTime
        var canClick = false
        if (duration > 2000L) {
            if (recordUiLiveData.value?.recordComplete == true || isOpenVoice) {
                if (scoreLiveData.value?.scored == true || isOpenVoice) {
                    canClick = true
                }
            } else {
                canClick = true
            }
        }
        LogUtil.d(
            "isRecordButtonClickable--recordStartTime=$recordStartTime--recordUiState.value?.recordComplete=${recordUiLiveData.value?.recordComplete}---isOpenVoice=$isOpenVoice--canClick=$canClick",
            "录音"
        )
        val tip = if (System.currentTimeMillis() - recordStartTime <= 2000L) "录音时长不得小于2s" else ""
        return Pair(canClick, tip)
    }

    /**
     * Must run before recording. It copies the option list, sets mergeFile to recordDir plus the
     * MD5 of the question plus .mp3, chooses the lyric panel (teleprompterStatus 1 shows the first
     * option's text at index 0), records the start time and preloads the score animation. When
     * questionInfo is null, mergeFile stays uninitialised.
     */
    override fun initData(courseReportQuestionBean: CourseReportQuestionBean?) {
        questionOptions = ArrayList()
        questionInfo?.let {
            it.list?.let { options ->
                questionOptions.addAll(options.toMutableList())
            }
            mergeFile = File(recordDir + it.toString().toMd5() + ".mp3")

            val stemQuestionOption = it.list?.firstOrNull()

            when (it.teleprompterStatus) {
                1 -> {
                    standVoiceTypeLiveData.value = StandVoiceTypeModel(
                        StandVoiceType.StandVoiceTypeLrc,
                        stemQuestionOption?.option,
                        0
                    )
                }

                else -> {
                    standVoiceTypeLiveData.value =
                        StandVoiceTypeModel(StandVoiceType.StandVoiceTypeNone)
                }
            }
        }

        courseReportBean = courseReportQuestionBean
        questionStartTime = System.currentTimeMillis()

        resetScore()

        // Logs every recordUiLiveData value for as long as viewModelScope is active.
        viewModelScope.launch {
            recordUiLiveData.asFlow().collect {
                LogUtil.d("recordUiState=$it", logTag)
            }
        }
    }

    override fun saveScore(score: Double) {
        belbeVanScoreViewModel.setScoreValue(score)
    }

    /**
     * Passes when the score reaches passScore (default 0) or the key's error count reaches
     * maxErrorCount (default 1). Every failing call adds 1 to the count, so each call counts as
     * one attempt. Example: with passScore 60 and maxErrorCount 3, three scores of 40 fail with
     * count 1, fail with count 2, then pass with count 3.
     */
    private fun checkSatisfyPass(score: Double): Boolean {
        // 错误次数  默认1 答错了加1
        val errorCount = errorCounts[getCurrentRecordKey()] ?: 1
        val isSatisfyPass = score >= (questionInfo?.passScore ?: 0) ||
            errorCount >= (questionInfo?.maxErrorCount ?: 1)
        if (!isSatisfyPass) errorCounts[getCurrentRecordKey()] = errorCount + 1
        LogUtil.i("过题最大错误次数：${questionInfo?.maxErrorCount} ，过题最低分数:${questionInfo?.passScore} 满足过题吗:$isSatisfyPass")
        return isSatisfyPass
    }

    override fun getPassScore(questionInfo: QuestionInfo): Double {
        return questionJudge.getPassScore(questionInfo)
    }

    override fun convertScore(score: Double): Double {
        return belbeVanScoreViewModel.getScoreRatio(score)
    }

    /**
     * Always true in open-voice mode. Otherwise true once the index reaches the last index.
     * Example: with 3 options, index 1 gives false and index 2 gives true. With no options
     * lastIndex is -1, so every index counts as last.
     */
    fun isLastSentence(): Boolean {
        return if (!isOpenVoice && currentSentenceIndex < questionOptions.lastIndex) {
            false
        } else {
            true
        }
    }

    /**
     * Matches the audio path of any option, not only the current one.
     */
    private fun isCurrentUrl(url: String): Boolean {
        return questionOptions.any { getOptionAudioPath(it) == url }
    }

    /**
     * True only while the shared music player is playing one of this question's option audios.
     */
    fun isPlayingOptionAudio(): Boolean {
        if (MusicPlayerManager.isPlayingStatic()) {
            val playUrl = MusicPlayerManager.getCurrentPathStatic()
            if (isCurrentUrl(playUrl)) {
                return true
            }
        }
        return false
    }

    override suspend fun loadText(context: Context, path: String): String? {
        return assetTextLoader.loadText(context, path)
    }

    /**
     * Compares the given URL with the stem's resolved local or remote path. Returns false when
     * questionInfo is null.
     */
    fun isStemUrl(playUrl: String?): Boolean {
        return questionInfo?.let {
            val localUrl = PathUtils.getPlayPath(it.stemMediaLocalPath, it.stemMediaUrl)
            localUrl.equals(playUrl)
        } ?: false
    }

    /**
     * Marks the current key as warned first, even when the tip is then skipped because a recording
     * or music is running. The next quiet attempt for this key is therefore accepted. After the
     * tip plays, open voice signals playEnded; otherwise the current sentence replays.
     */
    override fun playNotListenTip() {
        isListenedMap[getCurrentRecordKey()] = true
        if (isRecording()) return
        if (MusicPlayerManager.isPlayingStatic()) return
        playSafely {
            ShortVoiceUtil.playAssetWithCallback("course_voice_not_listen_tip.mp3") {
                if (!isRecording()) {
                    if (isOpenVoice) {
                        playEndedLiveData.value = true
                    } else {
                        playCurrentSentence()
                    }
                }
            }
        }
    }

    fun goNextOrFinish() {
        // On the last sentence in pass or open-voice mode, the index moves past the end and the
        // question is marked finished before goNext(). goNext() then shows the dialog or submits.
        // In other modes goNext() steps past the end and submits itself.
        if (currentSentenceIndex + 1 >= questionOptions.size && (isOpenVoice || isPassMode())) {
            currentSentenceIndex++
            isFinished = true
        }
        goNext()
    }

    /**
     * When playing, it pauses and releases. When paused, it restarts currentMediaUrl from position
     * 0 with the lyrics cleared. In any other state it does nothing.
     */
    override fun toggleStemPlay() {
        val playState = playStateLiveData.value?.playState
        if (playState == PlayState.PlayStatePlaying) {
            pauseAndReleasePlayer()
        } else if (playState == PlayState.PlayStatePaused) {
            resetLrc()
            playMedia(currentMediaUrl)
        }
    }

    /**
     * Returns false when the current key has no saved attempt, because an empty path does not
     * exist as a file.
     */
    override fun hasRecordFile(): Boolean {
        return try {
            File(getCurrentRecordPath() ?: "").exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Always emits isEnd. Only when the activity is a CourseMiddleActivity does it submit the
     * merge file, the recorded files in urlCacheList order, and a copy of the report. Open voice
     * reports score 100 and result "1". Otherwise the average is truncated (72.6 becomes 72) and
     * the result comes from getAnswerStatus.
     */
    fun submitRecords(mActivity: FragmentActivity) {
        followReadEndLiveData.value = FollowReadEndUIModel(isEnd = true)
        if (mActivity is CourseMiddleActivity) {
            val duration = (System.currentTimeMillis() - questionStartTime) / 1000
            val score = if (isOpenVoice) 100 else getAverageScore().toInt()
            val answerResult = if (isOpenVoice) "1" else getAnswerStatus()
            val reportBean = courseReportBean?.copy(
                score = score,
                userAnswerResult = answerResult,
                spendTime = duration.toInt()
            )
            mActivity.submitPoemsResult(mergeFile, urlCacheList.map { File(it) }.toMutableList(), reportBean)
        }
    }

    /**
     * After timeDown(5), the tip is dropped outside open-voice mode unless an option audio went
     * idle within 500 ms of this request, so stale requests do nothing. It is also dropped while a
     * recording, music or option playback is active.
     */
    override fun playFollowReadTip(voiceUrl: String?) {
        val usedTimeStamp = System.currentTimeMillis()
        timeDown(5) {
            if (abs(usedTimeStamp - lastMatchTime) > 500L && !isOpenVoice) {
                LogUtil.i("不是最近的 提示，无效的 提示，抛弃")
                return@timeDown
            }
            if (isRecording()) return@timeDown
            if (MusicPlayerManager.isPlayingStatic()) return@timeDown
            if (playVoiceViewModel.isOptionPlaying()) return@timeDown
            autoPlayLiveData.value = true
            playVoiceTip(voiceUrl)
        }
    }

    /**
     * The UI reports the player as idle here. For option audio this also stamps lastMatchTime,
     * which playFollowReadTip checks.
     */
    fun updatePlayIdle(currentPlayUrl: String?) {
        playStateLiveData.value = VoiceUiStateModel(isStemUrl(currentPlayUrl), PlayState.PlayStateIdle)
        if (isCurrentUrl(currentPlayUrl ?: "")) {
            lastMatchTime = System.currentTimeMillis()
        }
    }

    override fun getCurrentLrc(): String? {
        return lrcParserViewModel.getCurrentLrcText()
    }

    /**
     * Works as a toggle: while recording it stops the recording. Otherwise it plays the short
     * start sound and calls doRecord from that sound's completion callback.
     */
    override fun startRecord() {
        if (isRecording()) {
            stopRecord()
            return
        }
        playSafely {
            ShortVoiceUtil.playAssetWithCallback("course_di.mp3") {
                doRecord()
            }
        }
    }

    fun updatePlaying(currentPlayUrl: String?) {
        playStateLiveData.value = VoiceUiStateModel(isStemUrl(currentPlayUrl), PlayState.PlayStatePlaying)
    }

    fun updatePaused(currentPlayUrl: String?) {
        playStateLiveData.value = VoiceUiStateModel(isStemUrl(currentPlayUrl), PlayState.PlayStatePaused)
    }

    override fun lrcParseState(): LiveData<Boolean> {
        return lrcParserViewModel.getLoadingLiveData()
    }

    private fun onWordsResult(wordsList: List<WordInfo>?) {
    }

    override fun pausePlay() {
        pauseAndReleasePlayer()
    }

    /**
     * Cancels jobs and short clips first. A finished pass-mode question shows the settle dialog
     * instead of moving on. Open voice submits straight away. Otherwise the index moves forward:
     * within range it selects and plays that option; one past the end it marks the question
     * finished, releases players and submits. Example: with 3 options, index 2 moves to 3 and
     * submits.
     */
    override fun goNext() {
        cancelJob()
        LogUtil.d("进入下一句", "________________")
        ShortVoiceUtil.stopPlaying()
        if (!isOpenVoice && isFinished && isPassMode()) {
            settleDialogLiveData.value = SettleDialogUIModel(true)
            return
        }
        if (isOpenVoice) {
            submitRecords(mActivity)
        } else {
            // 选项列表为空，不播放
            if (questionOptions.isNotEmpty() && !isFinished) {
                currentSentenceIndex++
                LogUtil.i("goNext currentPoemIndex++ $currentSentenceIndex")
                if (currentSentenceIndex < questionOptions.size) {
                    val item = questionOptions[currentSentenceIndex]
                    currentOptionLiveData.value = StandVoiceItemUiModel(item, currentSentenceIndex)
                    playCurrentSentence()
                } else {
                    isFinished = true
                    releaseAll()
                    submitRecords(mActivity)
                }
            }
        }
    }

    /**
     * Uses equality, so among equal options it returns the first one's index. Returns null when
     * the list is null.
     */
    fun getCurrentOptionIndex(): Int? {
        return questionInfo?.list?.indexOf(getCurrentOption())
    }

    /**
     * 获取当前歌词LRC URL
     * @param questionOption 当前选项
     * @return 最终绘制LRC的地址
     */
    private fun getLrcPath(questionOption: QuestionOption): String {
        // Prefers the local file under the secondary key path when lrcLocalPath is set and that
        // file exists. Otherwise it uses lrcUrl, or an empty string.
        return if (questionOption.lrcLocalPath.isNullOrEmpty()) {
            questionOption.lrcUrl ?: ""
        } else {
            val loadLrcPath = "${CourseConstants.getSecondaryKey()}/${questionOption.lrcLocalPath}"
            // 判断本地歌词路径是否存在
            if (File(loadLrcPath).exists()) {
                loadLrcPath
            } else {
                questionOption.lrcUrl ?: ""
            }
        }
    }

    override fun setLrcInfoList(list: List<LrcInfo>?) {
        lrcParserViewModel.setLrcInfoList(list)
    }

    private fun getCurrentOption(): QuestionOption? {
        // Index -1 reads option 0. An index past the end gives null, so playCurrentSentence does
        // nothing.
        return questionInfo?.list?.getOrNull(if (currentSentenceIndex == -1) 0 else currentSentenceIndex)
    }

    fun parseFirstLrc() {
        // Only when the question is not open voice and the teleprompter is on. On the IO
        // dispatcher it parses option 0's lyrics unless they are already cached for that index.
        if (!isOpenVoice && isTeleprompterOn()) {
            viewModelScope.launch(Dispatchers.IO) {
                val option = questionInfo?.list?.get(0)
                if (option != null) {
                    val index = questionInfo?.list?.indexOf(option)
                    if (!lrcParserViewModel.isLrcInfoExist(index)) {
                        startParseLrc(option, option.option, index)
                    }
                }
            }
        }
    }

    override fun getScoreShowInfo(score: Double): ScoreShowInfo? {
        return belbeVanScoreViewModel.getScoreShowInfo(score)
    }

    override fun buildScoreSpannable(
        wordsList: List<WordInfo>?,
        is100: Boolean,
        is20: Boolean?,
        lrcContent: String,
        lrcInfoList: List<LrcInfo>?
    ): SpannableString {
        return belbeVanScoreViewModel.getLrcSpannableStringByEvaluationResult(wordsList?.toMutableList(), is100, is20, lrcContent, lrcInfoList?.toMutableList())
    }

    override fun listenEnableState(): LiveData<Boolean> {
        return playVoiceViewModel.observePlaying()
    }

    /**
     * isScored is set synchronously, but the score model is set from a coroutine on Main. Lyrics
     * are coloured only for a real voice score outside open voice with the teleprompter on; a
     * score of 100 colours the whole line.
     */
    private fun emitScoreResult(
        evaluationData: EvaluationData? = null,
        score: Int,
        isNoVoice: Boolean? = false,
        isSatisfyPass: Boolean
    ) {
        isScored = true

        viewModelScope.launch(Dispatchers.Main) {
            scoreLiveData.value = ScoreUiModel(
                score = score.toDouble(),
                isEnglish = questionInfo?.languageType == 2,
                followScoreStandard = questionInfo?.followScoreStandard,
                isNoVoice = isNoVoice,
                scored = true,
                isLastSentence = currentSentenceIndex == questionInfo?.list?.lastIndex,
                isSatisfyPass = isSatisfyPass,
                isManuPass = isPassMode()
            )
        }

        if (isNoVoice == false && !isOpenVoice && isTeleprompterOn()) {
            showLrcScoreColor(evaluationData?.words, score == 100)
        }
    }

    /**
     * URLs starting with http or file play through the music player and mark the key as played on
     * position updates. Anything else is treated as an asset name, and null uses the default
     * follow-read tip.
     */
    fun playVoiceTip(voiceUrl: String? = null) {
        if (voiceUrl != null && voiceUrl.startsWith("http") || voiceUrl != null && voiceUrl.startsWith("file")) {
            MusicPlayerManager.playMedia(voiceUrl, "111", 0L, object : AudioPlayerListenerAdapter() {
                override fun onPositionChanged(position: Long) {
                    isPlayedMap[getCurrentRecordKey()] = true
                }
            })
        } else {
            val tipName = voiceUrl ?: "course_voice_question_follow_read_tip.mp3"
            playSafely {
                ShortVoiceUtil.playAssetWithCallback(tipName) {
                    isPlayedMap[getCurrentRecordKey()] = true
                }
            }
        }
    }

    override fun playUiState(): LiveData<CourseStemPlayback.PlayStateModel> {
        return playVoiceViewModel.observeUiModel()
    }

    /**
     * Restarts the record queue from the first file and clears the finished flag.
     */
    override fun resetPlayAll() {
        playIndex = 0
        playAllFinishedLiveData.value = false
        pauseAndReleasePlayer()
    }

    override fun highlightWord(
        spannableString: SpannableString,
        lrcInfo: LrcInfo?,
        wordInfo: WordInfo?
    ): SpannableString {
        return belbeVanScoreViewModel.applyWordHighlight(spannableString, lrcInfo, wordInfo)
    }

    fun playAllFinishedState(): LiveData<Boolean> = playAllFinishedLiveData

    override fun playStemVideo(
        videoPlayer: CourseStemVideoView,
        voiceCallback: AudioPlayerListener,
        playOptionVoice: Boolean?
    ) {
        playVoiceViewModel.attachVideoView(videoPlayer, voiceCallback, playOptionVoice)
    }

    fun postAction(action: () -> Unit) {
    }

    override fun playOptionVoice(url: String?) {
        playVoiceViewModel.playVideo(url)
    }

    /**
     * After the feedback asset, outside pass mode, it advances when checkSatisfyPass passes. That
     * check itself adds 1 to the error count when it fails.
     */
    fun playExcellentFeedback(score: Double) {
        playSafely {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_excellent60+.mp3") {
                if (!isPassMode()) {
                    if (checkSatisfyPass(score)) {
                        goNext()
                    } else {
                        LogUtil.i("加油，你可以做得更好,重新播放 跟读音...")
                    }
                }
            }
        }
    }

    /**
     * When the index is past the end it falls back to the previous option. Example: with 3
     * options, index 3 reads option 2. Index -1 finds neither option and returns null.
     */
    private fun getCurrentSentenceText(): String? {
        return questionInfo?.list?.getOrNull(currentSentenceIndex)?.option
            ?: questionInfo?.list?.getOrNull(currentSentenceIndex - 1)?.option
    }

    /**
     * Same flow as playExcellentFeedback, with the low-score asset.
     */
    fun playLessFeedback(score: Double) {
        playSafely {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_less20.mp3") {
                if (!isPassMode()) {
                    if (checkSatisfyPass(score)) {
                        goNext()
                    } else {
                        LogUtil.i("加油，你可以做得更好,重新播放 跟读音...")
                    }
                }
            }
        }
    }

    override fun isRecording(): Boolean {
        // True only while the current RecordUiModel has isRecording set, that is, between
        // onRecordStarted and the next model.
        return recordUiLiveData.value?.isRecording == true
    }

    // 录音最大音量是否达到有效值
    override fun isVolumeEnough(): Boolean = maxVolume > CourseConstants.getPageSize()

    override fun playStemVoice(callback: AudioPlayerListener, isPlayOption: Boolean) {
        playVoiceViewModel.startPlayVoice(callback, isPlayOption)
    }

    /**
     * Null when the current key has no saved attempt.
     */
    private fun getCurrentRecordPath(): String? {
        var path: String? = null
        try {
            path = scoreCacheMap[getCurrentRecordKey()]
        } catch (e: Exception) {
        }
        return path
    }

    /**
     * Same flow as playExcellentFeedback, with the middle-score asset.
     */
    fun playNotBadFeedback(score: Double) {
        playSafely {
            ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_not_bad20_60.mp3") {
                if (!isPassMode()) {
                    if (checkSatisfyPass(score)) {
                        goNext()
                    } else {
                        LogUtil.i("加油，你可以做得更好,重新播放 跟读音...")
                    }
                }
            }
        }
    }

    override fun isStemPlaying(): Boolean {
        return playVoiceViewModel.isOptionPlaying()
    }

    fun recordTimerState(): LiveData<Boolean> = recordTimerLiveData

    /**
     * 依次播放所有跟读录音
     */
    override fun playAllRecords() {
        // Plays urlCacheList one file at a time. Each completion or error advances playIndex and
        // calls this method again from the callback. Past the end, playIndex returns to 0 and
        // playAllFinished becomes true. An empty list plays nothing and leaves the flag unchanged.
        // A source switch resets playIndex to 0.
        LogUtil.d("播放所有跟读音", "_______________")
        if (urlCacheList.isNotEmpty()) {
            if (playIndex < urlCacheList.size) {
                MusicPlayerManager.playMedia(
                    urlCacheList[playIndex],
                    playIndex.toString(),
                    0L,
                    object : AudioPlayerListenerAdapter() {
                        override fun onError(tag: String?, url: String?, e: Throwable?) {
                            e.toString()
                            playIndex++
                            // 队列播放下一首
                            playAllRecords()
                        }

                        override fun onCompletion(tag: String?, url: String?) {
                            playIndex++
                            // 队列播放下一首
                            playAllRecords()
                        }

                        override fun onSourceSwitch(tag: String?, url: String?, extra: String?) {
                            playIndex = 0
                        }
                    })
            } else {
                playIndex = 0
                // 播放队列结束
                playAllFinishedLiveData.value = true
            }
        }
    }

    /**
     * True only for averages above 20 and up to 100. Example: 20.0 gives false, 20.5 gives true
     * and 100.0 gives true.
     */
    override fun isScoreOver20(): Boolean {
        val score = getAverageScore()
        return score !in 0.0..20.0 && score in 20.0..100.0
    }

    /**
     * Returns the tens and units digit assets. Example: 87 gives eight then seven, and 5 gives
     * zero then five. Only the last two digits are used, so 100 gives zero, zero.
     */
    fun getScoreIcons(score: Int): List<String> {
        val units = score % 10
        val tens = score / 10 % 10
        LogUtil.i("score:$score,十位:$tens,个位:$units")
        val tensIcon = iconMap[tens] ?: ""
        val unitsIcon = iconMap[units] ?: ""
        return listOf(tensIcon, unitsIcon)
    }

    fun autoPlayState(): LiveData<Boolean> = autoPlayLiveData

    /**
     * 根据分数等级播放提示音
     */
    private fun playScoreFeedback(score: Double, isSatisfyPass: Boolean) {
        // No feedback plays once the question is finished.
        if (isFinished) return
        val followScoreStandard = questionInfo?.followScoreStandard
        // A null scoring standard gives a null level, which selects the empty asset name.
        val level = followScoreStandard?.calculateLevel(score.toInt())

        // Level4 and LevelFull use the same excellent asset. Each level picks the English or
        // Chinese file by languageType.
        val audioName = when (level) {
            is Level.Level1 -> if (isLanguageEnglish()) "course_learning_niceTry_english.mp3" else "course_learning_niceTry_cn.mp3"
            is Level.Level2 -> if (isLanguageEnglish()) "course_learning_good_english.mp3" else "course_learning_good_cn.mp3"
            is Level.Level3 -> if (isLanguageEnglish()) "course_learning_great_english.mp3" else "course_learning_great_cn.mp3"
            is Level.Level4 -> if (isLanguageEnglish()) "course_learning_excellent_english.mp3" else "course_learning_excellent_cn.mp3"
            is Level.LevelFull -> if (isLanguageEnglish()) "course_learning_excellent_english.mp3" else "course_learning_excellent_cn.mp3"
            else -> ""
        }
        playSafely {
            ShortVoiceUtil.playAssetWithCallback(audioName) {
                // 未过题提示再答一次
                if (!isSatisfyPass) {
                    playTryAgain(
                        if (isLanguageEnglish()) "course_learning_try_again_english.mp3"
                        else "course_learning_try_again_cn.mp3"
                    )
                }
            }
        }
    }

    override fun getLevel(score: Int): Level {
        return belbeVanScoreViewModel.getLevelByCode(score)
    }

    override fun replayStem() {
        playVoiceViewModel.stopPlayback()
    }

    override fun pauseOptionVoice(url: String?) {
        playVoiceViewModel.playVoice(url)
    }

    override fun resetLrc() {
        lrcParserViewModel.clearLrc()
    }

    override fun getRealScore(score: Double): Double {
        return belbeVanScoreViewModel.getScoreFactor(score)
    }

    /**
     * The question's perfect value, or 95 by default. Scores at or above it are raised to 100 in
     * onResult.
     */
    private fun getPerfectScore(): Int {
        return questionInfo?.followScoreStandard?.perfect ?: 95
    }

    override fun highlightLrc(hightLightColor: Int, normalColor: Int, lrcId: Int?) {
        lrcParserViewModel.applyLrcStyle(hightLightColor, normalColor, lrcId)
    }

    override fun stopPlay() {
        pauseAndReleasePlayer()
    }

    private fun playTryAgain(audioName: String) {
        // Collects the flow returned by postSafeRunnable(50L) on the window's decor view and plays
        // the asset for each emission. Because it runs in viewModelScope, it stops with the view
        // model.
        viewModelScope.launch {
            val decorView = mActivity.window.decorView
            decorView.postSafeRunnable(50L).collect {
                ShortVoiceUtil.playAssetWithCallback(audioName) {}
            }
        }
    }

    override fun resetScore() {
        belbeVanScoreViewModel.preParseScoreLottieAnimationJson()
    }

    /**
     * Plain mean over one score per record key; re-recording a sentence replaces its score.
     * Example: 80 and 60 give 70. Returns 0.0 when nothing is saved.
     */
    override fun getAverageScore(): Double {
        if (scoreMap.isNotEmpty()) {
            val averageScore = scoreMap.values.toList().average()
            LogUtil.d("最终平均得分=$averageScore", "___________-")
            return averageScore
        }
        return 0.0
    }

    override fun getStarCount(resultScore: Double): Int {
        return belbeVanScoreViewModel.getScoreIndex(resultScore)
    }

    fun printTrace() {
        val stackTrace = Throwable().stackTrace
        if (stackTrace != null) {
            println("--------MyTrace------Start ${System.currentTimeMillis()}")
            for (element in stackTrace) {
                println("MyTrace$element")
            }
            println("--------MyTrace------End ${System.currentTimeMillis()}")
        }
    }

    /**
     * An empty URL only reports idle. Nothing starts while recording. The player tag is the URL's
     * hash code. The callbacks translate player events into playStateLiveData and keep the lyric
     * highlight in sync.
     */
    override fun playMedia(url: String) {
        ShortVoiceUtil.stopPlaying()
        if (url.isEmpty()) {
            playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStateIdle)
            return
        }
        LogUtil.d(url, "currentMediaUrl__________________")
        if (isRecording()) return
        ShortVoiceUtil.stopPlaying()
        MusicPlayerManager.playMedia(url, url.hashCode().toString(), 0L, object : AudioPlayerListenerAdapter() {
            // When an option audio finishes, lastMatchTime is stamped so a follow-read tip
            // requested right afterwards is accepted.
            override fun onCompletion(tag: String?, playUrl: String?) {
                if (isCurrentUrl(url)) lastMatchTime = System.currentTimeMillis()
                playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStateIdle)
            }

            override fun onPlayStart(tag: String?, position: Long) {
                playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStatePlaying)
            }

            // During the stem the lyric highlight is cleared. During option audio with the
            // teleprompter on, the current option's line is highlighted.
            override fun onPositionChanged(position: Long) {
                if (isStemUrl(url)) {
                    resetLrc()
                    return
                }
                if (isTeleprompterOn()) {
                    // 高亮当前歌词片段
                    highlightLrc(lrcId = getCurrentOptionIndex())
                }
            }

            fun onPaused() {
                playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStatePaused)
            }

            override fun onLoadState(tag: String?, playUrl: String?, percent: Int) {
            }

            override fun onSourceSwitch(tag: String?, playUrl: String?, extra: String?) {
                playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStatePaused)
            }

            // Reports paused while the source prepares, until onPlayStart reports playing.
            override fun onPrepare(tag: String?, playUrl: String?) {
                onPaused()
            }

            override fun onResume(tag: String?, playUrl: String?) {
                playStateLiveData.value = VoiceUiStateModel(isStemUrl(url), PlayState.PlayStatePlaying)
            }
        })
    }

    /**
     * reset alone keeps scoreCacheMap, so old files stay reachable through getCurrentRecordPath.
     * This method also drops the cached file paths and clears the lyrics.
     */
    fun clearRecords() {
        reset()
        scoreCacheMap.clear()
        resetLrc()
    }

    override fun getShowScore(score: Double): Double {
        return belbeVanScoreViewModel.getScoreOffset(score)
    }

    override fun lrcUiState(): LiveData<CourseLrcParserViewModelImpl.LrcUiModel> {
        return lrcParserViewModel.getLrcStateLiveData()
    }

    fun recordTimerUiState(): LiveData<RecordTimerUiModel> = recordTimerUiLiveData

    override suspend fun parseLrc(lrcId: Int, lrcPath: String, autoBlank: Boolean) {
        lrcParserViewModel.fetchLrcPage(lrcId, lrcPath, autoBlank)
    }

    override fun releasePlay() {
        pauseAndReleasePlayer()
    }

    fun recordUiState(): LiveData<RecordUiModel> = recordUiLiveData

    fun setTrackInfo(moduleId: String, sourceName: String) {
        this.moduleId = moduleId
        this.sourceName = sourceName
    }

    override fun isManualPass() = isPassMode()

    override fun playCurrentSentence() {
        // Never starts sentence audio while recording.
        if (isRecording()) return

        val option = getCurrentOption()
        option?.let { item ->
            val standVoiceType = if (questionInfo?.teleprompterStatus == 1) {
                StandVoiceType.StandVoiceTypeLrc
            } else {
                StandVoiceType.StandVoiceTypeNone
            }

            var currentLrc = item.option
            val currentIndex = getCurrentOptionIndex()
            val poemSize = questionInfo?.list?.size
            LogUtil.i("支持歌词吗:${isTeleprompterOn()},一共几句：$poemSize,currentPoem:$currentSentenceIndex")
            // With the teleprompter on, the lyrics are parsed once per option index and then
            // reused from cache. With it off, the plain option text is shown.
            if (isTeleprompterOn()) {
                resetLrc()
                // 歌词已解析则沿用当前歌词
                if (!lrcParserViewModel.isLrcInfoExist(currentIndex)) {
                    startParseLrc(item, item.option, currentIndex)
                } else {
                    currentLrc = lrcParserViewModel.getCurrentLrcText()
                }
            } else {
                setLrcContent(currentLrc ?: "")
            }

            standVoiceTypeLiveData.postValue(StandVoiceTypeModel(standVoiceType, currentLrc, currentIndex ?: 0))

            currentMediaUrl = getOptionAudioPath(item)
            // If the same URL is already playing, isPlayingUrl pauses it and this method returns,
            // so a repeated call acts as a pause.
            if (isPlayingUrl(currentMediaUrl)) return

            playMedia(currentMediaUrl)
        }
    }

    fun scoreUiState(): LiveData<ScoreUiModel> = scoreLiveData

    override fun setLrcSpannable(spannableString: SpannableString) {
        lrcParserViewModel.showLrcSpannable(spannableString)
    }

    fun settleDialogUiState(): LiveData<SettleDialogUIModel> = settleDialogLiveData

    // 按得分为歌词上色
    private fun showLrcScoreColor(wordsList: List<WordInfo>?, is100: Boolean, is20: Boolean? = false) {
        // 100 colours the whole line with the first colour and is20 with the second. Otherwise
        // each lyric word gets the word score at the same index. Words already marked hasScored
        // are skipped, so they are not coloured twice.
        var string = SpannableString(lrcParserViewModel.getCurrentLrcText())
        if (is100) {
            string.setSpan(
                ForegroundColorSpan(mActivity.getColorKt(R.color.ui_color_3eba38)),
                0,
                string.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (is20 == true) {
            string.setSpan(
                ForegroundColorSpan(mActivity.getColorKt(R.color.ui_color_ff6f15)),
                0,
                string.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            lrcParserViewModel.getLrcInfoList()?.forEachIndexed { index, info ->
                val wordInfo = wordsList?.getOrNull(index)
                if (info.hasScored == false) {
                    string = highlightWord(string, info, wordInfo)
                    info.hasScored = true
                }
            }
        }
        setLrcSpannable(string)
    }

    override fun onDestroy() {
        // Setting isDestroyed first makes late evaluator callbacks return early. The players and
        // recording are then stopped before the evaluator is destroyed.
        isDestroyed = true
        releaseAll()
        evaluateManager?.destroy()
    }

    fun followReadEndUiState(): LiveData<FollowReadEndUIModel> = followReadEndLiveData

    private fun getEvalText(): String? {
        // Open voice evaluates a fixed text chosen by language instead of a sentence.
        return if (isOpenVoice) {
            if (isLanguageEnglish()) "a" else "啊哈哦"
        } else {
            getCurrentSentenceText()
        }
    }

    override fun releaseStemPlayer() {
        playVoiceViewModel.release()
    }

    override fun getLrcMap(): Map<Int, List<LrcInfo>?> {
        return lrcParserViewModel.getLrcInfoMap()
    }

    fun currentOptionUiState(): MutableLiveData<StandVoiceItemUiModel> = currentOptionLiveData

    // 解析并显示当前选项的歌词
    private fun startParseLrc(current: QuestionOption, currentOption: String?, currentIndex: Int?) {
        // Nothing is parsed unless teleprompterStatus is 1 and both texts are present. The text is
        // shown immediately, then the lyric page is fetched on IO using getLrcPath.
        val standVoiceType = if (questionInfo?.teleprompterStatus == 1) {
            StandVoiceType.StandVoiceTypeLrc
        } else {
            StandVoiceType.StandVoiceTypeNone
        }

        if (standVoiceType == StandVoiceType.StandVoiceTypeLrc
            && current.option != null
            && currentOption != null
        ) {
            setLrcContent(currentOption)
            launchOnIO {
                lrcParserViewModel.fetchLrcPage(currentIndex ?: 0, getLrcPath(current), isLanguageEnglish())
            }
        }
    }

    /**
     * Returns to the state before the first sentence: index -1, a cleared cache list, scores,
     * flags and error counts, and the stem as currentMediaUrl. scoreCacheMap is kept, so the next
     * refreshCacheList brings back the earlier file paths.
     */
    override fun reset() {
        ShortVoiceUtil.stopPlaying()
        isFinished = false
        currentSentenceIndex = -1
        maxVolume = 0
        urlCacheList.clear()
        scoreMap.clear()
        isListenedMap.clear()
        isPlayedMap.clear()
        currentMediaUrl = PathUtils.getPlayPath(
            questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl
        ) ?: ""
        errorCounts.clear()
    }

    fun standVoiceTypeUiState(): LiveData<StandVoiceTypeModel> = standVoiceTypeLiveData

    override fun isLrcParsed(lrcId: Int?): Boolean {
        return lrcParserViewModel.isLrcInfoExist(lrcId)
    }

    // 录音倒计时，每100毫秒更新一次
    private fun startRecordSecondsTimer() {
        launchOnIO {
            val tickerChannel = ticker(100L, 0L)
            // Runs one tick per 100 ms for the maximum length. Example: 60 s gives 600 ticks. Each
            // tick on the UI thread decrements the count and emits it, and isComplete is true at
            // 0. Once recording stops, the ticker is cancelled.
            var count = getMaxRecordLength() * 10
            repeat(count) {
                tickerChannel.receive()
                runOnUI {
                    if (isRecording()) {
                        recordTimerUiLiveData.value = RecordTimerUiModel(--count, count == 0)
                    } else {
                        tickerChannel.cancel()
                    }
                }
            }
            tickerChannel.cancel()
        }
    }

    /**
     * 播放题干音频，有题干地址时先解析第一句歌词
     */
    override fun playStem() {
        currentMediaUrl = PathUtils.getPlayPath(
            questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl
        ) ?: ""
        // Lyrics for the first sentence are parsed only when a stem exists. playMedia with an
        // empty URL just reports idle.
        if (currentMediaUrl.isNotEmpty()) {
            parseFirstLrc()
        }
        playMedia(currentMediaUrl)
    }

    /**
     * 题干为视频：同 playStem 记下题干地址并解析第一句歌词，播放交给题干视频控件
     */
    fun prepareStemVideo() {
        currentMediaUrl = PathUtils.getPlayPath(
            questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl
        ) ?: ""
        if (currentMediaUrl.isNotEmpty()) {
            parseFirstLrc()
        }
    }

    /**
     * Checks only the remote stem URL, not the local path.
     */
    fun hasStemVideo(info: QuestionInfo): Boolean = !info.stemMediaUrl.isNullOrEmpty()

    override fun stopRecord(isNeedCallback: Boolean) {
        // Marks the current score as shown before stopping. isNeedCallback is passed to the
        // evaluator, and doRecord passes true only while the question is unfinished.
        recordUiLiveData.value = RecordUiModel(recordComplete = true)
        scoreLiveData.value?.scored = true
        evaluateManager?.stopEvaluate(isNeedCallback)
        isScoring = false
    }

    fun voiceUiState(): LiveData<VoiceUiStateModel> = playStateLiveData

    /**
     * 是否是多句
     */
    override fun isTeleprompterOn() = questionInfo?.teleprompterStatus == 1

    override fun resumeOptionVoice(url: String?) {
        playVoiceViewModel.setVoicePath(url)
    }

    override fun getLrcInfoList(): List<LrcInfo>? {
        return lrcParserViewModel.getLrcInfoList()
    }

    fun volumeState(): LiveData<Int> = volumeLiveData

    fun playEndedState(): LiveData<Any> = playEndedLiveData

    // 正在播放同一地址时停止播放
    private fun isPlayingUrl(playUrl: String): Boolean {
        // Returns true after pausing when this URL is what the player is currently playing.
        // Callers then skip starting it, which makes their play action a toggle.
        return if (MusicPlayerManager.isPlayingStatic() && MusicPlayerManager.getCurrentPathStatic() == playUrl) {
            MusicPlayerManager.pauseStatic()
            true
        } else {
            false
        }
    }

    override fun getScoreTip(score: Int): String? {
        return belbeVanScoreViewModel.getLevelName(score)
    }

    override fun playCurrentRecord(onPlaying: () -> Unit, onComplete: () -> Unit) {
        // Plays the current key's saved attempt; a key with no attempt only logs. A second call
        // while the file plays pauses it instead.
        val path = getCurrentRecordPath()
        if (path == null) {
            LogUtil.i("当前录音文件为空")
            return
        }

        // 如果正在播放，则先停止当前播放
        if (isPlayingUrl(path)) return

        MusicPlayerManager.playMedia(path, playIndex.toString(), 0L, object : AudioPlayerListenerAdapter() {
            override fun onPlayStart(tag: String?, position: Long) {
                onPlaying.invoke()
            }

            override fun onCompletion(tag: String?, url: String?) {
                onComplete.invoke()
            }
        })
    }

    /**
     * A key never seeded counts as warned. After initRecordKey it is false until playNotListenTip
     * marks it.
     */
    fun isCurrentWarned(): Boolean {
        LogUtil.d("isCurrentWarned====key = ${getCurrentRecordKey()}", "___________")
        LogUtil.d("isCurrentWarned====key value = ${isListenedMap[getCurrentRecordKey()].toString()}", "___________")
        return isListenedMap[getCurrentRecordKey()] ?: true
    }

    // 封装 音频暂停播放 资源释放
    fun stopVoice() {
        MusicPlayerManager.pauseStatic()
        ShortVoiceUtil.stopPlaying()
    }

    override fun setLrcContent(lrcString: String) {
        lrcParserViewModel.setCurrentLrcText(lrcString)
    }

    fun isSkipEnabled(): Boolean = false

    private fun reportError(erroMsg: String) {
        // Sends an analytics event carrying the error text, moduleId and question id under the
        // current sourceName.
        val other = JSONObject()
            .put("error_msg", erroMsg)
            .put("module_id", moduleId)
            .put("question_id", questionInfo?.id)
        Analytics.onEvent("yw_answer", "error_code", sourceName, other)
    }

    /**
     * Releases the music player so asset clips never overlap it. Only exceptions thrown
     * synchronously by action are caught and printed; callbacks that run later are not covered.
     */
    private inline fun playSafely(action: () -> Unit) {
        pauseAndReleasePlayer()
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isEnd marks submission. lockedButton marks that the last sentence has a saved score.
     */
    data class FollowReadEndUIModel(
        val isEnd: Boolean = false,
        val lockedButton: Boolean? = null
    )

    sealed class PlayState {
        object PlayStateIdle : PlayState()
        object PlayStatePlaying : PlayState()
        object PlayStatePaused : PlayState()
    }

    /**
     * remainCount counts tenths of a second left. isComplete becomes true when it reaches 0.
     */
    data class RecordTimerUiModel(
        val remainCount: Int? = null,
        val isComplete: Boolean? = false
    )

    /**
     * Each instance created in this class sets at most one flag. isRecording() reads isRecording,
     * and isRecordButtonClickable reads recordComplete.
     */
    data class RecordUiModel(
        val startSdk: Boolean = false,
        val isRecording: Boolean = false,
        val recordComplete: Boolean = false
    )

    /**
     * isNoVoice marks a quiet attempt without a warning. scored is mutable so it can be flipped in
     * place. isManuPass carries isPassMode.
     */
    data class ScoreUiModel(
        val score: Double,
        val isEnglish: Boolean?,
        val followScoreStandard: FollowScoreStandard?,
        val isNoVoice: Boolean? = null,
        var scored: Boolean? = false,
        val isLastSentence: Boolean? = false,
        val isSatisfyPass: Boolean? = null,
        val isManuPass: Boolean? = null
    )

    data class SettleDialogUIModel(
        val showDialog: Boolean? = null
    )

    /**
     * playId holds the option's index in questionOptions.
     */
    data class StandVoiceItemUiModel(
        var questionOption: QuestionOption,
        var playId: Int
    )

    sealed class StandVoiceType {
        object StandVoiceTypeLrc : StandVoiceType()
        object StandVoiceTypeNone : StandVoiceType()
    }

    /**
     * lrcId is the option index used to look up and highlight parsed lyrics.
     */
    data class StandVoiceTypeModel(
        val type: StandVoiceType,
        val lrc: String? = null,
        val lrcId: Int? = 0
    )

    /**
     * isStem tells whether the reported URL is the stem rather than an option audio.
     */
    data class VoiceUiStateModel(
        val isStem: Boolean? = true,
        val playState: PlayState = PlayState.PlayStatePlaying
    )
}

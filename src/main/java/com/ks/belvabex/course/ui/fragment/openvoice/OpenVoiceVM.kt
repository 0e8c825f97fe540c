/*
 * Runs one open-voice speaking question: it plays the stem audio, records and evaluates the
 * learner's voice, grades the result, plays feedback or analysis audio, and reports the answer.
 * Each step method posts integer codes to stateLiveData and the other LiveData fields, then chains
 * to the next step from a player or evaluator callback, or after a delay on a private
 * HandlerThread. Most step methods return at once while isPaused is set, so callbacks that land
 * after onPause are dropped. currentStep records the last step entered, and onResume replays that
 * step through resumeState. The error counter evalError decides whether a failed attempt replays
 * the question, goes to the inspire audio, or ends as wrong.
 */
package com.ks.belvabex.course.ui.fragment.openvoice

import app.di.UserInfoHolderWrap
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.FeedbackSounds
import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.RecorderSrc
import com.ks.frame.evaluate.WordInfo
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.StemType
import com.ks.belvabex.course.model.bean.evalMode
import com.ks.belvabex.course.model.bean.language
import tools.EvaluateFactory
import path.PathUtils
import app.course.config.CourseConstants
import app.course.config.EvaluateFactoryImpl
import app.evaluate.EvaluateManager
import app.course3.ModuleHost
import app.media.MediaUrls
import app.music.MusicPlayerManager
import app.ui.AbstractCourseListener
import app.util.FileNameUtils
import app.util.Logger
import app.util.showToast
import app.util5.ShortVoiceUtil
import java.io.File
import kotlin.math.max

/**
 * mActivity is used for toasts and for reporting in uploadResult. moduleId is copied into the
 * report bean as the section id.
 */
class OpenVoiceVM(
    private val mActivity: FragmentActivity,
    val questionInfo: QuestionInfo,
    val moduleId: String
) : BaseViewModel(), OpenVoiceView {

    /**
     * Built on first access. The provider gets the question's evaluation mode and language, and
     * viewModelScope, so its work is tied to this ViewModel's lifetime.
     */
    val evaluator: EvaluateManager by lazy {
        EvaluateManager.Builder()
            .setEvaluateProvider(
                EvaluateFactoryImpl(
                    questionInfo.evalMode(),
                    questionInfo.language(),
                    viewModelScope
                )
            )
            .build()
    }


    /**
     * evaluationData and userAudioPath are filled by the evaluator's onResult and cleared by
     * refreshData before each new recording.
     */
    var evaluationData: EvaluationData? = null
    var userAudioPath: String? = null
    var isCorrect = false
    var score = 0.0
    /**
     * Set by onPause and cleared by onResume. Nearly every step method checks it first, so a chain
     * of callbacks stops while paused.
     */
    private var isPaused = false
    /**
     * The text passed to the evaluator for the current recording. resetProgress matches recognised
     * words against it.
     */
    private var expectedWord: String? = null
    /**
     * True unless scoreMode is 4. When true, resetProgress marks every attempt correct without
     * reading the evaluation. When false, resetProgress computes the score from the evaluation.
     */
    private val isScoreEnabled = questionInfo.scoreMode == null || questionInfo.scoreMode != 4
    var recordSeconds = 0 // 录音时长

    /**
     * When set, playSample goes to releasePlayer (feedback audio) instead of the analysis step.
     */
    private val hasFeedback = questionInfo.feedback?.feedbackStatus == 1
    /**
     * True when the question has an analysis audio URL or local path. hasUserRecording returns
     * this value.
     */
    private val hasCorrectAudio by lazy { hasCorrectAnalyzingAudio() }
    /**
     * Raised by incrementErrorCount for low volume or a wrong answer. handleAnalysisError and
     * replayGuideOrProceed branch on it.
     */
    private var evalError = 0
    /**
     * The path is the primary key, then the user id, then a followread folder. It already ends in
     * a slash.
     */
    val audioDir = CourseConstants.getPrimaryKey() + "/" + UserInfoHolderWrap.instance.getUserId() + "/followread/"

    private var maxVolume = 0
    /**
     * Falls back to 20 when the question gives no audioMaxLength. The same value is passed to the
     * recorder.
     */
    val maxAudioLength = questionInfo.audioMaxLength ?: 20
    /**
     * handleAnalysisError allows another attempt while evalError is at most this value. The third
     * failure (evalError 3) ends the question as wrong.
     */
    val maxRetries = 2


    // Step tracking for resume capability
    var currentStep = -1 // -1=unknown, 0=clearQueue, 1=hideVoiceTips, 2=showGuide, 3=enableRecord, 4=hideProgress, 5=releasePlayer, 6=showScore
    private fun hasCorrectAnalyzingAudio(): Boolean {
        val hasUrl = !questionInfo.correctAnalyzingAudioUrl.isNullOrBlank()
        val hasLocal = !questionInfo.correctAnalyzingAudioLocalPath.isNullOrBlank()
        return hasUrl || hasLocal
    }

    /**
     * Source URLs for the stem, image and inspire audio, each resolved by PathUtils.localOrUrl
     * from a local path and a URL.
     */
    val stemData = MutableLiveData<MediaUrls>()
    val stateLiveData = MutableLiveData<Int>()
    val playbackStatus = MutableLiveData<Int>()
    val recordState = MutableLiveData<Int>()
    val videoState = MutableLiveData<Int>()
    val evalStatus = MutableLiveData<Int>()
    val recordDuration = MutableLiveData<Int>()

    /**
     * Taken when recording begins. timerTask and onRecordComplete measure elapsed time from it.
     */
    private var recordStartTime: Long = 0


    init {

        // The first and last arguments both resolve the stem media path. clearQueue and
        // enableRecord read lessonVoiceUrl and inspireUrl from this value.
        stemData.value = MediaUrls(
            PathUtils.localOrUrl(questionInfo.stemMediaLocalPath,
                questionInfo.stemMediaUrl
            ).orEmpty(),
            PathUtils.localOrUrl(questionInfo.stemImgLocalPath, questionInfo.stemImgUrl).orEmpty(),
            PathUtils.localOrUrl(questionInfo.inspireAudioLocalPath,
                questionInfo.inspireAudioUrl
            ).orEmpty(),
            PathUtils.localOrUrl(questionInfo.stemMediaLocalPath, questionInfo.stemMediaUrl).orEmpty()
        )
        stateLiveData.value = STATE_DEFAULT
        // RECORD_END (3) is at or below RECORD_START (4), so the first refreshPage call only posts
        // RECORD_START.
        recordState.value = RECORD_END
    }

    /**
     * Delayed steps and timerTask run on this thread instead of the main thread. That is why state
     * changes from them use postValue.
     */
    private var handlerThread: HandlerThread = HandlerThread("open_voice")
    private val handler: Handler


    init {
        // The thread must be started before its looper exists. The Handler is created from that
        // looper.
        handlerThread.start()
        handler = Handler(handlerThread.looper)

    }
    /**
     * Set when the ViewModel is created. uploadResult reports the whole seconds since then as
     * voiceTime.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Posts the milliseconds since recordStartTime to recordDuration. It reschedules itself only
     * while the state is STATE_ANALYSIS or STATE_RECORD_START, so the updates stop once the state
     * moves on.
     */
    val timerTask: Runnable = object : Runnable {
        override fun run() { // 开始定时任务
            val duration = (System.currentTimeMillis() - recordStartTime).toInt()
            recordDuration.postValue(duration)

            // 只有在录音状态时才继续更新
            if (stateLiveData.value == STATE_ANALYSIS || stateLiveData.value == STATE_RECORD_START) {
                handler.postDelayed(this, 64) // 每64ms更新一次
            }
        }
    }

    /**
     * Recomputed on every read through buildAudioFileName.
     */
    val audioFileName: String
        get() = buildAudioFileName()

    /**
     * Values starting with "http" or "file" go through MusicPlayerManager, and a player failure
     * also runs onComplete so the chain continues. Any other non-blank value is treated as an
     * asset name. A blank value runs neither callback, so the step that called it goes no further.
     */
    fun playAudioThen(audioUrl: String, onStart: () -> Unit, onComplete: () -> Unit) {
        if (audioUrl.startsWith("http") || audioUrl.startsWith("file")) {
            // 网络或本地URL：使用MusicPlayerManager
            val fileName = FileNameUtils.getFileName(audioUrl)


            MusicPlayerManager.playMedia(
                audioUrl, fileName, 0L,
                object : AbstractCourseListener() {
                    override fun onPlayEnd() {
                        onComplete.invoke()
                    }

                    override fun onPlayBegin() {
                        onStart.invoke()
                    }

                    override fun onFail() {
                        onComplete.invoke()
                    }
                }
            )
        } else if (audioUrl.isNotBlank()) {

            stopAllAudio()
            // In the asset branch onStart runs before playback starts. If playback throws, the
            // exception is printed and onComplete still fires.
            try {
                onStart()
                ShortVoiceUtil.playAssetWithCallback(audioUrl) {
                    onComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onComplete()
            }
        }
    }

    /**
     * Pauses the music player first. The playlist is cleared only if the player then reports that
     * it is paused. Short asset sounds are stopped as well.
     */
    fun stopAllAudio() {
        MusicPlayerManager.pauseStatic()
        if (MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.clearPlaylist()
        }
        ShortVoiceUtil.stopPlaying()
    }

    /**
     * Delegates to handleResultRetry, so its result says whether the evaluation was stopped, not
     * whether audio is playing.
     */
    override fun isPlaying(): Boolean {
        return handleResultRetry()

    }

    /**
     * Reads the last posted recording time. For example, at 1500 ms it returns false and leaves
     * recording running. At 2000 ms or more it stops the evaluation with true and returns true.
     */
    private fun handleResultRetry(): Boolean {
        log("forceVoiceRecordComplete")
        val recordingDuration = recordDuration.value ?: 0

        // 录音时长低于2秒，不结束评测
        if (recordingDuration < 2000) {
            return false
        }

        // 录音时长>=2秒，调用 stop 进行评测
        evaluator.stopEvaluate(true)
        return true
    }

    /**
     * Step 0. For a video stem it only posts VIDEO_STATE_NORMAL. Otherwise it plays the stem
     * voice, and only a normal end of playback goes on to recording.
     */
    override fun clearQueue() {
        if (isPaused) return
        currentStep = 0
        log("playQuestionVoice")
        if (questionInfo.stemType == StemType.TYPE_VIDEO.type) {
            videoState.postValue(VIDEO_STATE_NORMAL)
        } else {
            val lessonVoiceUrl = stemData.value?.lessonVoiceUrl
            stopAllAudio()

            // An empty URL posts PLAYBACK_COMPLETE and does not start recording. A null URL does
            // not take this branch: it is passed to the player with the file name "0".
            if (lessonVoiceUrl?.isEmpty() == true) {
                playbackStatus.postValue(PLAYBACK_COMPLETE)
            } else {
                // The cache file name is the URL's hash code as a decimal string.
                val fileName = (lessonVoiceUrl?.hashCode() ?: 0).toString()

                try {
                    MusicPlayerManager.playMedia(
                        lessonVoiceUrl,
                        fileName,
                        0L,
                        object : AbstractCourseListener() {
                            override fun onPlayEnd() {
                                stateLiveData.postValue(STATE_VOICE_START)
                                playbackStatus.postValue(PLAYBACK_COMPLETE)
                                showRecordingPrompt()
                            }

                            override fun onPlayBegin() {
                                stateLiveData.postValue(STATE_HIDE_VOICE_TIPS)
                                playbackStatus.postValue(PLAYBACK_START)
                            }

                            // On failure the method posts PLAYBACK_COMPLETE_STOP and does not call
                            // showRecordingPrompt, so nothing records until the view acts.
                            override fun onFail() {
                                stateLiveData.postValue(STATE_VOICE_START)
                                playbackStatus.postValue(PLAYBACK_COMPLETE_STOP)
                            }

                            // A playback error posts PLAYBACK_START and leaves the step state
                            // unchanged.
                            override fun onPlayError(attach: String?, errorMsg: String?) {
                                playbackStatus.postValue(PLAYBACK_START)
                            }
                        }
                    )
                } catch (e: Exception) {

                    this.showToast(mActivity, "播放出错 请重试")
                }
            }
        }
    }

    /**
     * Reached after the stem voice ends. It goes straight to refreshPage.
     */
    override fun showRecordingPrompt() {
        if (isPaused) return
        log("playQuestionComplete")
        refreshPage()
    }


    override fun onCleared() {
        super.onCleared()
        evaluator.destroy()
        handlerThread.quitSafely()
    }

    /**
     * Step 1. Plays the asset that tells the learner no voice was heard, then handleAnalysisError
     * decides the next step.
     */
    override fun hideVoiceTips() {
        if (isPaused) return
        log("tipVolumeLow")
        currentStep = 1
        playAudioThen(
            audioUrl = "course_open_voice_heard_no_voice.mp3",
            onStart = { },
            onComplete = { handleAnalysisError() }
        )
    }

    /**
     * Step 2. Uses the question's think-again audio when it is set, otherwise a built-in asset. On
     * completion replayGuideOrProceed chooses the next step by evalError.
     */
    override fun showGuide() {
        if (isPaused) return
        log("playThinkAgain")
        currentStep = 2
        val audioUrl = questionInfo.thinkAgainAudioUrl.takeIf { !it.isNullOrBlank() }
            ?: "course_open_voice_think_again.mp3"

        playAudioThen(
            audioUrl = audioUrl,
            onStart = { },
            onComplete = { replayGuideOrProceed() }
        )
    }

    /**
     * Step 3. With no inspire audio it posts STATE_INSPIRE_END and records at once. Otherwise it
     * records after the inspire audio finishes.
     */
    override fun enableRecord() {
        if (isPaused) return
        log("playInspireAudio")
        currentStep = 3
        val inspireUrl = stemData.value?.inspireUrl
        if (inspireUrl.isNullOrBlank()) {
            stateLiveData.postValue(STATE_INSPIRE_END)
            refreshPage()
        } else {
            playAudioThen(
                audioUrl = stemData.value?.inspireUrl ?: "",
                onStart = {
                    stateLiveData.postValue(STATE_INSPIRE_START)
                },
                onComplete = {
                    stateLiveData.postValue(STATE_INSPIRE_END)
                    refreshPage()
                }
            )
        }
    }

    /**
     * Runs after the learner's recording has played. Feedback comes first when enabled. If not,
     * analysis runs when analysis audio exists. With neither, the question finishes. The 300 ms
     * delays run on the handler thread.
     */
    override fun playSample() {
        if (isPaused) return
        log("userVoicePlayComplete")
        stopAllAudio()
        if (hasFeedback) {
            handler.postDelayed({ releasePlayer() }, 300)
        } else if (hasUserRecording()) {
            stateLiveData.postValue(STATE_RESULT)
            handler.postDelayed({ showScore() }, 300)
        } else {
            onVoiceFinished()
        }
    }

    /**
     * Step 6. Prefers the question's analysis audio. Without it, FeedbackSounds picks a sound from
     * isCorrect. When playback completes the step becomes 7, so a later resume replays nothing.
     */
    override fun showScore() {
        if (isPaused) return
        log("答题解析")
        currentStep = 6

        val analyzingUrl = questionInfo.correctAnalyzingAudioUrl
        val analyzingPath = questionInfo.correctAnalyzingAudioLocalPath
        val audioUrl = PathUtils.localOrUrl(analyzingPath, analyzingUrl)
            ?: FeedbackSounds.instance.pickSound(isCorrect)
        playAudioThen(
            audioUrl = audioUrl,
            onStart = {
                stateLiveData.postValue(STATE_ANALYSIS_END)
            },
            onComplete = {
                currentStep = 7
                stateLiveData.postValue(STATE_ANALYSIS_COMPLETE)
            }
        )
    }

    /**
     * Skips the analysis audio. It marks the step as 7 and posts the completed state directly.
     */
    override fun dismissDialog() {
        if (isPaused) return
        currentStep = 7
        stopAllAudio()
        stateLiveData.postValue(STATE_ANALYSIS_COMPLETE)
    }

    /**
     * Posts STATE_ANALYSIS_RESULT, then finishes without any more audio.
     */
    override fun showRetry() {
        if (isPaused) return
        stateLiveData.postValue(STATE_ANALYSIS_RESULT)
        stopAllAudio()
        onVoiceFinished()
    }

    /**
     * Has no isPaused check, so it reports and posts STATE_FINISH even while paused.
     */
    override fun onVoiceFinished() {
        log("lessonOver")
        uploadResult(mActivity)
        stateLiveData.postValue(STATE_FINISH)
    }

    /**
     * Stops any evaluation without ending it as complete, then starts the question again from step
     * 0. The error count is kept unless resetErrorTime is true.
     */
    override fun lessonRestart(resetErrorTime: Boolean) {
        if (isPaused) return
        log("lessonRestart")
        if (resetErrorTime) {
            resetErrorCount()
        }
        // Passes false here. Only handleResultRetry passes true.
        evaluator.stopEvaluate(false)
        clearQueue()
    }

    /**
     * Reached from replayGuideOrProceed after the first failure, and it keeps evalError. The stem
     * voice then plays again.
     */
    override fun onSpeechError() {
        if (isPaused) return
        log("lessonTryAgain")
        evaluator.stopEvaluate(false)
        clearQueue()
    }

    /**
     * Unlike playSample, it calls showScore with no delay.
     */
    override fun startVoice() {
        if (isPaused) return
        stopAllAudio()
        if (hasUserRecording()) {
            stateLiveData.postValue(STATE_RESULT)
            showScore()
        } else {
            onVoiceFinished()
        }
    }

    /**
     * Clears the previous result and posts STATE_RECORD_START. The recorder and evaluator start
     * only when recordState holds a value above RECORD_START. At or below it, the method only
     * posts RECORD_START.
     */
    override fun refreshPage() {
        if (isPaused) return
        log("startAutoRecordVoice")
        refreshData()
        stateLiveData.postValue(STATE_RECORD_START)
        if (recordState.value!! <= RECORD_START) {
            recordState.postValue(RECORD_START)
        } else { // 开始音频录制并传入音频数据监听
            Logger.e("开始录音", "________________")
            stopAllAudio()
            // The recording is written under audioDir with a name derived from the question, and
            // is limited to getAudioMaxLengthOrDefault().
            val recorder = RecorderSrc.InnerRecorder(
                "$audioDir/${buildAudioFileName()}",
                getAudioMaxLengthOrDefault()
            )
            recordStartTime = System.currentTimeMillis()
            recordDuration.postValue(0)
            // With scoring enabled, the expected text is a fixed string chosen by
            // isChineseLanguage. Otherwise the question's character is used, and the same fixed
            // string is used when it is blank.
            val charAtra = if (isScoreEnabled) {
                (if (isChineseLanguage) "a" else "啊哈")
            } else {
                questionInfo.character.takeIf { !it.isNullOrBlank() }
                    ?: (if (isChineseLanguage) "a" else "啊哈")
            }

            expectedWord = charAtra
            evaluator.evaluate(
                charAtra, // 期望文本
                recorder,
                object : EvaluateCallback {
                    // Resets the peak volume for the new take and starts the 64 ms duration
                    // ticker.
                    override fun onRecordStarted() {
                        maxVolume = 0
                        stateLiveData.postValue(STATE_ANALYSIS)
                        startTimer()
                    }

                    override fun onRecordComplete() {
                        log("onRecordComplete")
                        stateLiveData.postValue(STATE_VOICE_RECORD_END)
                        recordSeconds =
                            ((System.currentTimeMillis() - recordStartTime) / 1000).toInt()
                    }

                    // Volumes reported in the first 1000 ms of recording are ignored, so only
                    // later input counts toward maxVolume.
                    override fun onVolumeChanged(volume: Int) {
                        val recordingDuration = recordDuration.value ?: 0
                        if (recordingDuration > 1000) {
                            log("onVolumeChanged $volume")
                            maxVolume = max(volume, maxVolume)
                        }
                    }

                    // attach is kept as the learner's audio path for playback and upload. After
                    // 150 ms on the handler thread, updateTimer checks the volume and grades the
                    // attempt.
                    override fun onResult(data: EvaluationData?, attach: String?) {
                        log("onResult $data")
                        userAudioPath = attach
                        evaluationData = data
                        stateLiveData.postValue(STATE_SHOW_SCORE)
                        handler.postDelayed({ updateTimer() }, 150)
                    }

                    // Only posts STATE_EVAL_FAILED. No retry or error count comes from here.
                    override fun onError(code: ErrCode, msg: String?, data: String?) {
                        setState(STATE_EVAL_FAILED)
                        log("onError")
                    }
                }
            )
        }
    }

    /**
     * Returns without reporting unless the activity is a ModuleHost. The score is truncated to an
     * int, for example 87.6 becomes 87, and isCorrect becomes "1" or "0".
     */
    fun uploadResult(mActivity: FragmentActivity) {
        log("uploadResult")
        if (mActivity !is ModuleHost) return
        val adata = mActivity
        val aanalysisTime = (System.currentTimeMillis() - startTime) / 1000
        // 唯一id
        val solutionId: String? = adata.getSolutionId()
        // 学生id
        val studentId: String? = adata.getStudentId()
        val moduleID = moduleId // 节id
        val questionId = questionInfo.id.toString() // 题目id
        val qtype = questionInfo.questionType.toString() // 题型id
        val pattern = questionInfo.optionType.toString()
        val inList: MutableList<Int> = ArrayList()
        val lessonType: Int = adata.getLessonType().toInt() // 模块类型 int
        val data: String = ""
        val result: Boolean = isCorrect // 作答结果
        val resultSocre: Int = score.toInt() // 作答得分 int
        val resultState = if (result) "1" else "0"
        val voiceTime = aanalysisTime.toInt()
        val evalType = EvaluateFactory.getEvalType()
        val questionReportBean = CourseReportQuestionBean(
            adata.getCourseId(), adata.getUnitId(), moduleID, questionId, lessonType, qtype,
            pattern, inList, data, resultSocre, resultState, voiceTime, audioPlatform = evalType
        )

        // 上传文件并发送答题结果
        val path = userAudioPath
        // With no recorded audio, only the report is sent. Otherwise the file is uploaded together
        // with the report. Both upload callbacks only log.
        if (path.isNullOrBlank()) {
            adata.reportQuestion(questionReportBean)
            return
        }


        adata.upload(File(path), questionReportBean, onSuccess = {
            log("uploadResult --- onUploadSuccess")
        }, onFailed = {
            log("uploadResult -- onUploadFailed")
        })
    }

    /**
     * A peak volume below CourseConstants.getPageSize() counts as an error and plays the no-voice
     * tip. Otherwise the attempt goes to grading in resetProgress.
     */
    override fun updateTimer() {
        if (isPaused) return
        log("voiceRecordComplete")
        evaluator.stopEvaluate(false)
        if (CourseConstants.getPageSize() > maxVolume) {
            incrementErrorCount()
            hideVoiceTips()
        } else {
            resetProgress()
        }
    }

    /**
     * Step 4. Plays the learner's own recording. Its end or failure both lead to playSample. When
     * userAudioPath is null, nothing plays and the chain stops here.
     */
    override fun hideProgress() {
        if (isPaused) return
        log("playUserVoice")
        currentStep = 4
        userAudioPath?.let { audioPath ->
            val fileName = FileNameUtils.getFileName(audioPath)

            MusicPlayerManager.playMedia(
                audioPath,
                fileName,
                0L,
                object : AbstractCourseListener() {
                    override fun onPlayEnd() {
                        setState(STATE_VOICE_END)
                        playSample()
                    }

                    override fun onPlayBegin() {
                        setState(STATE_VOICE_INSPIRETION)
                    }

                    override fun onFail() {
                        setState(STATE_VOICE_END)
                        playSample()
                    }
                }
            )
        }
    }

    /**
     * Grades the attempt. A correct attempt plays the recording back. A wrong one adds an error
     * and goes to handleAnalysisError.
     */
    override fun resetProgress() {
        if (isPaused) return
        log("analysis")

        // Only when scoring is disabled (scoreMode 4) is the evaluation read. A null evaluation
        // counts as wrong.
        if (!isScoreEnabled) {
            isCorrect = evaluationData?.let { evaluation ->
                score = evaluation.suggestedScore ?: 0.0
                // A score at or above the perfect threshold (95 if unset) is raised to 100, for
                // example 96 becomes 100.
                val perfectScore = questionInfo.followScoreStandard?.perfect ?: 95
                if (score >= perfectScore) {
                    score = 100.0
                }
                evaluator.stopEvaluate(false)
                // 从头开始统计连续读对的单词
                val wordsMatch = evaluation.words?.takeWhile {
                    if (it.word == "*") true else {
                        val word = it.word ?: return@takeWhile false
                        expectedWord!!.contains(word) && (it.pronAccuracy.toDouble() > 60.toDouble())
                    }
                }
                // Correct needs a score above 60 and every word inside the run. For example, the
                // words "*", "a" (80) and "b" (50) with the expected text "a" give a run of 2 out
                // of 3 words, so the answer is wrong.
                score > 60.toDouble() && (wordsMatch?.size
                    ?: 0) == (evaluation.words?.size ?: 0)
            } ?: false
        } else {
            // With scoring enabled, isCorrect is always true and score keeps its current value.
            isCorrect = true
        }

        if (!isCorrect) {
            incrementErrorCount()
            handleAnalysisError()
        } else {
            hideProgress()
        }
    }


    /**
     * The increment is skipped while paused.
     */
    override fun incrementErrorCount() {
        if (isPaused) return
        evalError += 1
        log("increaseErrorTimes ${evalError}")

    }

    /**
     * Returns whether the question has analysis audio (hasCorrectAudio), not whether a recording
     * exists.
     */
    fun hasUserRecording(): Boolean {
        return hasCorrectAudio
    }

    override fun resetErrorCount() {
        if (isPaused) return
        log("resetErrorTimes")
        evalError = 0
    }

    /**
     * Uses postValue, so it can be called from player callbacks and from the handler thread.
     */
    fun setState(state: Int) {
        stateLiveData.postValue(state)
    }

    /**
     * Traced counts: 1 and 2 play the guide after 300 ms. At 3 the answer is marked wrong and the
     * recording plays back.
     */
    fun handleAnalysisError() {
        if (isPaused) return
        if (evalError <= maxRetries) {
            handler.postDelayed({
                showGuide()
            }, 300)
        } else {
            isCorrect = false
            hideProgress()
        }
    }

    /**
     * The first tick runs 64 ms after recording starts. After that, timerTask reschedules itself.
     */
    fun startTimer() { // 录音开始时启动计时
        handler.postDelayed(timerTask, 64)
    }

    /**
     * After the first failure the whole question replays. After the second, the inspire audio
     * plays and then recording starts. Any other count does nothing, and the chain stops.
     */
    private fun replayGuideOrProceed() {
        if (evalError == 1) {
            onSpeechError()
        } else if (evalError == 2) {
            handler.postDelayed({
                enableRecord()
            }, 300)
        }
    }

    /**
     * The name comes from the question object's string form passed through
     * FileNameUtils.getFileName, with ".mp3" appended.
     */
    fun buildAudioFileName(): String {
        val test = questionInfo.toString()
        return "${FileNameUtils.getFileName(test)}.mp3"
    }


    /**
     * 恢复到当前执行的步骤
     * 根据 currentStep 重新执行该步骤
     */
    fun resumeState() {
        // Runs the step method again from its start, so audio for that step plays from the
        // beginning.
        when (currentStep) {
            0 -> clearQueue()
            1 -> hideVoiceTips()
            2 -> showGuide()
            3 -> enableRecord()
            4 -> hideProgress()
            5 -> releasePlayer()
            6 -> showScore()
            else -> {
                // currentStep = -1 或其他，不需要恢复
            }
        }
    }

    /**
     * The flag is set before audio and evaluation stop, so callbacks fired by the stop return
     * early.
     */
    override fun onPause() {
        isPaused = true
        pauseAll()
    }

    /**
     * The flag must be cleared first, because each replayed step returns at once while isPaused is
     * set.
     */
    override fun onResume() {
        isPaused = false
        resumeState()
    }

    fun pauseAll() {
        evaluator.stopEvaluate(false)
        stopAllAudio()

    }

    /**
     * Called before each new recording so stale results cannot be graded or uploaded.
     */
    private fun refreshData() {
        evaluationData = null
        userAudioPath = null
    }

    /**
     * Logging is controlled by the companion's audioEnabled flag, which applies to every instance.
     */
    fun log(log: String) {
        if (audioEnabled) {
            Logger.e(log, "OpenVoiceVM")
        }
    }

    /**
     * Step 5. Picks the correct or error feedback audio by isCorrect, and uses a FeedbackSounds
     * sound when neither is set. Nothing plays when the question has no feedback.
     */
    override fun releasePlayer() {
        if (isPaused) return
        log("答题反馈")
        currentStep = 5
        questionInfo.feedback?.run {
            val audioUrl = if (isCorrect) correctFeedbackAudioUrl else errorFeedbackAudioUrl
            val audioPath =
                if (isCorrect) correctFeedbackAudioLocalPath else errorFeedbackAudioLocalPath
            val resolvedUrl = PathUtils.localOrUrl(audioPath, audioUrl)
                ?: FeedbackSounds.instance.pickSound(isCorrect)
            playAudioThen(
                audioUrl = resolvedUrl,
                onStart = { stateLiveData.postValue(STATE_TIP_END) },
                onComplete = { stateLiveData.postValue(STATE_ERROR_RESULT) }
            )
        }
    }

    /**
     * Returns the same value as maxAudioLength.
     */
    fun getAudioMaxLengthOrDefault(): Int {
        return questionInfo.audioMaxLength ?: maxAudioLength
    }

    /**
     * Language type 2 is the only value treated as Chinese. It also selects the fixed expected
     * text in refreshPage.
     */
    val isChineseLanguage: Boolean
        get() = questionInfo.languageType == 2

    /**
     * The step codes are posted to stateLiveData. RECORD_END and RECORD_START must stay in this
     * order for the check in refreshPage.
     */
    companion object {
        var audioEnabled = true

        private const val STATE_DEFAULT = 0
        private const val STATE_HIDE_VOICE_TIPS = 1
        private const val STATE_VOICE_START = 2
        private const val STATE_RECORD_START = 3
        private const val STATE_ANALYSIS = 4
        private const val STATE_VOICE_RECORD_END = 5
        private const val STATE_SHOW_SCORE = 6
        private const val STATE_EVAL_FAILED = 7
        private const val STATE_VOICE_INSPIRETION = 8
        private const val STATE_VOICE_END = 9
        private const val STATE_INSPIRE_START = 10
        private const val STATE_INSPIRE_END = 11
        private const val STATE_TIP_END = 12
        private const val STATE_ERROR_RESULT = 13
        private const val STATE_RESULT = 14
        private const val STATE_ANALYSIS_END = 15
        private const val STATE_ANALYSIS_COMPLETE = 16
        private const val STATE_ANALYSIS_RESULT = 17
        private const val STATE_FINISH = 18

        private const val PLAYBACK_START = 0
        private const val PLAYBACK_COMPLETE_STOP = 1
        private const val PLAYBACK_COMPLETE = 2

        private const val VIDEO_STATE_NORMAL = 1

        private const val RECORD_END = 3
        private const val RECORD_START = 4
    }
}

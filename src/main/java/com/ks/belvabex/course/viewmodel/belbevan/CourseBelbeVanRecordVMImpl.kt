/*
 * Runs one record-then-evaluate cycle for a question and publishes every stage as
 * FlowEvent-wrapped StateFlows for the page. startRecording plays a cue sound, then
 * startRecordingInternal writes audio to a fresh file through a new KsRecorder. A 100 ms ticker in
 * startCountdown counts the recording down, and stopRecording hands the file to an EvaluateManager
 * whose callback posts the score or an error. recordStateFlow is the shared switch: its Collapsed
 * value, set by the recorder's onStarted, marks a live recording. That value gates the toggle in
 * startRecording, the countdown loop and the 5 s timer callback, so the countdown must start only
 * after recording has begun.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.HundredRounder
import app.course.config.EvaluateFactoryImpl
import app.evaluate.EvaluateManager
import app.music.MusicPlayerManager
import app.util.Logger
import app.util5.ShortVoiceUtil
import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.Language
import com.ks.frame.evaluate.RecorderSrc
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.base.utils.timer.TimerVMImpl
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.evalMode
import com.ks.belvabex.course.model.bean.language
import com.ks.belvabex.course.ui.view.belbevan.EvaluationViewState
import com.ks.belvabex.course.ui.view.belbevan.FinishState
import com.ks.belvabex.course.ui.view.belbevan.RecordPhase
import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState
import com.ks.belvabex.record.IRecordCallback
import com.ks.belvabex.record.KsRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.roundToInt

/**
 * 跟唱评测的录音 VM 实现，实现 [BelbeVanEvalVM]。
 * 管理录音状态、倒计时、评分数据流。
 */
class CourseBelbeVanRecordVMImpl(
    val question: QuestionInfo?
) : ViewModel(), BelbeVanEvalVM {

    /**
     * Only one recorder is held at a time. It is released before a replacement is created and
     * again in onCleared.
     */
    private var recorder: KsRecorder? = null

    // 存储待评测的文本和录音文件路径
    private var pendingText: String? = null
    /**
     * Set by startRecordingInternal and read by stopRecording as the file to evaluate.
     */
    private var recordAbsolutePath: String? = null

    // 存储倒计时的计时通道
    private var recordJob: ReceiveChannel<Unit>? = null

    // 音量
    private var volume: Int? = -1

    val timer by lazy { TimerVMImpl() }
    /**
     * Moves to Showing when a recorder is created, Collapsed on onStarted, Expanded when recording
     * stops, and Hidden if startRecord throws.
     */
    val recordStateFlow by lazy { MutableStateFlow(FlowEvent<ScoreDisplayState>(ScoreDisplayState.Hidden)) }
    /**
     * Holds the countdown's remaining milliseconds in steps of 100, starting at -1 before any
     * countdown.
     */
    val remainCountFlow by lazy { MutableStateFlow(FlowEvent(-1)) }
    val evaluationDataFlow by lazy { MutableStateFlow(FlowEvent(EvaluationData())) }
    /**
     * Moves from Idle to Loading while evaluating, then to Failed or Finished.
     */
    val evaluationResultFlow by lazy { MutableStateFlow(FlowEvent<FinishState>(FinishState.Idle)) }
    /**
     * Set to true by onTimerTick when the 5 s timer fires with no live recording and no paused
     * music.
     */
    val stopFlow by lazy { MutableStateFlow(FlowEvent(false)) }
    val evalStateFlow by lazy { MutableStateFlow(FlowEvent<RecordPhase>(RecordPhase.Stopped)) }

    /**
     * Built lazily from the question's mode and language, and anew after stopRecord destroys it.
     * It falls back to PARAGRAPH and Chinese when there is no question.
     */
    private var evaluatorHolder = lazy { createEvaluator() }
    /**
     * Every read goes through the current holder, so after stopRecord swaps the holder, the next
     * read builds a fresh manager.
     */
    private val evaluator: EvaluateManager? get() = evaluatorHolder.value

    private fun createEvaluator(): EvaluateManager? =
        EvaluateManager.Builder(0)
            .setEvaluateProvider(
                EvaluateFactoryImpl(
                    question?.evalMode() ?: EvalMode.PARAGRAPH,
                    question?.language() ?: Language.Chinese,
                    viewModelScope
                )
            )
            .build()

    /**
     * 播放课程提示音 "course_di.mp3"
     */
    fun playCourseAudio(onPlayComplete: (() -> Unit)? = null) {
        // runSafely clears and pauses the music player before the cue, and an exception from the
        // play call is only printed.
        runSafely {
            ShortVoiceUtil.playAssetWithCallback("course_di.mp3") {
                onPlayComplete?.invoke()
            }
        }
    }

    override fun cancel5sTimer() {
        timer.cancelAll()
    }

    /**
     * With needEvaluation true, evalStateFlow goes to Started before stopping, and it returns to
     * Stopped on every exit except a successful hand-off to evaluateByOral.
     */
    override fun stopRecording(needEvaluation: Boolean) {
        if (needEvaluation) {
            evalStateFlow.value = FlowEvent(RecordPhase.Started)
        }
        // The ticker is cancelled first so the countdown cannot call stopRecording again. Expanded
        // is posted afterwards, which makes isRecordingActive false.
        recordJob?.cancel()
        // A failure to stop is logged and sets Stopped, but the method still posts Expanded and
        // goes on to evaluate.
        try {
            recorder?.stopRecord()
        } catch (e: Exception) {
            Logger.log("录音停止报错" + e.message)
            e.printStackTrace()
            evalStateFlow.value = FlowEvent(RecordPhase.Stopped)
        }
        postRecordState(ScoreDisplayState.Expanded)
        if (needEvaluation) {
            // Questions without supportScore == 1 end as Failed and are never sent to the
            // evaluator.
            if (!isSupportScore()) {
                evaluationResultFlow.value = FlowEvent(FinishState.Failed)
                evalStateFlow.value = FlowEvent(RecordPhase.Stopped)
                return
            }
            evaluateByOral(pendingText, recordAbsolutePath)
        } else {
            // A stop without evaluation still ends as Finished, carrying an EvalError instead of a
            // score.
            evaluationResultFlow.value = FlowEvent(FinishState.Finished(BelbeVanEvalVM.EvalState.EvalError("强行中断录音，不让评测")))
            evalStateFlow.value = FlowEvent(RecordPhase.Stopped)
        }
    }

    override fun restartCountdown() {
        // Reuses the duration stored by the last startRecordingInternal, or 20000 ms if none has
        // run.
        startCountdown("", "", recordDuration)
    }

    override fun observeFlagEvents(): StateFlow<FlowEvent<Boolean>> = stopFlow

    override fun observeRecordEvents(): StateFlow<FlowEvent<RecordPhase>> = evalStateFlow

    override fun observeResultEvents(): StateFlow<FlowEvent<ScoreDisplayState>> = recordStateFlow

    override fun observeStatusEvents(): StateFlow<FlowEvent<FinishState>> = evaluationResultFlow

    /**
     * The evaluation status as the page shows it: Idle is a start, Loading is evaluating, and an
     * outcome (Failed or Finished) is a result.
     */
    fun evaluationStateFlow(): Flow<FlowEvent<EvaluationViewState>> = evaluationResultFlow.map { event ->
        FlowEvent(when (val state = event.peekContent()) {
            // Idle shows as Started and Loading as Evaluating, and any other state is wrapped as a
            // Result.
            FinishState.Idle -> EvaluationViewState.Started
            FinishState.Loading -> EvaluationViewState.Evaluating
            else -> EvaluationViewState.Result(state)
        })
    }

    override fun observeVolume(): StateFlow<FlowEvent<Int>> = remainCountFlow

    override fun getVolume(): Int = volume ?: 0

    /**
     * True only while evaluationResultFlow is Loading, from the hand-off to the evaluator until
     * its callback posts.
     */
    override fun isRecording(): Boolean = evaluationResultFlow.value.peekContent() is FinishState.Loading

    /**
     * True whenever evalStateFlow holds Stopped, including the initial state.
     */
    override fun isEvaluating(): Boolean = evalStateFlow.value.peekContent() == RecordPhase.Stopped

    /**
     * True only between the recorder's onStarted and the Expanded state posted by stopRecording.
     */
    override fun isRecordingActive(): Boolean = recordStateFlow.value.peekContent() == ScoreDisplayState.Collapsed

    override fun releaseRecorder() {
        recorder?.release()
    }

    override fun startPlayback() {
        evalStateFlow.value = FlowEvent(RecordPhase.Stopped)
    }

    /**
     * Reading evaluator here builds one if none exists yet, so the first call creates a manager
     * and destroys it at once.
     */
    override fun stopRecord() {
        evaluator?.destroy()
        evaluatorHolder = lazy { createEvaluator() }
    }

    override fun start5sTimer() {
        timer.countDown(5) { onTimerTick() }
    }

    private fun releaseEngines() {
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
    }

    private inline fun runSafely(action: () -> Unit) {
        releaseEngines()
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放/录音 统一入口
     */
    override fun startRecording(recordPath: String, recordFileName: String, text: String, recordDuration: Int) {
        // Acts as a toggle: during a live recording this call ends it and evaluates, otherwise
        // recording starts only once the cue has finished.
        if (isRecordingActive()) {
            playCourseAudio()
            // 需要评测
            stopRecording(true)
        } else {
            playCourseAudio { startRecordingInternal(recordPath, recordFileName, text, recordDuration) }
        }
    }

    /**
     * 准备录音文件
     */
    fun prepareRecordFile(recordPath: String, recordFileName: String): File {
        // The path is joined by plain concatenation, so recordPath must end with a separator; for
        // example "/a/b/" + "x.mp3" gives "/a/b/x.mp3", while "/a/b" gives "/a/bx.mp3".
        val file = File(recordPath + recordFileName)
        val parent = file.parentFile
        parent.mkdirs()
        // An old file is removed so each recording starts from an empty file.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    /**
     * 评测
     */
    fun evaluateByOral(voiceText: String?, absolutePath: String?) {
        Logger.log("评测文本:" + voiceText + " ，中文? " + (question?.languageType == 1))
        viewModelScope.launch(Dispatchers.IO) {
            delay(200)
            // 判断文件是否存在
            val file = File(absolutePath)
            if (!file.exists()) {
                Logger.log("录音文件不存在!!!!")
                postEvaluationError("录音文件不存在!!!!")
            } else {
                // The flow write and the evaluate call run on the main thread, while the file
                // check stays on IO.
                withContext(Dispatchers.Main) {
                    evaluationResultFlow.value = FlowEvent(FinishState.Loading)
                    val outerRecorder = RecorderSrc.OuterRecorder(absolutePath ?: "")
                    evaluator?.evaluate(
                        voiceText ?: "",
                        outerRecorder,
                        EvaluationCallbackImpl(this@CourseBelbeVanRecordVMImpl)
                    )
                }
            }
        }
    }

    fun postEvaluationError(message: String?) {
        // A null message falls back to a generic text. Both flows are updated, so the page sees
        // the outcome and the stopped phase together.
        evaluationResultFlow.value = FlowEvent(FinishState.Finished(BelbeVanEvalVM.EvalState.EvalError(message ?: "评测错误")))
        evalStateFlow.value = FlowEvent(RecordPhase.Stopped)
    }

    fun postEvaluationData(data: EvaluationData?) {
        if (data != null) {
            // Only words and suggestedScore are passed on. A null result is posted as an error.
            val eval = EvaluationData(data.words, data.suggestedScore)
            evaluationResultFlow.value = FlowEvent(FinishState.Finished(BelbeVanEvalVM.EvalState.EvalSuccess(eval)))
        } else {
            postEvaluationError(null)
        }
    }

    private fun onTimerTick() {
        // Nothing is posted while recording is live or while music playback is paused.
        if (isRecordingActive()) return
        if (MusicPlayerManager.isPausedStatic()) return
        stopFlow.value = FlowEvent(true)
    }

    fun postEvalState(newState: RecordPhase) { evalStateFlow.value = FlowEvent(newState) }
    fun postRecordState(state: ScoreDisplayState) { recordStateFlow.value = FlowEvent(state) }
    fun postRemainCount(value: Int) { remainCountFlow.value = FlowEvent(value) }

    /**
     * Milliseconds, used by restartCountdown.
     */
    private var recordDuration: Int = 20000

    fun startRecordingInternal(recordPath: String, recordFileName: String, text: String, recordDuration: Int) {
        cancel5sTimer()
        Logger.logWithTag("开始录音", "________________")
        releaseEngines()
        pendingText = text

        // Cancels a ticker left over from an earlier countdown so it cannot stop this new
        // recording.
        recordJob?.cancel()

        val mp3File = prepareRecordFile(recordPath, recordFileName)
        recordAbsolutePath = mp3File.absolutePath
        this.recordDuration = recordDuration

        recorder?.release()
        val currentRecorder = KsRecorder().apply { init() }
        recorder = currentRecorder
        // Stays Showing until onStarted moves it to Collapsed, and the countdown treats Showing as
        // not recording.
        postRecordState(ScoreDisplayState.Showing)
        recorder?.let { safeRecorder ->
            try {
                safeRecorder.startRecord(mp3File.absolutePath, object : IRecordCallback {
                    override fun onError(errCode: Int, errMsg: String) {
                        Logger.logWithTag("error----$errMsg", "录音组件")
                        // Only releases the recorder, and no flow is updated here.
                        safeRecorder.release()
                    }

                    override fun onFinished(voiceFilePath: String) {
                        Logger.logWithTag("onFinished---voiceFilePath=$voiceFilePath", "录音组件")
                    }

                    override fun onStarted() {
                        postRecordState(ScoreDisplayState.Collapsed)
                        Logger.logWithTag("onStarted----", "录音组件")
                    }
                })
            } catch (e: Exception) {
                Logger.log("录音报错...." + e.message)
                // Hidden plus an error outcome lets the page leave the recording UI when
                // startRecord throws.
                postRecordState(ScoreDisplayState.Hidden)
                postEvaluationError(e.message)
            }
        }
    }

    /**
     * 启动倒计时
     */
    fun startCountdown(evaluationText: String, mp3AbsolutePath: String, duration: Int) {
        recordJob?.cancel()
        // recordJob is assigned inside the coroutine, so it stays null until this launch runs.
        viewModelScope.launch(Dispatchers.IO) {
            // 每隔 100ms 发送一次，无初始延迟
            recordJob = ticker(100L, 0L)
            val dyRoundUp = HundredRounder.roundToHundred(duration)
            // For example, a rounded duration of 20000 gives count 200, and each live tick
            // subtracts 100 until the 200th tick reaches 0 and stops with evaluation.
            val count = (dyRoundUp / 100.0).roundToInt()
            var dyCountdown = dyRoundUp
            for (i in 0 until count) {
                recordJob?.receive()
                if (isRecordingActive()) {
                    dyCountdown -= 100
                    postRemainCount(dyCountdown)
                    println("count=${count}-----duration=${dyCountdown}------------record")
                    if (dyCountdown <= 0) {
                        playCourseAudio()
                        // 需要评测
                        stopRecording(true)
                    }
                } else {
                    // After cancel, the next receive throws a CancellationException, which ends
                    // the coroutine, and the same happens when stopRecording cancels the ticker.
                    recordJob?.cancel()
                }
            }
        }
    }

    // 是否显示分数
    private fun isSupportScore(): Boolean = question?.supportScore == 1

    override fun onCleared() {
        recorder?.release()
        super.onCleared()
    }

    /**
     * True after stopRecording has posted Expanded.
     */
    fun isRecordStateStopped(): Boolean = recordStateFlow.value.peekContent() == ScoreDisplayState.Expanded

    /**
     * Recording and volume events are not handled here because audio comes from the recorded file
     * through OuterRecorder, and only the error and result callbacks post to the flows.
     */
    private inner class EvaluationCallbackImpl(private val vm: CourseBelbeVanRecordVMImpl) : EvaluateCallback {
        override fun onRecordStarted() {}
        override fun onVolumeChanged(volume: Int) {}
        override fun onError(errorCode: ErrCode, errorMessage: String?, traceId: String?) {
            vm.postEvaluationError(errorMessage)
        }
        override fun onResult(result: EvaluationData?, rawJson: String?) {
            vm.postEvaluationData(result)
            Logger.log("得分" + result?.suggestedScore)
        }
    }
}

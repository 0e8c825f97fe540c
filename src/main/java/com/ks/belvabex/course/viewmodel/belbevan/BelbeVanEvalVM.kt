package com.ks.belvabex.course.viewmodel.belbevan

import com.ks.frame.evaluate.EvaluationData
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.ui.view.belbevan.FinishState
import com.ks.belvabex.course.ui.view.belbevan.RecordPhase
import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState
import kotlinx.coroutines.flow.StateFlow

/**
 * 评分朗读的 viewModel
 * @property startEvaluation 开始评分朗读过程
 * @property cancel5sTimer 取消 5 秒提示计时
 * @property startPlayback 开始播放
 * @property releaseRecorder 释放录音机
 * @property restartCountdown 按整段录音时长重新开始倒计时
 * @property stopRecord 停止评测
 * @property stopRecording 结束录音，needEvaluation 为 true 时送去评测
 * @property isEvaluating 是否正在评分朗读
 * @property isRecording 是否正在录音
 * @property isRecordingActive 是否正在录音（录音已开始、尚未结束）
 * @property observeRecordEvents 展示编号，进度条，操作提示的状态
 * @property observeResultEvents 快速重置的按钮与 评分结果展示
 * @property observeFlagEvents 隐显 射灯的状态
 * @property volume 当前的音量
 * @property start5sTimer 5 秒后提示
 */
public interface BelbeVanEvalVM {

    /**
     * Starts the evaluation; isEvaluating reports whether it is still running.
     */
    public fun startRecording(
        answerId: String,
        evaluateUrl: String,
        filePath: String,
        ttsEnable: Int
    )

    public fun startPlayback()

    public fun releaseRecorder()

    public fun restartCountdown()

    public fun stopRecord()

    public fun stopRecording(needEvaluation: Boolean)

    public fun cancel5sTimer()

    public fun isEvaluating(): Boolean

    public fun isRecording(): Boolean

    public fun isRecordingActive(): Boolean

    public fun getVolume(): Int

    public fun start5sTimer()

    /**
     * Each observe method returns a StateFlow, so a new collector at once receives the latest
     * value.
     */
    public fun observeVolume(): StateFlow<FlowEvent<Int>>

    public fun observeFlagEvents(): StateFlow<FlowEvent<Boolean>>

    public fun observeStatusEvents(): StateFlow<FlowEvent<FinishState>>

    public fun observeResultEvents(): StateFlow<FlowEvent<ScoreDisplayState>>

    public fun observeRecordEvents(): StateFlow<FlowEvent<RecordPhase>>

    /**
     * 评分朗读状态
     */
    public sealed class EvalState {
        public data class EvalSuccess(val evaluationData: EvaluationData) : EvalState()
        // code defaults to 0 when the caller gives none.
        public data class EvalError(
            val errorMsg: String,
            val code: Int = 0
        ) : EvalState()
    }
}

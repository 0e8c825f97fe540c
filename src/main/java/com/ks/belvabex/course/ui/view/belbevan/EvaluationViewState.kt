package com.ks.belvabex.course.ui.view.belbevan

import com.ks.belvabex.course.viewmodel.belbevan.EvaluationEvent

/**
 * 评测状态
 */
sealed class EvaluationViewState {
    object Started : EvaluationViewState()
    object Evaluating : EvaluationViewState()
    data class Result(val result: EvaluationEvent.FinishState) : EvaluationViewState()
}

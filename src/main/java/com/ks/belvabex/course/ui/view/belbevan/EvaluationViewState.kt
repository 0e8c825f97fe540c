/*
 * Steps of one evaluation: started, evaluating, then a Result carrying its FinishState.
 */
package com.ks.belvabex.course.ui.view.belbevan



/**
 * 评测状态
 */
sealed class EvaluationViewState {
    object Started : EvaluationViewState()
    object Evaluating : EvaluationViewState()
    data class Result(val result: FinishState) : EvaluationViewState()
}

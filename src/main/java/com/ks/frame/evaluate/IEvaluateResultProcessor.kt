/*
 * Turns an engine-specific result of type T into EvaluationData and delivers it through a
 * callback.
 */
package com.ks.frame.evaluate

interface IEvaluateResultProcessor<T> {

    fun processEvaluateResult(evalResult:T,onEvaluateFinished:(EvaluationData)->Unit)
}

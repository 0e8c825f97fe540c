/*
 * Three singleton states: evaluation running, finished, or none.
 */
package com.ks.frame.evaluate.lanvatia

sealed class EvaluateState {
    object Evaluating : EvaluateState()
    object  EvaluateFinished : EvaluateState()
    object EvaluateNone : EvaluateState()
}

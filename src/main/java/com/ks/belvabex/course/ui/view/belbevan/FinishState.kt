/*
 * States of an evaluation; renderState passes each one to both the record button and the avatar
 * view.
 */
package com.ks.belvabex.course.ui.view.belbevan

import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanEvalVM.EvalState

/**
* 完成状态
*/
sealed class FinishState{
    object Idle: FinishState()
    object Loading: FinishState()
    object Failed: FinishState()
    data class Finished(val result: EvalState) : FinishState()
}

package com.ks.belvabex.course.viewmodel.belbevan

/**
 * Commands the follow-sing page sends to its view model through sendAction.
 */
sealed class BelbeVanAction {
    /**
     * While false, a tap on the record button starts no new take (a detain dialog is up).
     */
    data class SetEvaluationEnabled(val enabled: Boolean) : BelbeVanAction()
}

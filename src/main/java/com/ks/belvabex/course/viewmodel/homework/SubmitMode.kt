package com.ks.belvabex.course.viewmodel.homework

/**
 * buildDisplayState picks Immediate over Retry when both flags are set, and otherwise Deferred.
 */
sealed class SubmitMode {
    object Immediate : SubmitMode()
    object Deferred : SubmitMode()
    object Retry : SubmitMode()
}

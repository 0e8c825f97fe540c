package com.ks.belvabex.course.viewmodel.homework

/**
 * buildDisplayState picks Deferred over Retry when both flags are set, and otherwise Immediate.
 */
sealed class SubmitMode {
    object Immediate : SubmitMode()
    object Deferred : SubmitMode()
    object Retry : SubmitMode()
}

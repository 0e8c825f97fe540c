package com.ks.belvabex.course.viewmodel.homework

/**
 * Sealed two-outcome result, so a when covering Success and Failure needs no else.
 */
sealed class ResultState {
    object Success : ResultState()
    object Failure : ResultState()
}

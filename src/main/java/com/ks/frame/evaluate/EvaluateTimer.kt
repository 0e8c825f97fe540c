/*
 * Keeps one shared countdown. Starting a new one cancels the previous one. The action runs once
 * after the given number of seconds unless it is cancelled first.
 */
package com.ks.frame.evaluate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object EvaluateTimer {
    private var timeJob: Job? = null
    fun cancelTimer() {
        if (timeJob != null && !timeJob!!.isCancelled) {
            timeJob?.cancel()
        }
    }

    fun timeDown(coroutineScope: CoroutineScope, seconds: Int, action: () -> Unit) {
        timeJob?.cancel()
        timeJob = coroutineScope.launch(Dispatchers.Default) {
            (1..seconds).asFlow().onEach {
                delay(1000)
            }.collect {
                // The range is empty when seconds is zero or less, so the action then never runs.
                // With seconds = 3, it fires after the third one-second delay.
                if (it == seconds) {
                    // Runs on a Default-dispatcher thread, not the main thread.
                    action.invoke()
                }
            }
        }
    }
}

/*
 * Runs coroutine timers in the ViewModel's scope, so they stop when it is cleared. A single
 * unkeyed countdown job is kept, while keyed timers live in a map, each driven by a ticker
 * channel. Starting a keyed timer replaces any running one with the same key.
 */
package com.ks.belvabex.base.utils.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import course.timer.TimerController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class TimerVMImpl : ViewModel(), TimerController {
    private var timerJob: Job? = null
    private val jobs = mutableMapOf<String, Job>()

    override fun cancelTimer(key: String) {
        this.jobs.get(key)?.cancel()
    }

    override fun countDown(seconds: Int, action: () -> Unit) {
        // Only one countdown stays alive; zero or negative seconds give an empty range, so action
        // never runs.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            (1..seconds)
                .asFlow()
                .onEach { delay(1000) } // Pause for 1 second
                .collect { value ->
                    if (value == seconds) {
                        action.invoke()
                    }
                }
        }
    }

    override fun cancelAll() {
        jobs.keys.asSequence().forEach { key ->
            this.cancelTimer(key)
        }
        this.jobs.clear()
    }

    override fun cancelCountDown() = timerJob?.cancel()

    override fun startTimer(
        key: String,
        totalTime: Long,
        completeAction: (String) -> Unit,
        initDelayTime: Long?,
        intervalTime: Long?,
        intervalAction: ((String, Long) -> Unit)?,
    ) {
        // A non-positive interval throws IllegalArgumentException before any existing timer is
        // touched.
        intervalTime?.run { require(this > 0) }

        this.removeTimer(key)
        val channel = ticker(
            delayMillis = intervalTime ?: 1000L,
            initialDelayMillis = initDelayTime ?: 0L
        )
        var next = 0L
        // Example: 5000 ms total at 1000 ms gives 6 iterations, reporting 0 through 5000 ms
        // elapsed.
        val loopCount = totalTime.toFloat().div(intervalTime ?: 1000L).roundToInt().plus(1)

        val job = viewModelScope.launch {
            kotlin.repeat(loopCount) {
                // one tick per iteration, shared by the interval and the completion check
                val tick = channel.receiveCatching().getOrNull()
                // A closed channel yields null, skipping both callbacks while the elapsed count
                // still advances.
                tick?.apply {
                    intervalAction?.invoke(key, next)
                }
                tick?.apply {
                    // `it` is the repeat index, so completion fires on the last iteration.
                    if (it == loopCount - 1) {
                        completeAction.invoke(key)
                    }
                }
                next += intervalTime ?: 1000L
            }
        }
        // Stops the ticker once the job ends or is cancelled.
        job.invokeOnCompletion { channel.cancel() }
        this.jobs[key] = job
    }

    fun removeTimer(key: String) {
        // cancelTimer leaves the job in the map; this also drops it.
        cancelTimer(key)
        jobs.remove(key)
    }
}

/*
 * Runs named repeating timers and a single countdown as coroutines in viewModelScope, so they stop
 * when the ViewModel is cleared. Named timers are kept in a map by caller key. Starting a key
 * first cancels and drops any timer under that key, then stores the new job. The countdown is held
 * on its own and replaced on each call.
 */
package com.example.jrhapplication.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ui.mvvm.base.viewmodel.timer.TimerVM
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 计时器实现类
 */
class TimerVMImpl : ViewModel(), TimerVM {

    /**
     * 计时器协程，所有的计时器实现，都以协程作为基础实现。
     * 维护计时器id和对应计时器协程的对应表
     */
    private val jobs = mutableMapOf<String, Job>()

    /**
     * 倒计时协程任务
     */
    private var timeDownJob: Job? = null

    /**
     * Cancels before removing, so an old job under the key stops instead of running on with no
     * reference to it.
     */
    @ExperimentalCoroutinesApi
    private fun removeJob(key: String) {
        cancelTimer(key)
        jobs.remove(key)
    }

    override fun cancelTimeDown() = timeDownJob?.cancel()

    @ExperimentalCoroutinesApi
    override fun cancelTimer(key: String) {
        // Only cancels: the entry stays in the map until the key is restarted or cancelAll runs.
        jobs[key]?.cancel()
    }

    override fun cancelAll() {
        // Cancels every job and then empties the map.
        jobs.keys.toList().forEach { cancelTimer(it) }
        jobs.clear()
    }

    override fun timeDown(count: Int, action: () -> Unit) {
        // Only one countdown runs at a time, and a new call stops the previous one before its
        // action fires.
        timeDownJob?.cancel()
        // 每秒发出一个数，到达 count 时执行 action
        timeDownJob = viewModelScope.launch {
            (1..count).asFlow().onEach { delay(1000) }.collect {
                // The action runs once, after count seconds. For example, count 3 fires at 3 s. If
                // count is 0 or less, the range is empty and the action never runs.
                if (it == count) {
                    action()
                }
            }
        }
    }

    @ObsoleteCoroutinesApi
    @ExperimentalCoroutinesApi
    override fun startTimer(
        key: String,
        durationMillis: Long,
        completeAction: (String) -> Unit,
        initialDelayMillis: Long?,
        intervalMillis: Long?,
        onTick: ((key: String, timePass: Long) -> Unit)?,
    ) {
        // 检查间隔时间
        require(intervalMillis == null || intervalMillis > 0)
        // 清除任务
        removeJob(key)
        // 创建计时任务
        val ticker = ticker(
            delayMillis = intervalMillis ?: 1000,
            initialDelayMillis = initialDelayMillis ?: 0,
        )
        // 执行圈数
        val loop = ((durationMillis * 1.0f) / (intervalMillis ?: 1000)).roundToInt() + 1
        // 使用范围启动协程
        val tickerJob = viewModelScope.launch {
            // With durationMillis 5000 and no interval, loop is 6. So onTick reports 0, 1000 and
            // so on up to 5000, and completion fires with the last tick. A closed channel gives
            // null and skips both callbacks.
            repeat(loop) { timeIndex ->
                // 挂起当前协程直到计时器发送调用或重复
                ticker.receiveCatching().getOrNull()?.let {
                    // 刷新每圈结束回调
                    onTick?.invoke(key, timeIndex * (intervalMillis ?: 1000))
                    // 检查是否结束
                    if (timeIndex == loop - 1) {
                        // 倒计时结束
                        completeAction.invoke(key)
                    }
                }
            }
        }
        // Close the ticker channel once the job ends, however it ends.
        tickerJob.invokeOnCompletion { ticker.cancel() }
        // 保存当前任务
        jobs[key] = tickerJob
    }
}

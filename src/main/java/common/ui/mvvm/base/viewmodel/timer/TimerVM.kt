/*
 * Declares a count-based countdown with its own cancel, and string-keyed timers with a duration,
 * an optional delay and interval, and a tick callback.
 */
package common.ui.mvvm.base.viewmodel.timer

/**
 * 计时器
 */
interface TimerVM {

    fun cancelTimeDown(): Unit?

    fun cancelTimer(key: String)

    fun cancelAll()

    fun timeDown(count: Int, action: () -> Unit)

    fun startTimer(
        key: String,
        durationMillis: Long,
        completeAction: (String) -> Unit,
        initialDelayMillis: Long?,
        intervalMillis: Long?,
        onTick: ((key: String, timePass: Long) -> Unit)?,
    )
}

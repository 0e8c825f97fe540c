package player

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Periodic timer that ticks at regular intervals and notifies a listener.
 *
 * Controls:
 * - startCounting() - Begin or resume periodic ticks
 * - scheduleNext() - Schedule next tick after interval
 * - cancelPending() - Remove pending scheduled ticks
 * - halt() - Stop counting and cancel pending ticks
 * - stop() - Full stop with halt
 * - setInterval(ms) - Change update frequency
 * - setEnabled(bool) - Enable/disable counter
 * - setOnCounterUpdateListener() - Register tick callback
 * - onPlayerEvent() - Start or stop counting depending on an event code
 */
class CounterTimer(private var intervalMs: Int) {

    private var running = false
    private var enabled = true
    private var listener: OnCounterUpdateListener? = null

    /**
     * Bound to the main looper, so ticks and listener calls always run on the main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PERIODIC_TICK -> {
                    // A disabled tick returns before rescheduling, which ends the periodic chain.
                    if (!enabled) return
                    listener?.onUpdate()
                    if (running) {
                        scheduleNext()
                    }
                }
                MSG_SINGLE_TICK -> {
                    // One-shot tick without rescheduling
                    if (!enabled) return
                    listener?.onUpdate()
                }
            }
        }
    }

    /**
     * Stops counting and removes pending ticks.
     */
    fun halt() {
        // Clearing running stops an in-flight tick from scheduling another one.
        cancelPending()
        if (running) {
            running = false
        }
    }

    fun scheduleNext() {
        // Cancelling first keeps at most one periodic tick pending, so repeated calls don't speed
        // up ticking.
        cancelPending()
        handler.sendEmptyMessageDelayed(MSG_PERIODIC_TICK, intervalMs.toLong())
    }

    fun stop() {
        halt()
    }

    /**
     * Maps event codes to counter behavior.
     */
    fun onPlayerEvent(code: Int) {
        when (code) {
            -1016,
            -1009,
            -1008,
            -1007,
            -1005 -> halt()

            -1015,
            -1014,
            -1011,
            -1010,
            -1006,
            -1001
                -> {
                // Ignored while disabled, so these codes never restart a disabled counter.
                if (enabled) {
                    startCounting()
                }
            }

            else -> {
                // Other codes leave the counter unchanged
            }
        }
    }

    /**
     * Removes any pending scheduled ticks from the message queue.
     * Safe to call multiple times.
     */
    fun cancelPending() {
        // Only periodic ticks are removed; a pending MSG_SINGLE_TICK still fires.
        handler.removeMessages(MSG_PERIODIC_TICK)
    }

    fun setInterval(intervalMs: Int) {
        // Applies from the next scheduling; an already pending tick keeps its old delay.
        this.intervalMs = intervalMs
    }

    /**
     * Enables/disables the entire counter.
     * When disabled, stops counting immediately.
     * When enabled, starts counting again.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            halt()
        } else {
            // Enabling always starts counting, even if it was not running before.
            startCounting()
        }
    }

    fun startCounting() {
        running = true
        cancelPending()
        // The first tick fires at once, and later ticks follow every intervalMs.
        handler.sendEmptyMessage(MSG_PERIODIC_TICK)
    }

    fun setOnCounterUpdateListener(l: OnCounterUpdateListener?) {
        this.listener = l
    }

    /**
     * Callback interface for counter update events.
     * Called periodically while counter is running.
     */
    interface OnCounterUpdateListener {
        /**
         * Called on each counter tick.
         */
        fun onUpdate()
    }

    companion object {
        private const val MSG_PERIODIC_TICK = 1
        private const val MSG_SINGLE_TICK = 2
    }
}

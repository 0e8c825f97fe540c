/*
 * Counts Choreographer frames and reports them every 500 ms, scaled to frames per second, on the
 * main thread. One ticker serves as both the self-reposting frame callback and the reporting
 * runnable; addListener starts both loops, and stop cancels them and clears listeners.
 */
package app.monitor

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object FpsMonitor {
    val ticker: FpsTicker by lazy { FpsTicker() }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val listeners = mutableListOf<(Int) -> Unit>()
    private var running = false
    private var frameCount = 0                         // 每次 doFrame 累加
    private val frameDelayMs = 500L

    fun addListener(onUpdate: (Int) -> Unit) {
        // While running, later listeners are dropped.
        if (!running) {
            running = true
            listeners.add(onUpdate);
            handler.postDelayed(ticker, frameDelayMs);
            Choreographer.getInstance().postFrameCallback(ticker);
        }
    }

    fun stop() {
        frameCount = 0
        handler.removeCallbacks(ticker)
        Choreographer.getInstance().removeFrameCallback(ticker)
        running = false;
        listeners.clear();
    }

    class FpsTicker : Choreographer.FrameCallback, Runnable {
        override fun doFrame(frameTimeNanos: Long) {
            frameCount++;
            Choreographer.getInstance().postFrameCallback(this)
        }

        override fun run() {
            // 1000 / 500 = 2, so 30 frames in half a second report as 60.
            listeners.forEach { it(frameCount * (1000 / frameDelayMs.toInt())) }
            frameCount = 0
            handler.postDelayed(this, frameDelayMs)     // 继续下一个 500 ms
        }
    }
}

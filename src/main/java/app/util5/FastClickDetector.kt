/*
 * Counts finger releases and notifies the listener once enough of them fall inside a time window.
 * A late release restarts the count at one. Reaching the count fires onFastClick and clears the
 * state.
 */
package app.util5

import android.view.MotionEvent

import app.callback2.OnFastClickListener
import app.callback2.TouchListener

/**
 *  功能说明：快速点击检测器
 */
class FastClickDetector(val onFastClickListener: OnFastClickListener) : TouchListener {
    private var lastTouchTime: Long = 0L
    private var touchCount = 0
    /**
     * With the default zeros, touchCount >= 0 holds on every release, so each tap fires until
     * updateConfig applies valid values.
     */
    var config = FastClickConfig()

    fun updateConfig(config: FastClickConfig) {
        // Invalid values are ignored and the previous config stays. Because counts of 1 or less
        // are rejected, a valid config needs at least two taps.
        if (config.durationTime <= 0) return
        if (config.defaultClickTimes <= 1) return
        this.config = config
    }


    override fun onTouchEvent(motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                // A zero timestamp means no window is open, so this release opens one at the
                // current time.
                if (lastTouchTime == 0L) lastTouchTime = System.currentTimeMillis()
                val nowTouchTime = System.currentTimeMillis()
                if (nowTouchTime - lastTouchTime > config.durationTime) {
                    lastTouchTime = nowTouchTime
                    touchCount = 0
                }
                touchCount++
                println("touchCountIndex------------" + touchCount)
                // A release later than durationTime after the first one starts a new window. With
                // 1000 ms and 5 clicks, taps at 0, 200, 400, 600 and 800 ms fire on the fifth tap.
                if (touchCount >= config.defaultClickTimes) {
                    println("touchCountIndex------------" + touchCount + "----------222222222")
                    onFastClickListener.onFastClick(touchCount)
                    println("touchCountIndex------------" + touchCount + "----------11111111")
                    lastTouchTime = 0
                    touchCount = 0
                }
            }

        }
    }
}

package com.ks.belvabex.course.ui.view.voicewaveview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import wave.WaveMode
import java.util.LinkedList

/**
 * 录音音浪：一排竖条，高度随录音音量变化。
 *
 * addBar gives the bars' base heights (0..100, percent of the view height); updateAmplitude (the
 * recorder volume, 0..100) scales them while the wave runs. The bars are drawn from the gravity
 * side (START or END); in LEFT_RIGHT mode the newest amplitude enters on that side and the older
 * ones move away from it.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bars = LinkedList<Int>()
    private val amplitudes = LinkedList<Int>()
    private var showGravity = Gravity.CENTER
    private var waveMode: WaveMode? = null
    private var running = false
    private val rect = RectF()
    private val lineWidth = resources.displayMetrics.density * 3f
    private val lineSpace = resources.displayMetrics.density * 3f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setShowGravity(gravity: Int) {
        showGravity = gravity
    }

    fun setWaveMode(mode: WaveMode) {
        waveMode = mode
    }

    fun clear() {
        bars.clear()
        amplitudes.clear()
        invalidate()
    }

    fun addBar(height: Int) {
        bars.add(height.coerceIn(0, 100))
        amplitudes.add(MIN_AMPLITUDE)
    }

    fun start() {
        running = true
        invalidate()
    }

    fun stop() {
        running = false
        amplitudes.replaceAll { MIN_AMPLITUDE }
        invalidate()
    }

    fun updateAmplitude(amplitude: Int) {
        if (!running || amplitudes.isEmpty()) return
        val value = amplitude.coerceIn(MIN_AMPLITUDE, 100)
        if (waveMode == WaveMode.LEFT_RIGHT) {
            amplitudes.removeLast()
            amplitudes.addFirst(value)
        } else {
            amplitudes.replaceAll { value }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bars.isEmpty()) return
        val total = bars.size * lineWidth + (bars.size - 1) * lineSpace
        val fromEnd = (showGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END
        val startX = when {
            fromEnd -> width - total
            (showGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START -> 0f
            else -> (width - total) / 2f
        }
        val centerY = height / 2f
        for (i in bars.indices) {
            // Index 0 is the newest amplitude; it sits on the gravity side.
            val slot = if (fromEnd) bars.size - 1 - i else i
            val barHeight = (height * bars[i] / 100f * amplitudes[i] / 100f).coerceAtLeast(lineWidth)
            val left = startX + slot * (lineWidth + lineSpace)
            rect.set(left, centerY - barHeight / 2f, left + lineWidth, centerY + barHeight / 2f)
            canvas.drawRoundRect(rect, lineWidth / 2f, lineWidth / 2f, paint)
        }
    }

    private companion object {
        const val MIN_AMPLITUDE = 20
    }
}

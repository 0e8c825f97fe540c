/*
 * Detects shakes from the default accelerometer and reports them to a single OnShakeListener. The
 * constructor registers for updates at game rate, and readings less than 50 ms after the last
 * accepted one are dropped. Each accepted reading is compared with the previous one to estimate a
 * speed. unregisterSensor stops the updates, and setOnShakeListener replaces the callback.
 */
package com.ks.frame.monitor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class SensorManagerHelper(
    private val context: Context
) : SensorEventListener {

    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null

    private var shakeListener: OnShakeListener? = null

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastShakeTime = 0L
    private val shakeThreshold = 5000 // 摇一摇的阈值
    private val minIntervalMs = 50 // 两次检测的最小间隔（单位：毫秒）
    init {
        registerSensor()
    }

    private fun registerSensor() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun unregisterSensor() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - lastShakeTime

        // lastShakeTime is stamped on every accepted reading, not only on shakes, so this check
        // just thins the samples; the first reading measures from 0 and so gives a speed near
        // zero.
        if (diffTime < minIntervalMs) {
            return
        }
        lastShakeTime = currentTime

        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // This is the change per millisecond scaled by 10000; at a 50 ms gap, a shake needs a
        // change of at least 25, since 25 / 50 * 10000 = 5000.
        val speed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / diffTime * 10000

        if (speed >= shakeThreshold) {
            shakeListener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // No-op
    }


    fun setOnShakeListener(listener: OnShakeListener) {
        shakeListener = listener
    }
    interface OnShakeListener {
        fun onShake()
    }
}

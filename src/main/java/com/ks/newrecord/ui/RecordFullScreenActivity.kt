/*
 * Shows RecordFragment full screen for a CameraCustomConfig from the intent, once the camera and
 * audio permissions are held, and passes it display rotation changes. An accelerometer listener is
 * registered in onCreate and unregistered in onDestroy. On each event it reads the display
 * rotation and calls the fragment's onRotationChanged when the value changes, skipping the first
 * reading. A button adds a callback that shows each captured image in an ImageView. Back is
 * refused while the fragment records.
 */
package com.ks.newrecord.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.camera.MediaEventAdapter
import com.ks.newrecord.config.CameraCustomConfig
import com.ks.recordvideo.R
import util.UriHelper
import java.io.File

class RecordFullScreenActivity : AppCompatActivity() {

    /**
     * Null when the "config" extra is missing or unreadable; showRecordFragment then adds no
     * fragment.
     */
    private var cameraConfig: CameraCustomConfig? = null
    /**
     * Assigned only when a config exists, so callers check isInitialized first.
     */
    private lateinit var recordFragment: RecordFragment
    /**
     * -999 marks that no rotation has been read yet; real display rotations are 0 to 3.
     */
    var lastRotation = -999
    /**
     * Both values are kept so onDestroy can unregister the same listener.
     */
    private var sensorManager: SensorManager? = null
    private var sensorListener: SensorEventListener? = null

    private fun loadConfig() {
        try {
            val parcelableExtra = getIntent()?.getParcelableExtra<CameraCustomConfig?>(
                "config"
            )
            cameraConfig = parcelableExtra
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With usage 8001, camera alone is enough and RECORD_AUDIO is not required; otherwise both
     * entries of REQUIRED_PERMISSIONS must be granted.
     */
    private fun hasAllPermissions(): Boolean {
        if (cameraConfig?.useage != null && cameraConfig?.useage == 8001) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        var allPermissionsGranted = true
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                allPermissionsGranted = false
            }
        }
        Log.e("ylc", "allPermissionsGranted: $allPermissionsGranted")
        return allPermissionsGranted
    }

    private fun showRecordFragment() {
        val config = cameraConfig
        // Without a config no fragment is added, and recordFragment stays uninitialized.
        if (null != config) {
            recordFragment = RecordFragment.newInstance(config)
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, recordFragment)
                .commit()
        }
    }

    private fun setupWindow() { // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // The isInitialized check keeps back working when no fragment was ever added.
        if (::recordFragment.isInitialized && recordFragment.isRecording()) {
            showToast("视频录制中...")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadConfig()

        //创建一个SensorManager来获取系统的传感器服务
        val mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        //加速度传感器
        val sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        //注册监听
        val listener = object :SensorEventListener{
            // The sensor only triggers the check; rotation comes from the display, not the event
            // values. For example, a first event with rotation 0 finds -999, stores 0 and makes no
            // call. Turning to rotation 1 then calls onRotationChanged once. Further events at
            // rotation 1 do nothing.
            override fun onSensorChanged(event: SensorEvent?) {
                val windowManager = windowManager
                val defaultDisplay = windowManager.defaultDisplay
                val rotation = defaultDisplay.rotation
                if(lastRotation != rotation) {
                    //首次变化默认就是0度，第二次就有个变化的角度范围，再去做适配
                    val isFirst = lastRotation == -999
                    lastRotation = rotation
                    if(!isFirst && ::recordFragment.isInitialized) {
                        recordFragment.onRotationChanged()
                    }
                }
                Log.e("kkkk","onSensorChanged: $rotation")
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

        }
        // Registered before the permission check, so rotation is tracked even while the fragment
        // is not yet shown.
        mSensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager = mSensorManager
        sensorListener = listener

        // Must run before setContentView, because requestWindowFeature is rejected once content is
        // set.
        setupWindow()
        setContentView(R.layout.activity_record_fullscreen)
        if (hasAllPermissions()) {
            showRecordFragment()
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
        }

        // The click needs recordFragment to be assigned. Each click adds another adapter, so every
        // capture reaches all of the adapters added so far.
        findViewById<Button>(R.id.button5).setOnClickListener { v ->
            recordFragment.addCallback(object : MediaEventAdapter() {
                override fun onImageCaptured(bs: ByteArray?, uri: Uri?) {
                    Log.e("ylc", "图片路径$uri")
                    val iv = findViewById<ImageView>(R.id.iv)
                    // Turns the capture URI into a file path and back into a file URI for the
                    // ImageView.
                    val path = UriHelper.getPath(this@RecordFullScreenActivity,uri)
                    iv.setImageURI(Uri.fromFile(File(path)))
                }
            })

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray,
    ) {
        // Checks the current permission state again rather than reading grantResults.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasAllPermissions()) {
                showRecordFragment()
            } else {
                showToast("Permissions not granted by user.")
                finish()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        // The listener is unregistered before super.onDestroy so no sensor events reach a
        // destroyed activity.
        sensorListener?.let { sensorManager?.unregisterListener(it) }
        super.onDestroy()
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 10
        /**
         * Both permissions are needed, except in the usage 8001 case in hasAllPermissions.
         */
        private val REQUIRED_PERMISSIONS =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)


        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordFullScreenActivity::class.java))
        }
    }
}

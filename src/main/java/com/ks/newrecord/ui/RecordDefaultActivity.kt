/*
 * Hosts the record screen full screen, with its fragment built from a CameraCustomConfig read from
 * the "config" intent extra. onCreate shows the fragment at once when the camera permission is
 * held; otherwise it asks for it and onRequestPermissionsResult shows the fragment or finishes.
 * Back presses are refused while the fragment records. For usage 8001 they cancel and clear the
 * shared MediaSelectionHolder listeners; otherwise an interceptor or a quit dialog decides.
 * Results for request code 6003 are handed to the fragment as selected media.
 */
package com.ks.newrecord.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.annotation.LimitMessage
import app.selection.SelectionListener
import com.ks.newrecord.config.CameraCustomConfig
import com.ks.newrecord.view.QuitAlertDialogFragment
import com.ks.recordvideo.R
import mediapicker.MediaSelectionHolder

class RecordDefaultActivity : AppCompatActivity() {

    /**
     * Stays null when the extra is missing or reading it throws, and is then passed as null to the
     * fragment factory.
     */
    var cameraConfig: CameraCustomConfig? = null
    /**
     * Assigned only in showRecordFragment, so it is uninitialized while the permission request is
     * pending.
     */
    lateinit var recordUIFragment: RecordUIFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expects a parcelable list under "resultData"; recordUIFragment must already be assigned
        // when this result arrives.
        if(requestCode == 6003 && data != null){
            recordUIFragment.updateSelectedMedia(data.getParcelableArrayListExtra("resultData")!!);
        }
    }

    override fun onBackPressed() {
        // The fragment does not exist yet while permissions are pending, so back behaves as usual.
        if (!::recordUIFragment.isInitialized) {
            super.onBackPressed()
            return
        }
        if (recordUIFragment.isRecording) {
            showToast("视频录制中...")
            return
        }

        // For usage 8001 the shared holder's listeners and filter are cancelled and cleared before
        // leaving, so they are not kept after this screen closes.
        if (cameraConfig?.useage == 8001) {
            MediaSelectionHolder.confirmationListener?.onCancel()
            MediaSelectionHolder.confirmationListener = null
            MediaSelectionHolder.resultListener = null
            MediaSelectionHolder.selectionFilter = null
            super.onBackPressed()
            return
        }

        // The interceptor may be null; comparing with true turns a null result into false, so the
        // quit dialog is shown. If an interceptor confirms, its onConfirm finishes the activity;
        // onCancel leaves the screen open.
        val intercept = MediaSelectionHolder.interceptor?.intercept(
            this, 512, LimitMessage(
                0, recordUIFragment.selectedMedia, "退出拍摄弹dialog还是Toast"
            ), object : SelectionListener {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {

                }
            }
        ) == true
        if(intercept){
            return;
        }

        // Used when no interceptor is set or it declines to handle the press.
        QuitAlertDialogFragment.show(this, recordUIFragment.selectedMedia)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Config is loaded first because hasAllPermissions reads its usage; setupWindow must run
        // before setContentView because requestWindowFeature is only allowed before content is
        // set.
        loadConfig()
        setupWindow()
        setContentView(R.layout.activity_record_default)

        if (hasAllPermissions()) {
            showRecordFragment()
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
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


    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any exception is printed and swallowed, leaving cameraConfig at its previous value.
     */
    fun loadConfig() {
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
     * With usage 8001, a granted camera permission returns true at once. Otherwise every entry of
     * REQUIRED_PERMISSIONS is checked without stopping early. That array holds only CAMERA here,
     * so both paths test the same permission.
     */
    fun hasAllPermissions(): Boolean {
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

    fun showRecordFragment() {
        // replace drops any fragment already in the container; commit runs asynchronously.
        recordUIFragment = RecordUIFragmentCustom.newInstance(cameraConfig)
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, recordUIFragment)
            .commit()
    }


    fun setupWindow() { // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    companion object {
        private const val PERMISSION_REQUEST_CODE = 10
        private val REQUIRED_PERMISSIONS =
            arrayOf(Manifest.permission.CAMERA)

        /**
         * Starts the screen without a "config" extra, so cameraConfig stays null.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordDefaultActivity::class.java))
        }
    }
}

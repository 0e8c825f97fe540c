package com.ks.newrecord.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.CameraView
import app.camera.CaptureModeListener
import com.ks.recordvideo.R
import java.io.File

/**
 * The recorder's control strip: shows the capture mode (photo / video), the recording time and
 * the picked count, and drives the buttons of the recorder screen around it (flash, mode/shutter,
 * camera facing, preview, cancel, confirm). A tap on it switches between photo and video.
 */
class CaptureUIView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mode: CameraView.CaptureMode = CameraView.CaptureMode.IMAGE
        private set

    /** The shutter button (photo, or start/stop video). */
    var ivBtnMode: View? = null
        private set
    var ivCameraFacing: View? = null
        private set

    private var activity: Activity? = null
    private var modeListener: CaptureModeListener? = null
    private var maxVideoDuration = 0
    private var count = 0
    private var maxCount = 0
    private var recording = false
    private var flashOn = false
    private var modeSwitchable = true
    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener {
            if (!modeSwitchable || recording) return@setOnClickListener
            mode = if (mode == CameraView.CaptureMode.IMAGE) CameraView.CaptureMode.VIDEO else CameraView.CaptureMode.IMAGE
            modeListener?.onCaptureModeChanged(mode)
            refresh()
        }
        refresh()
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    private fun find(id: Int): View? = rootView.findViewById(id)

    /** Sends the taps of every recorder button to [listener]. */
    fun setAllClickListener(listener: OnClickListener) {
        ivBtnMode = find(R.id.iv_mode)
        ivCameraFacing = find(R.id.iv_camera_facing)
        for (id in intArrayOf(R.id.iv_flash_switch, R.id.iv_mode, R.id.tv_cancel, R.id.iv_camera_facing, R.id.iv_images, R.id.tv_confirm)) {
            find(id)?.setOnClickListener(listener)
        }
        find(R.id.tv_confirm)?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Photo only: the mode can't be switched. */
    fun hideModeButton() {
        modeSwitchable = false
        mode = CameraView.CaptureMode.IMAGE
        refresh()
    }

    fun hideCameraFacing() {
        (ivCameraFacing ?: find(R.id.iv_camera_facing))?.visibility = View.GONE
    }

    fun setModeCallBack(listener: CaptureModeListener?) {
        modeListener = listener
    }

    /** Longest video, ms (0: no limit). */
    fun setMaxVideoDuration(duration: Int) {
        maxVideoDuration = duration
        refresh()
    }

    fun updateCount(count: Int, max: Int) {
        this.count = count
        this.maxCount = max
        find(R.id.tv_confirm)?.visibility = if (count > 0) View.VISIBLE else View.GONE
        refresh()
    }

    /** Shows the last capture in the preview button. */
    fun setImageUri(uri: Uri?) {
        (find(R.id.iv_images) as? ImageView)?.setImageURI(uri)
    }

    fun setImageUri(path: String?) {
        path ?: return
        setImageUri(if (path.startsWith("file:") || path.startsWith("content:")) Uri.parse(path) else Uri.fromFile(File(path)))
    }

    fun onRecordStart() {
        recording = true
        refresh()
    }

    /** Recording progress: [current] ms recorded of [duration] ms. */
    fun updateRecordProgress(current: Long, duration: Long) {
        val limit = if (maxVideoDuration > 0) maxVideoDuration.toLong() else duration
        label.text = if (limit > 0) "${current / 1000}s / ${limit / 1000}s" else "${current / 1000}s"
    }

    /** Recording has ended; the time shown goes back to [duration] ms. */
    fun setVideoDuration(duration: Int) {
        recording = false
        maxVideoDuration = duration
        refresh()
    }

    fun showConfirmButton() {
        find(R.id.tv_confirm)?.visibility = View.VISIBLE
    }

    fun turnFlashOn() {
        flashOn = true
        find(R.id.iv_flash_switch)?.isSelected = true
    }

    fun turnFlashOff() {
        flashOn = false
        find(R.id.iv_flash_switch)?.isSelected = false
    }

    private fun refresh() {
        val modeText = if (mode == CameraView.CaptureMode.IMAGE) "拍照" else "录像"
        val countText = if (maxCount > 0) " $count/$maxCount" else ""
        val timeText = if (mode == CameraView.CaptureMode.VIDEO && maxVideoDuration > 0) " ${maxVideoDuration / 1000}s" else ""
        label.text = if (recording) label.text else "$modeText$timeText$countText"
    }
}

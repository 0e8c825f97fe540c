package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.camera.view.CameraView
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ks.frame.camera.utils.Size
import com.ks.newrecord.config.CameraCustomConfig

interface CameraController {

    /**
     * Defaults are 1 for idle and 2 for busy.
     */
    fun getStatusIdle(): Int {
        return 1
    }

    fun getStatusBusy(): Int {
        return 2
    }

    // 绑定摄像头
    fun bindCamera(context: Context, surfaceTexture: SurfaceTexture?, viewLifecycleOwner: LifecycleOwner,
                   textureView: TextureView?, previewView: PreviewView?, customConfig: CameraCustomConfig) {
    }

    /* 拍照 */
    fun captureFrame(): Bitmap? {
        return getBitmap()
    }

    /* 停止录制 */
    fun stopVideoRecord(isAutoRecord: Boolean = true) {
        stopRecord(isAutoRecord)
    }

    // 添加回调
    fun addCallback(callback: MediaEventListener?)

    /* 移除回调 */
    fun removeCallback(callback: MediaEventListener?)

    // 释放相机
    fun destroy()

    /* 关闭预览 */
    fun stopPreview() {
    }

    /* 开启预览 */
    fun startPreview() {
    }

    /* pause控制器 */
    fun pause() {}

    /**
     * Null means the preview size is unknown; implementations may override this.
     */
    fun getPreviewSize(): Size? {
        return null
    }

    /* 录制状态监听 */
    fun getRecordingState(): LiveData<Boolean> {
        return getRecordingVideo()
    }

    /**
     * Always false unless an implementation overrides it, independent of getRecordingState.
     */
    fun isRecording(): Boolean {
        return false
    }

    /**
     * Defaults to IMAGE; this default ignores any value passed to setCaptureMode.
     */
    fun getCaptureMode(): CameraView.CaptureMode {
        return CameraView.CaptureMode.IMAGE
    }

    /**
     * This must be implemented even though the default getter never reads it.
     */
    fun setCaptureMode(captureMode: CameraView.CaptureMode)

    // 支持缩放
    fun setZoom(scaleX: Float, scaleY: Float) {}

    /*
     * The members below are the names RecordFragment and its callers use. A default hands over to
     * the member whose body in the camera implementations does that job (their addCallback takes
     * the picture, removeCallback records, getStatusBusy switches the lens, setZoom focuses);
     * captureFrame/getBitmap,
     * stopVideoRecord/stopRecord and getRecordingState/getRecordingVideo default to each other, so
     * an implementation overrides one of each pair.
     */

    // 获取预览画面
    fun getBitmap(): Bitmap? {
        return captureFrame()
    }

    fun stopRecord(isSave: Boolean) {
        stopVideoRecord(isSave)
    }

    fun stopRecording() {
        stopRecord(true)
    }

    fun getRecordingVideo(): LiveData<Boolean> {
        return getRecordingState()
    }

    // 屏幕旋转
    fun onRotationChanged() {
        updateDisplayOrientation()
    }

    fun updateDisplayOrientation() {}

    // 拍照
    fun takePhoto(callback: MediaEventListener?) {
        addCallback(callback)
    }

    // 录像
    fun recordVideo(callback: MediaEventListener?) {
        removeCallback(callback)
    }

    // 切换摄像头
    fun getCameraFacing(): Int {
        return getStatusBusy()
    }

    fun switchCamera() {
        getCameraFacing()
    }

    // 闪光灯
    fun getFlashMode(): Int

    fun getFlashState(): Int {
        return getFlashMode()
    }

    // 对焦
    fun focusAt(x: Float, y: Float) {
        setZoom(x, y)
    }
}

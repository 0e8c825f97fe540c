/*
 * Holds shared camera state for the controller interface: lens, size, mode and setting fields, a
 * recording-state LiveData, a background HandlerThread and a recording countdown. bindCamera only
 * restarts the background thread, so each bind leaves a fresh thread and handler;
 * stopBackgroundThread tears them down. startCountdown drives elapsedTime and calls the open hooks
 * onVideoProgress and onRecordingFinished, which are empty here. calculateFocusArea and clamp turn
 * a screen tap into a focus rectangle in legacy Camera area space. Many interface methods have
 * empty bodies or fixed returns, and the rest are plain accessors over the fields.
 */
package app.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.TextureView
import androidx.camera.view.CameraView.CaptureMode
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.MediaEventListener
import com.ks.frame.camera.utils.Size
import com.ks.newrecord.config.CameraCustomConfig
import java.io.File
import kotlin.math.roundToInt

open class CameraController : app.camera.CameraController {

    companion object {
        const val TAG = "ylc"
    }

    protected lateinit var mContext: Context
    @JvmField protected var recording = false
    @JvmField protected var cameraId = -1
    @JvmField protected var lensFacing = 0
    @JvmField protected var zoomLevel = -1
    @JvmField protected var flashMode = -1
    @JvmField protected var focusMode = -1
    @JvmField protected var whiteBalance = -1
    @JvmField protected var exposureCompensation = -1
    /**
     * Only setCaptureMode2 changes this value; getCaptureMode and getCurrentCaptureMode both read
     * it, and setCaptureMode leaves it unchanged.
     */
    private var currentCaptureMode: CaptureMode = CaptureMode.IMAGE
    @JvmField protected var outputFile: File? = null
    /**
     * Must be assigned before startCountdown runs, because reading an unset lateinit property
     * throws.
     */
    protected lateinit var cameraConfig: CameraCustomConfig
    private var countDownTimer: CountDownTimer? = null
    @JvmField protected var elapsedTime: Long = 0
    /**
     * Created on first access through getStateLiveData, getRecordingState or isRecording, and all
     * three share the one instance.
     */
    private val stateLiveData = lazy { MutableLiveData<Boolean>() }
    @JvmField protected var mainHandler: Handler? = Handler(Looper.getMainLooper())
    @JvmField protected var retryCount = 3
    private var backgroundThread: HandlerThread? = null
    @JvmField protected var backgroundHandler: Handler? = null

    @JvmField protected var recordSize: Size? = null
    @JvmField protected var pictureSize:  Size ?=null
    @JvmField protected var videoSize: Size? = null
    @JvmField protected var previewSize: Size? = null
    override fun getStatusIdle(): Int = 2
    override fun getStatusBusy(): Int = 1
    override fun getCaptureMode(): CaptureMode = currentCaptureMode
    /**
     * Returns null whatever previewSize holds; that field is read through getPreviewSizeValue
     * instead.
     */
    override fun getPreviewSize(): Size? = null

    override
    fun bindCamera(
        context: Context, virtualInput:SurfaceTexture?, viewLifecycleOwner: LifecycleOwner,
        previewView: TextureView?,previewView2:PreviewView?
        , cameraConfig: CameraCustomConfig
    ) {
        // Stopping first keeps at most one background thread alive when bindCamera is called
        // repeatedly; the parameters are not stored here.
        stopBackgroundThread()
        startBackgroundThread() // 启动后台线程

    }


    override fun addCallback(callback: MediaEventListener?) {
    }

    override fun captureFrame(): Bitmap? {
        return null

    }

    override fun stopVideoRecord(isForever: Boolean) {

    }



    override fun setCaptureMode(captureMode: CaptureMode) {
    }

    override fun getRecordingState(): LiveData<Boolean> {
        return getStateLiveData()
    }
    override fun pause() {
    }
    override fun isRecording(): Boolean {
        // Forces the lazy LiveData into existence and reports false until a value has been set on
        // it.
        return stateLiveData.value.value ?: false
    }
    open fun release() {
    }

    override fun destroy() {
    }

    override fun removeCallback(callback: MediaEventListener?) {
    }
    override fun setZoom(finger: Float, zoom: Float) {
    }

    override fun stopPreview() {
    }



    fun getLensFacing(): Int {
        return lensFacing
    }

    fun setLensFacing(facing: Int) {
        lensFacing = facing
    }

    fun getCameraId(): Int {
        return cameraId
    }

    fun setCameraId(id: Int) {
        cameraId = id
    }

    fun getRecordSize(): Size? {
        return recordSize
    }

    fun setRecordSize(size: Size?) {
        recordSize = size
    }

    fun getVideoSize(): Size? {
        return videoSize
    }

    fun setVideoSize(size: Size?) {
        videoSize = size
    }

    fun getPreviewSizeValue(): Size? {
        return previewSize
    }

    fun setPreviewSizeValue(size: Size?) {
        previewSize = size
    }

    fun getContext(): Context {
        return mContext
    }

    fun setContext(context: Context) {
        mContext = context
    }

    fun getOutputFile(): File? {
        return outputFile
    }

    fun setOutputFile(file: File?) {
        outputFile = file
    }

    fun getCountDownTimer(): CountDownTimer? {
        return countDownTimer
    }

    fun setCountDownTimer(timer: CountDownTimer?) {
        countDownTimer = timer
    }

    fun getElapsedTime(): Long {
        return elapsedTime
    }

    fun setElapsedTime(time: Long) {
        elapsedTime = time
    }

    fun getZoomLevel(): Int {
        return zoomLevel
    }

    fun setZoomLevel(level: Int) {
        zoomLevel = level
    }

    override fun getFlashMode(): Int {
        return flashMode
    }

    fun setFlashMode(mode: Int) {
        flashMode = mode
    }

    fun getFocusMode(): Int {
        return focusMode
    }

    fun setFocusMode(mode: Int) {
        focusMode = mode
    }

    fun getWhiteBalance(): Int {
        return whiteBalance
    }

    fun setWhiteBalance(balance: Int) {
        whiteBalance = balance
    }

    fun getExposureCompensation(): Int {
        return exposureCompensation
    }

    fun setExposureCompensation(compensation: Int) {
        exposureCompensation = compensation
    }

    fun getCurrentCaptureMode(): CaptureMode {
        return currentCaptureMode
    }

    fun setCaptureMode2(captureMode: CaptureMode) {
        currentCaptureMode = captureMode
    }

    fun getStateLiveData(): MutableLiveData<Boolean> {
        return stateLiveData.value
    }

    fun setMainHandler(handler: Handler?) {
        mainHandler = handler
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    open fun onVideoProgress(currentTime: Int, duration: Int) {}

    open fun onRecordingFinished() {}

    fun getBackgroundThread(): HandlerThread? {
        return backgroundThread
    }

    fun setBackgroundThread(thread: HandlerThread?) {
        backgroundThread = thread
    }

    fun getBackgroundHandler(): Handler? {
        return backgroundHandler
    }

    fun setBackgroundHandler(handler: Handler?) {
        backgroundHandler = handler
    }

    fun getRecording(): Boolean {
        return recording
    }

    fun setRecording(isRecording: Boolean) {
        recording = isRecording
    }

    fun getMainHandler(): Handler? {
        return mainHandler
    }

    /**
     * 启动后台线程
     * 用于在后台线程中处理耗时操作
     */
    fun startBackgroundThread() {
        // getLooper returns null before the thread starts, so the Handler below depends on this
        // order. Calling this twice without stopBackgroundThread replaces the fields and leaves
        // the earlier thread running.
        backgroundThread = HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND)
        backgroundThread?.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * 开始录制倒计时
     * 按配置的视频时长每秒回调进度，结束时回调录制完成
     */
    fun startCountdown() {
        // A zero or negative videoDuration skips the timer entirely, leaving any running timer and
        // elapsedTime as they were.
        if (cameraConfig.videoDuration > 0) {
            // Cancelling first keeps a single timer running and restarts the elapsed time from
            // zero.
            cancelCountdown()
            elapsedTime = 0
            val duration = cameraConfig.videoDuration.toLong()
            // videoDuration is used as milliseconds with a one-second tick; CountDownTimer posts
            // its callbacks through a Handler on the calling thread's looper.
            countDownTimer = object : CountDownTimer(duration, 1000L) {
                // onFinish fires after the last tick, and elapsedTime is not advanced to the full
                // duration here.
                override fun onFinish() {
                    onRecordingFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // With a 10000 ms duration, a tick at 7000 ms remaining sets elapsedTime to
                    // 3000 and passes 7000 and 10000 to onVideoProgress, so its first argument is
                    // the remaining time, not the elapsed time.
                    elapsedTime = duration - millisUntilFinished
                    onVideoProgress(millisUntilFinished.toInt(), duration.toInt())
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * 停止后台线程
     * 安全地关闭后台线程，确保所有任务都已完成
     */
    fun stopBackgroundThread() {
        // Does nothing when no thread was started.
        backgroundThread?.let {
            // quitSafely lets messages that are already due run and drops later delayed ones; join
            // then blocks the caller until the thread has ended.
            it.quitSafely()
            try {
                it.join()
            } catch (e: InterruptedException) {
                Log.e(TAG, "stopBackgroundThread: ")
            } finally {
                // Cleared even when join is interrupted, so a later startBackgroundThread builds a
                // new thread and handler.
                backgroundThread = null
                backgroundHandler = null
            }
        }
    }

    /**
     * 取消倒计时
     * 停止当前正在进行的录制倒计时
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 计算对焦区域
     * 将屏幕坐标转换为相机对焦区域
     *
     * @param x 屏幕x坐标
     * @param y 屏幕y坐标
     * @param size 对焦区域大小
     * @param previewSize 预览尺寸
     * @return 对焦区域的 Rect 对象
     */
    open fun calculateFocusArea(
        x: Float,
        y: Float,
        size: Float,
        previewSize: Camera.Size
    ): Rect {
        // The 300-unit side is scaled by size, so size 1 gives 300 and size 0.5 gives 150.
        val areaSize = (300 * size).toInt() // 对焦区域的大小
        // Maps the tap into the -1000..1000 area space: on a 1920x1080 preview, a tap at 960,540
        // with size 1 gives 0 minus 150, so left and top are -150 and the rect is
        // -150,-150,150,150.
        val left = clamp((x / previewSize.width * 2000 - 1000).toInt() - areaSize / 2, -1000, 1000)
        val top = clamp((y / previewSize.height * 2000 - 1000).toInt() - areaSize / 2, -1000, 1000)
        // Only left and top are clamped; right and bottom are always left or top plus areaSize, so
        // a tap at x equal to width gives left 850 and right 1150.
        val rect = RectF(left.toFloat(), top.toFloat(), (left + areaSize).toFloat(), (top + areaSize).toFloat())
        return Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
    }

    /**
     * 将值限制在指定范围内
     *
     * @param value 原始值
     * @param min 最小值
     * @param max 最大值
     * @return 限制后的值
     */
    open fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value > max) max else if (value < min) min else value
    }

    fun getPictureSize(): Size?{
        return pictureSize
    }
    fun setPictureSize(pictureSize: Size?){
        this.pictureSize = pictureSize
    }
}

/*
 * Drives one device camera through CameraX for preview, still photos and timed video, switching
 * between the two lenses that initCameras finds. bindCamera has to run first: it stores the
 * context, preview view and config, reads each lens's characteristics and picks the starting lens.
 * getPreviewSize then chooses an output size and posts a bind, and every later bind rebuilds
 * Preview plus one ImageCapture or VideoCapture, following the capture mode. The inherited fields
 * zoomLevel, flashMode and whiteBalance hold camera ids (current, non-front, front), and
 * retryCount holds the flash setting that the torch, ImageCapture and the idle toggle all read.
 */
package com.ks.newrecord.camera

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaActionSound
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraX
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.CameraView.CaptureMode
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.camera.MediaEventListener
import app.camera2.CameraController
import com.ks.frame.camera.utils.Size
import com.ks.newrecord.config.CameraCustomConfig
import device.CameraUtils
import app.util4.FileUtils
import device.SizeUtils
import util.UriHelper
import java.io.File
import java.util.concurrent.TimeUnit
import videocompress.VideoCompressorConfig

/**
 * Camera implementation built on CameraX.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CameraXInterface : CameraController() {
    /**
     * Built only by binds in image mode and in video mode respectively, so every user checks
     * isInitialized before touching it.
     */
    private lateinit var mImageCapture: ImageCapture
    private lateinit var mVideoCapture: VideoCapture


    /**
     * Set for one recording by startVideoRecord and cleared after that recording's save or error
     * callback; photo listeners are passed straight to takePicture instead.
     */
    var listener: MediaEventListener? = null

    private lateinit var mPreview: Preview
    private lateinit var mPreviewView: PreviewView
    private lateinit var mViewLifecycleOwner: LifecycleOwner


    private lateinit var mCameraManager: CameraManager
    /**
     * Filled by initCameras; selectPreviewSize uses !! on whichever one matches the current lens,
     * so it must be set for that lens.
     */
    private var frontCharacteristics: CameraCharacteristics? = null
    private var backCharacteristics: CameraCharacteristics? = null
    private var camera: Camera? = null
    /**
     * Cached per lens the first time selectPreviewSize needs them, so switching lenses back and
     * forth reads each map only once.
     */
    private var frontStreamMap: StreamConfigurationMap? = null
    private var backStreamMap: StreamConfigurationMap? = null

    /**
     * Null until the first provider future resolves; getStatusBusy and destroy use it with ?. so
     * early calls do nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Created on the first capture and released in destroy.
     */
    private var shutterSound: MediaActionSound? = null

    private fun initializeCameraState() {
        // The recording flag makes this a one-time setup, so a second bindCamera keeps the lens
        // and flash chosen earlier.
        if (recording) return
        recording = true
        // A cameraFace of 7 starts on the non-front id (flashMode); any other value starts on the
        // front id. Both ids must already be set, which is why bindCamera calls initCameras first.
        zoomLevel = if (cameraConfig.cameraFace == 7) flashMode else whiteBalance
        retryCount = cameraConfig.flashMode
        recordSize = cameraConfig.size
    }

    @SuppressLint("RestrictedApi")
    private fun bindCameraProvider() {
        // The provider future resolves asynchronously; the listener runs on the main thread, where
        // CameraX use cases are bound.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(mContext)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            try {
                bindUseCases(cameraProvider)
                // The torch is re-applied after each bind because bindUseCases replaces camera
                // with a new instance.
                camera?.cameraControl?.enableTorch(isTorchOn())
                // The surface provider is attached after binding, so the new Preview renders into
                // the same PreviewView.
                mPreview.setSurfaceProvider(mPreviewView.surfaceProvider)
                Log.e("ylc", "prepareCameraOutputs: mvideoSize = ${previewSize}")
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(mContext))
    }


    private fun recordVideo(dir: String?, videoName: String, listener: MediaEventListener?) {
        // Only the mode flag is switched here; recording still uses the mVideoCapture from the
        // last bind and quietly does nothing if no bind in video mode has happened yet.
        setCaptureMode2(CaptureMode.VIDEO)
        // Passes media type 100 where the photo path passes 101; when no file can be created,
        // nothing is recorded and the listener is not told.
        val mediaFile = CameraUtils.createMediaFile(mContext, 100, dir, videoName)
        if (mediaFile != null) startVideoRecord(mediaFile, listener)
    }

    private fun takePicture(file: File, listener: MediaEventListener?) {
        if (!::mImageCapture.isInitialized) return
        val metadata = ImageCapture.Metadata().apply {
            // CameraX LENS_FACING_FRONT is 0, so only front-lens photos are saved mirrored.
            isReversedHorizontal = cameraFaceIndex() == 0
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file)
            .setMetadata(metadata)
            .build()
        mImageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(mContext),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    Log.e("ylc", "Photo capture failed: ${exception}")
                    exception.printStackTrace()
                    // A failed capture is reported through onStop; no partial file is passed to
                    // the listener.
                    listener?.onStop()
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    Log.e("ylc", "Photo saved in ${outputFileResults.savedUri ?: Uri.fromFile(file)}")
                    // savedUri can be null when saving to a plain File, so the file's own Uri is
                    // used instead.
                    listener?.onImageCaptured(null, outputFileResults.savedUri ?: Uri.fromFile(file))
                }
            })

    }

    override fun pause() {
        // Passing false makes the save callback report null and delete the file, so a paused
        // recording is thrown away.
        stopVideoRecord(false)
    }

    override fun addCallback(listener: MediaEventListener?) {
        // The shutter sound plays on every call, including the one that ends a recording.
        val sound = shutterSound ?: MediaActionSound().also { shutterSound = it }
        sound.play(MediaActionSound.SHUTTER_CLICK)
        // One trigger serves both modes: it takes a photo when idle and stops the current
        // recording otherwise.
        if (!isRecording()) {
            setCaptureMode2(CaptureMode.IMAGE)
            val defaultDir = FileUtils.getSaveDirectory(mContext)
            // An empty custom directory is treated like a missing one and falls back to the app
            // save directory.
            val fileDir = cameraConfig.customSaveDir
                ?.takeUnless { it.isNullOrEmpty() }
                ?: defaultDir
            val outputFile = CameraUtils.createMediaFile(
                mContext,
                101,
                fileDir,
                "${System.currentTimeMillis() / 1000}"
            )
            takePicture(
                outputFile,
                listener
            )
        } else {
            stopVideoRecord()
        }
    }

    override fun bindCamera(
        context: Context,
        surfaceTexture: SurfaceTexture?,
        viewLifecycleOwner: LifecycleOwner,
        textureView: TextureView?,
        previewView: PreviewView?,
        customConfig: CameraCustomConfig
    ) {
        // Order matters below: the preview view must be stored before setupGestures attaches its
        // touch listener, and initCameras must fill the lens ids before initializeCameraState
        // picks one.
        super.bindCamera(
            context,
            surfaceTexture,
            viewLifecycleOwner,
            textureView,
            previewView,
            customConfig
        )
        this.mViewLifecycleOwner = viewLifecycleOwner
        this.mContext = context
        // A null preview view throws here; this class cannot run without a PreviewView.
        this.mPreviewView = previewView!!
        this.cameraConfig = customConfig
        setupGestures(context)
        initCameras(context)
        initializeCameraState()
    }

    override fun setZoom(angle: Float, range: Float) {
    }


    fun selectPreviewSize() {
        // The current lens counts as back only when zoomLevel equals flashMode; any other value
        // uses the front characteristics.
        val cameraCharacteristics =
            if (zoomLevel == flashMode) backCharacteristics!! else frontCharacteristics!!
        if (zoomLevel == whiteBalance && frontStreamMap == null) frontStreamMap =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        else if (zoomLevel == flashMode && backStreamMap == null) backStreamMap =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        val map = if (zoomLevel == flashMode) this.backStreamMap else this.frontStreamMap
        var videoSize: Size? = null

        // Picks the MediaRecorder output size closest to the configured recordSize, or to the
        // compressor's target size when none is configured; the result also sizes the preview and
        // photo outputs.
        recordSize?.let {
            videoSize = SizeUtils.selectOptimalSize(
                Size.fromArray(map!!.getOutputSizes(MediaRecorder::class.java)),
                it.width,
                it.height
            )
        } ?: run {
            videoSize = SizeUtils.selectOptimalSize(
                Size.fromArray(map!!.getOutputSizes(MediaRecorder::class.java)),
                VideoCompressorConfig.TARGET_SIZE.width,
                VideoCompressorConfig.TARGET_SIZE.height
            )
        }
        previewSize = videoSize
    }

    fun buildImageCapture() {
        // Builders use previewSize with !!, so selectPreviewSize (through getPreviewSize) must run
        // before any bind.
        mImageCapture = ImageCapture.Builder()
            .apply { setTargetResolution(android.util.Size(previewSize!!.width, previewSize!!.height)) }
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetRotation(Surface.ROTATION_0)
            .setFlashMode(flashModeValue())
            .build()
    }

    fun buildPreview() {
        mPreview = Preview.Builder()
            .setTargetResolution(android.util.Size(previewSize!!.width, previewSize!!.height))
            .apply { setTargetRotation(mPreviewView.display.rotation) }
            .build()
    }

    @SuppressLint("RestrictedApi")
    fun buildVideoCapture() {
        mVideoCapture = VideoCapture.Builder()
            .apply { setTargetResolution(android.util.Size(previewSize!!.width, previewSize!!.height)) }
            .setVideoFrameRate(24)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }

    override fun removeCallback(listener: MediaEventListener?) {
        val defaultDir = FileUtils.getSaveDirectory(mContext)
        val fileDir = cameraConfig.customSaveDir
            ?.takeUnless { it.isNullOrEmpty() }
            ?: defaultDir
        // Starting a recording uses the same directory fallback and seconds-based naming as
        // photos.
        recordVideo(fileDir, "${System.currentTimeMillis() / 1000}", listener)
    }

    fun cameraFaceIndex(): Int {
        return if (zoomLevel == flashMode) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
    }

    fun flashModeValue(): Int {
        // Maps the stored setting to CameraX: 1 is on, 2 is off, 3 is auto, and anything else,
        // including the config's raw value if unmapped, is off.
        return when (retryCount) {
            1 -> ImageCapture.FLASH_MODE_ON
            2 -> ImageCapture.FLASH_MODE_OFF
            3 -> ImageCapture.FLASH_MODE_AUTO
            else -> ImageCapture.FLASH_MODE_OFF
        }
    }

    fun isTorchOn(): Boolean {
        // Setting 1 turns on both the continuous torch and the photo flash.
        return retryCount == 1
    }

    fun initCameras(context: Context) {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getSize(point)

        mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraIds = mCameraManager.cameraIdList
            // lensFacing receives the number of camera ids, not a facing value.
            lensFacing = cameraIds.size
            // Every non-front camera is treated as the back one, and later ids overwrite earlier
            // ones until both kinds are found. For ids "0" (back) and "1" (front), flashMode
            // becomes 0, whiteBalance becomes 1, and the loop returns after "1".
            for (str in cameraIds) {
                val characteristics = mCameraManager.getCameraCharacteristics(str)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    // Ids are parsed as integers; a non-numeric id throws, which the catch below
                    // absorbs, ending the scan with whatever was found so far.
                    whiteBalance = str.toInt()
                    exposureCompensation =
                        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                    frontCharacteristics = characteristics
                } else {
                    flashMode = str.toInt()
                    focusMode =
                        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                    backCharacteristics = characteristics
                }
                if (frontCharacteristics != null && backCharacteristics != null) {
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindUseCases(cameraProvider: ProcessCameraProvider?) {
        // Each bind unbinds everything first, then binds the preview with exactly one capture use
        // case, so photo and video never share a bind.
        when (getCaptureMode()) {
            CaptureMode.IMAGE -> {
                cameraProvider?.unbindAll()
                buildPreview()
                buildImageCapture()
                val cameraSelector = CameraSelector.Builder().requireLensFacing(
                    cameraFaceIndex()
                ).build()
                // When the provider is null, camera becomes null and zoom, focus and torch calls
                // turn into no-ops.
                camera = cameraProvider?.bindToLifecycle(
                    mViewLifecycleOwner,
                    cameraSelector, mPreview, mImageCapture
                )
            }

            else -> {
                cameraProvider?.unbindAll()
                buildPreview()
                buildVideoCapture()
                val cameraSelector = CameraSelector.Builder().requireLensFacing(
                    cameraFaceIndex()
                ).build()
                camera = cameraProvider?.bindToLifecycle(
                    mViewLifecycleOwner,
                    cameraSelector, mPreview, mVideoCapture
                )
            }
        }

    }

    fun focusAt(x: Float, y: Float, cameraControl: CameraControl?) {
        try {
            // Uses the PreviewView's own point factory, which maps view coordinates with the
            // preview's scaling taken into account.
            val coordinateFactory = mPreviewView.meteringPointFactory
            val meteringPoint = coordinateFactory.createPoint(x, y)
            val focusAction = FocusMeteringAction.Builder(meteringPoint).build()
            cameraControl?.startFocusAndMetering(focusAction)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setCaptureMode(mode: CaptureMode) {
        super.setCaptureMode(mode)
        setCaptureMode2(mode)
        // Changing the mode rebuilds the use cases, because each bind holds only the capture use
        // case for one mode.
        bindCameraProvider()
    }

    @SuppressLint("RestrictedApi")
    fun rebindCamera() {
        bindCameraProvider()
    }

    fun focusOnPoint(x: Float, y: Float) {
        // Normalizes tap coordinates by the view's pixel size without correcting for preview
        // scaling or rotation.
        val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(
            mPreviewView.width.toFloat(), mPreviewView.height.toFloat()
        )
        val point = factory.createPoint(x, y)
        val cameraControl = camera?.getCameraControl()

        if (cameraControl != null) {
            // Requests autofocus only (FLAG_AF), leaving exposure and white balance metering
            // alone.
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)

            // Cancel the focus on this point after one second
            action.setAutoCancelDuration(1, TimeUnit.SECONDS)

            cameraControl.startFocusAndMetering(action.build())
        }
    }

    fun zoomBy(detectorFactor: Float) {
        // Zoom multiplies the current ratio, e.g. 2.0 with a pinch factor of 1.1 requests 2.2;
        // with no zoom state yet it starts from 1.
        val zoomRatio = camera?.getCameraInfo()?.getZoomState()?.getValue()?.getZoomRatio() ?: 1f
        camera?.getCameraControl()?.setZoomRatio(zoomRatio * detectorFactor)
    }

    @SuppressLint("RestrictedApi")
    fun startVideoRecord(videoFile: File, listener: MediaEventListener?) {
        if (!::mVideoCapture.isInitialized) return
        // Acts as a toggle: a second call while recording stops the running recording instead of
        // starting another.
        if (!isRecording()) {
            this.listener = listener
            Log.e("ylc", "startVideoRecord: ")
            this.listener?.onStart()
            val metaData = VideoCapture.Metadata()
            val outputOptions = VideoCapture.OutputFileOptions.Builder(videoFile)
                .setMetadata(metaData)
                .build()
            mVideoCapture.startRecording(
                outputOptions,
                ContextCompat.getMainExecutor(mContext),
                object : VideoCapture.OnVideoSavedCallback {
                    override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                        // The save callback clears the recording state and the countdown, so
                        // stopping from any path ends up here.
                        getStateLiveData().postValue(false)
                        Log.e("ylc", "Video saved in ${outputFileResults.savedUri}")
                        // keepVideo is false only when the stop came from stopVideoRecord(false);
                        // in that case the listener gets null and the saved file is deleted by
                        // resolving its Uri to a path.
                        if (keepVideo) {
                            this@CameraXInterface.listener?.onFileSaved(
                                outputFileResults.savedUri.toString(),
                                elapsedTime
                            )
                        } else {
                            this@CameraXInterface.listener?.onFileSaved(null, elapsedTime)
                            try {
                                UriHelper.getPath(mContext, outputFileResults.savedUri)?.let {
                                    if (it.isNotEmpty()) File(it).delete()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        this@CameraXInterface.listener = null
                        // Reset after each result so that one discard does not affect the next
                        // recording.
                        keepVideo = true
                        cancelCountdown()
                    }

                    override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                        getStateLiveData().postValue(false)
                        this@CameraXInterface.listener?.onStop()
                        this@CameraXInterface.listener = null
                        keepVideo = true
                        Log.e("ylc", "Video capture failed: ${message}")
                        cause?.printStackTrace()
                        cancelCountdown()
                    }
                })
            // The recording state and countdown start right after startRecording returns, without
            // waiting for the first frame.
            getStateLiveData().postValue(true)
            startCountdown()
        } else {
            mVideoCapture.stopRecording()
        }
    }

    /**
     * Written by stopVideoRecord before stopping and read once in the save callback.
     */
    var keepVideo = true


    override fun destroy() {
        // The recording is discarded before unbinding; because listener is cleared next, a later
        // save callback notifies no one but still deletes the file.
        stopBackgroundThread()
        stopVideoRecord(false)
        cameraProvider?.unbindAll()
        listener = null
        if (::mPreview.isInitialized) mPreview.setSurfaceProvider(null)
        shutterSound?.release()
        shutterSound = null
    }

    fun setupGestures(context: Context) {
        val scaleDetector =
            ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Each pinch step scales the current zoom by the detector's factor between events.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    zoomBy(detector.scaleFactor)
                    return true
                }
            })
        val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                // A double tap zooms in 10% from the current ratio.
                zoomBy(1.1f)
                return super.onDoubleTap(e)
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e?.let { focusOnPoint(it.x, it.y) }
                return super.onSingleTapUp(e)
            }
        })
        mPreviewView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Both detectors see every event, and returning true takes all touches on the
                // preview.
                scaleDetector.onTouchEvent(event)
                tapDetector.onTouchEvent(event)
                return true
            }
        })
    }

    override fun getPreviewSize(): Size? {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        // The display rotation is stored in cameraId.
        cameraId = defaultDisplay.rotation
        selectPreviewSize()
        // If no matching stream size was found, the configured record size is used; if that is
        // also null, the !! below throws.
        if (previewSize == null) previewSize = recordSize
        // Posting to the view delays the bind until the view is attached, so buildPreview can read
        // its display.
        mPreviewView.post(object : Runnable {
            override fun run() {
                bindCameraProvider()
            }
        })
        // Width and height are swapped, e.g. a 1920x1080 selection is returned as 1080 wide by
        // 1920 high.
        return Size(previewSize!!.height, previewSize!!.width)
    }


    override fun onRecordingFinished() {
        Log.e("ylc", "endCountDownTimer: ")
        // Called when the countdown runs out, so a timed recording stops and keeps its file.
        stopVideoRecord()
    }

    override fun onVideoProgress(elapsed: Int, total: Int) {
        // Logs the fraction done, e.g. 15 of 60 gives 0.25, and forwards both raw values.
        Log.e("ylc", "timeRun: " + (elapsed.toFloat() / total))
        listener?.onProgress(elapsed.toLong(), total.toLong())
    }

    override fun getStatusIdle(): Int {
        // Returns 2 without changing anything until a bind has built the preview.
        if (!::mPreview.isInitialized) return 2
        // Toggles between 1 (torch and flash on) and 2 (off); any other value, including 3 for
        // auto, goes to 1.
        retryCount = if (retryCount == 1) 2 else 1
        camera?.cameraControl?.enableTorch(isTorchOn())
        // The flash is updated in place on the bound ImageCapture so the change applies without
        // rebinding.
        if (::mImageCapture.isInitialized) mImageCapture.flashMode = flashModeValue()
        return retryCount
    }

    @SuppressLint("RestrictedApi")
    override fun stopVideoRecord(keep: Boolean) {
        // Outside a recording this only cancels the countdown, so it is harmless to call from
        // pause and destroy.
        if (isRecording()) {
            keepVideo = keep
            mVideoCapture.stopRecording()
        }
        cancelCountdown()
    }

    override fun captureFrame(): Bitmap? {
        // Returns the frame currently shown by the PreviewView, not a full-resolution capture.
        return mPreviewView.bitmap
    }

    @SuppressLint("RestrictedApi")
    override fun getStatusBusy(): Int {
        try {
            // The lens is switched only when not recording, so a running recording is never
            // unbound.
            if (!isRecording()) {
                // Swaps between the front id and the non-front id; a zoomLevel matching neither
                // stays unchanged, and the rebind uses the front lens.
                if (zoomLevel == whiteBalance) {
                    zoomLevel = flashMode
                } else if (zoomLevel == flashMode) {
                    zoomLevel = whiteBalance
                }
                val cameraSelector = CameraSelector.Builder().requireLensFacing(
                    cameraFaceIndex()
                ).build()
                cameraProvider?.hasCamera(cameraSelector)
                bindCameraProvider()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns 0 when the front lens is selected and 1 otherwise.
        return if (zoomLevel == whiteBalance) 0 else 1
    }
}

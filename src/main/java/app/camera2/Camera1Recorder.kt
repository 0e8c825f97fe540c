/*
 * Runs one device camera through the legacy android.hardware.Camera API for preview, still photos
 * and MediaRecorder video, as a CameraController. bindCamera records the back and front camera
 * indices and sensor orientations, and initConfig then picks the starting camera, flash mode and
 * record size. getPreviewSize opens the camera and chooses sizes, and stopPreview then sets focus,
 * orientation and parameters and starts the preview. Photo capture and recording start and stop
 * are posted to backgroundHandler, and listener callbacks go back through mainHandler, so
 * mediaRecorder, recorderSurface, outputFile and listener are shared between those threads.
 */
package app.camera2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.ExifInterface
import android.media.MediaActionSound
import android.media.MediaRecorder
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import androidx.camera.view.CameraView
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import app.camera.MediaEventListener
import app.ui.throttle.AppLog
import com.ks.frame.camera.utils.Size
import com.ks.newrecord.config.CameraCustomConfig
import device.CamcorderUtils
import device.DeviceUtils
import app.util4.FileUtils
import device.SizeUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections

/**
 * Also answers MediaRecorder info events, so a recording stops when the size or duration limit set
 * in prepareRecorder is reached.
 */
@Suppress("DEPRECATION")
class Camera1Recorder : CameraController(), MediaRecorder.OnInfoListener {

    /**
     * The open device. It is null until openCamera runs and again after releaseCamera, and most
     * methods return early or do nothing while it is null.
     */
    var camera:    Camera?          = null
    /**
     * Receives the preview in stopPreview and is wrapped in a new Surface for MediaRecorder's
     * preview display in prepareRecorder.
     */
    var previewTexture: SurfaceTexture? = null
    var textureView:    TextureView?    = null

    /**
     * Assigned in setupCameraSizes and read by prepareRecorder for format, frame rate, codecs and
     * audio settings.
     */
    lateinit var camcorderProfile: CamcorderProfile
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Equals either the back index kept in flashMode or the front index kept in whiteBalance, and
     * getStatusBusy swaps between the two.
     */
    private var mCameraId = -1 // 当前打开的摄像头 index
    /**
     * Makes initConfig run once per instance, so a second bindCamera does not reset the chosen
     * camera or flash mode.
     */
    private var isInitialized = false
    /**
     * Set only once a recording has prepared, and cleared by StopRecordingNotifier after
     * onFileSaved.
     */
    private var listener: MediaEventListener? = null
    private var shutterSound: MediaActionSound? = null
    /**
     * Created in prepareRecorder and released in releaseRecorder's finally block.
     */
    private var recorderSurface: Surface? = null

    @SuppressLint("MissingPermission")
    override fun bindCamera(context: Context, surface: SurfaceTexture?, owner: LifecycleOwner, textureView: TextureView?, previewView: PreviewView?, config: CameraCustomConfig) {
        // lensFacing ends up holding the camera count. The loop stores the back camera's index in
        // flashMode and its sensor orientation in focusMode, and the front camera's index in
        // whiteBalance and its orientation in exposureCompensation. When two cameras face the same
        // way, the higher index wins.
        super.bindCamera(context, surface, owner, textureView, previewView, config)
        this.mContext       = context
        previewTexture      = surface
        this.textureView    = textureView
        cameraConfig        = config
        lensFacing          = Camera.getNumberOfCameras()
        for(i in 0 until lensFacing) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            when (info.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK  -> { flashMode = i; focusMode = info.orientation }
                Camera.CameraInfo.CAMERA_FACING_FRONT -> { whiteBalance = i; exposureCompensation = info.orientation }
            }
        }
        initConfig()
    }

   /**
    * retryCount becomes the flash mode code used by applyFlashMode. A cameraFace of 7 selects the
    * back index, and any other value selects the front index.
    */
   fun initConfig(){
       if(isInitialized) return;
       isInitialized   = true
        retryCount     = cameraConfig.flashMode
        mCameraId      = if(cameraConfig.cameraFace == 7) flashMode else whiteBalance
        recordSize     = cameraConfig.size
    }


    /**
     * Passes save=false, so StopRecordingNotifier reports a null path and deletes the recorded
     * file.
     */
    override fun pause() {
        if (camera == null) return
        stopVideoRecord(save=false)
    }


    /**
     * Steps run in this order: the background thread is stopped, any recording is stopped without
     * saving, the recorder is freed, the camera is released, and the shutter sound player is
     * released.
     */
    override fun destroy() {
        stopBackgroundThread()
        pause()
        releaseRecorder()
        releaseCamera()
        shutterSound?.release()
        shutterSound = null
    }

    override fun getPreviewSize(): Size? {
        try {
            // cameraId holds the display rotation constant here, and openCamera passes it to
            // setupCameraSizes. Any failure returns null.
            cameraId = (mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            openCamera()
        } catch (exception: Exception) {
             exception.message
             return null
        }
        return previewSize
    }


    /**
     * Toggles between 1 (torch) and 2 (off). Any other current value, such as 3, also becomes 1.
     * It applies the new mode at once when a camera is open and returns the new code.
     */
    override fun getStatusIdle(): Int {
        retryCount = if (retryCount == 1) 2 else 1
        if (camera != null) applyFlashMode(retryCount)
        return retryCount
    }

    /**
     * Switches between the front and back index, then reopens through getPreviewSize and starts
     * the preview through stopPreview. It returns 0 when the front camera is now selected and 1
     * for the back. If mCameraId matches neither index, the same camera is reopened.
     */
    override fun getStatusBusy(): Int {
        if(mCameraId==whiteBalance){
            mCameraId=flashMode
        }else if(mCameraId==flashMode){
            mCameraId=whiteBalance
        }
        releaseCamera()
        getPreviewSize()
        stopPreview()
        return if (mCameraId == whiteBalance) 0 else 1
    }

    @SuppressLint("MissingPermission")
    override fun stopPreview() {
        val camera2 = camera
        try {
            if (camera2 == null) return
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(mCameraId, info)
            val cameraOrientation   = info.orientation
            enableAutoFocus(camera2)
            applyFlashMode(cameraConfig.flashMode)
            if(cameraConfig.mediaAction==101 || cameraConfig.mediaAction==102){
                val pictParameters = camera2.parameters
                enableContinuousPicture(camera2, pictParameters)
            }else if(cameraConfig.mediaAction==100){
                val pictParameters = camera2.parameters
                enableContinuousVideo(camera2, pictParameters)
            }
            // Converts the display rotation constant to degrees. Any other value leaves degrees at
            // 0.
            val rotation=(mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

            var degrees=0

            when(rotation){
                Surface.ROTATION_0   -> degrees=  0
                Surface.ROTATION_90  -> degrees= 90
                Surface.ROTATION_180 -> degrees=180
                Surface.ROTATION_270 -> degrees=270
            }

            // Front cameras compensate for mirroring. For example, a front sensor at 270 with the
            // display at 90 gives (360 - (360 % 360)) % 360 = 0. A back sensor at 90 with the
            // display at 0 gives (90 - 0 + 360) % 360 = 90.
            val result: Int = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (360-((cameraOrientation + degrees)%360))%360
            } else {
                (cameraOrientation - degrees + 360) % 360 // back-facing
            }
            camera2.setDisplayOrientation(result)
            // Parameters are applied after the texture is attached and before startPreview, so the
            // preview starts at the chosen videoSize. Any exception up to this point skips
            // startPreview.
            camera2.setPreviewTexture(previewTexture)
            applyCameraParameters()
            camera2.startPreview()

        } catch (exception: IOException) {
             exception.printStackTrace()
             exception.message
        } catch (exception: Exception) {
             exception.printStackTrace()
             exception.message
        }
    }


    /**
     * Releases any camera already open before opening mCameraId. Sizes are chosen with cameraId,
     * which getPreviewSize has just set to the display rotation constant, and the current flash
     * code is applied.
     */
    private fun openCamera() {
        if(camera!=null) camera!!.release()
        camera = Camera.open(mCameraId);
        camera ?.let { camera ->
            setupCameraSizes(camera, cameraId)
            applyFlashMode(retryCount)
        }
    }



    /**
     * Plays the shutter click, creating the sound player on first use. When not recording, it
     * captures a photo into the custom save directory, or into the default one when none is set,
     * named by epoch seconds. When recording, the same call stops and saves the video.
     */
    override fun addCallback(listener: MediaEventListener?) {
        (shutterSound ?: MediaActionSound().also { shutterSound = it }).play(MediaActionSound.SHUTTER_CLICK)
        if (!isRecording()) {
            setCaptureMode2(CameraView.CaptureMode.IMAGE)
            val dir = FileUtils.getSaveDirectory(mContext)
            val file = if(cameraConfig.customSaveDir.isNullOrEmpty()) dir else cameraConfig.customSaveDir!!
            val fileName = (System.currentTimeMillis() / 1000).toString()
            val outputFile  = CamcorderUtils.createMediaFile(mContext, 101, file, fileName)
            if (outputFile != null) capturePhoto(outputFile, listener)
        } else stopVideoRecord()
    }

    /**
     * Starts a recording named by the current epoch seconds, in the custom save directory or, when
     * that is null or empty, the default one.
     */
    override fun removeCallback(listener: MediaEventListener?) {
        val dir = FileUtils.getSaveDirectory(mContext)
        val file = if(cameraConfig.customSaveDir.isNullOrEmpty()) dir else cameraConfig.customSaveDir!!
        val fileName = (System.currentTimeMillis() / 1000).toString()
        startVideoRecordingTo(file, fileName, listener)
    }

    /**
     * Returns the TextureView's current frame, or null when no TextureView was bound.
     */
    override fun captureFrame(): Bitmap? {
        return if(textureView!=null) textureView!!.bitmap else null
    }

    /**
     * Focuses and meters on the tapped point. It builds a focus rectangle with factor 1 and a
     * metering rectangle with factor 1.5, each weighted 1000, and sets each only where the device
     * supports such areas. It switches to AUTO focus for one autoFocus pass, and AutoFocusCallback
     * then restores the previous focus mode.
     */
    override fun setZoom(x: Float, y: Float) {
            try {
                val camera: Camera = camera ?: return
                val parameters: Camera.Parameters = camera.parameters ?: return
                val previewSize = parameters.getPreviewSize()
                val focusRect: Rect = calculateFocusArea(x, y, 1f,previewSize)
                val meteringRect: Rect = calculateFocusArea(x, y, 1.5f,previewSize)
                camera.cancelAutoFocus()
                if (parameters.getMaxNumFocusAreas() > 0) {
                    val focusAreas: MutableList<Camera.Area> = java.util.ArrayList()
                    focusAreas.add(Camera.Area(focusRect, 1000))
                    parameters.setFocusAreas(focusAreas)
                } else {
                    AppLog.logWarning("focus areas not supported")
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    val meteringAreas: MutableList<Camera.Area> = java.util.ArrayList()
                    meteringAreas.add(Camera.Area(meteringRect, 1000))
                    parameters.setMeteringAreas(meteringAreas)
                } else {
                    AppLog.logWarning("metering areas not supported")
                }
                val currentFocusMode = parameters.getFocusMode()
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
                camera.setParameters(parameters)
                camera.autoFocus(AutoFocusCallback(currentFocusMode))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
    }


    /**
     * The countdown is cancelled even when no recording is running. The actual stop is posted to
     * backgroundHandler, so nothing stops while that handler is null.
     */
    override fun stopVideoRecord(save: Boolean) {
        cancelCountdown()
        if (!isRecording()) return
        backgroundHandler?.post(StopRecordingRunnable(save = save, this))
    }



    /**
     * A mediaQuality of 10 picks the profile by file size and minimum duration, and any other
     * value picks it by quality. A set recordSize overrides the profile frame size with its height
     * as width and its width as height. previewSize, which prepareRecorder records at, comes from
     * the supported video sizes, or the preview sizes when there are none. videoSize, which
     * applyCameraParameters uses as the preview size, comes from the preview sizes.
     */
    private fun setupCameraSizes(camera: Camera, displayOrientation: Int) {
        try {
            camcorderProfile = if(cameraConfig.mediaQuality==10){
                CamcorderUtils.getCamcorderProfileBySize(mCameraId, cameraConfig.videoFileSize, cameraConfig.minimumVideoDuration)
            }else{
                CamcorderUtils.getCamcorderProfileByQuality(cameraConfig.mediaQuality,mCameraId)
            }

            if(recordSize!=null){
                camcorderProfile.videoFrameWidth=recordSize!!.height
                camcorderProfile.videoFrameHeight=recordSize!!.width
            }

            val sizeConvert = Size.Companion
            val videoSizes = sizeConvert.fromList(camera.parameters.supportedPreviewSizes)
            val photoSizes = sizeConvert.fromList(camera.parameters.supportedPictureSizes)
            val supportedVideoSizes = sizeConvert.fromList(camera.parameters.supportedVideoSizes)
            val previews = if (supportedVideoSizes != null && !supportedVideoSizes.isEmpty()) supportedVideoSizes.toTypedArray() else videoSizes?.toTypedArray()
            previewSize = SizeUtils.selectOptimalSize(previews, camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight)
            val point = Point(DeviceUtils.getScreenWidth(mContext),DeviceUtils.getScreenHeight(mContext))
            val perviews = camera.parameters
            // The display rotation constant goes in as sensorOrientation and 90 as
            // displayOrientation. The returned Point is not stored.
            chooseOptimalPreviewSize(perviews, point, displayOrientation, 90)
            val phPreviews = if (photoSizes != null && !photoSizes.isEmpty()) photoSizes.toTypedArray() else videoSizes?.toTypedArray()
            pictureSize = SizeUtils.selectOptimalSize(phPreviews, camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight)
            val vdPreviews = videoSizes?.toTypedArray()
            videoSize = SizeUtils.selectOptimalSize(vdPreviews, camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight)
            Log.e("ylc", "c1: prepareCameraOutputs: mPreviewSize = " + this.videoSize.toString() + "   mVideoSize=" + this.previewSize.toString() + "      mPhotoSize = " + this.pictureSize.toString())
        } catch (exception: Exception) {
             exception.printStackTrace()
            Log.e("ylc", "Error while setup camera sizes.")
        }
    }



    /**
     * Does nothing without an open camera or without backgroundHandler. Otherwise the picture
     * parameters are set and the shot is taken on the background thread.
     */
    fun capturePhoto(outputFile: File?, listener: MediaEventListener?) {
        val camera = camera
        if (camera == null) return
        backgroundHandler?.post(TakePictureRunnable(camera, this, outputFile, listener))
    }

    /**
     * Runs from the JPEG PictureCallback. It writes the bytes, then stamps an EXIF orientation
     * from getExifOrientation, then posts onImageCaptured to the main thread and restarts the
     * preview, which takePicture leaves stopped.
     */
    private fun saveJpeg(data: ByteArray, file: File?, listener: MediaEventListener?) {
        if (file == null) return
        var saved = false
        try {
            FileOutputStream(file).use { stream -> stream.write(data) }
            saved = true
        } catch (exception: FileNotFoundException) {
            exception.printStackTrace()
            Log.e("ylc", "File not found: " + exception.message)
        } catch (exception: IOException) {
            exception.printStackTrace()
            Log.e("ylc", "Error accessing file: " + exception.message)
        } catch (exception: Throwable) {
            exception.printStackTrace()
            Log.e("ylc", "Error saving file: " + exception.message)
        }
        // When the write above failed, the preview is restarted and nothing more runs. Any error
        // below is logged, and then neither is the listener notified nor is the preview restarted.
        if (!saved) {
            try {
                camera?.startPreview()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        try {
            val exif = ExifInterface(file.absolutePath)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + getExifOrientation(-1))
            exif.saveAttributes()
            if (mainHandler != null) mainHandler!!.post(PhotoSavedRunnable(listener, data, file))
            if (camera != null) camera!!.startPreview()
        } catch (exception: Throwable) {
            AppLog.logDebug("ylc", "Can't save exif info: " + exception.message)
        }
    }



    /**
     * Posts a recording stop, then stops the preview and releases the device at once, so a camera
     * index change or reopen starts from a null camera.
     */
    private fun releaseCamera() {
        val camera = camera
        if (camera != null) {
            stopVideoRecord()
            camera.stopPreview()
            camera.release()
            this.camera = null
        }
    }

    /**
     * Always sets JPEG format. mediaQuality 11 gives quality 50, 12 gives 75, 13 and 14 give 100,
     * and other values keep the device's current quality. It needs pictureSize from
     * setupCameraSizes.
     */
    fun configurePictureParameters(camera: Camera) {
        val parameters = camera.parameters
        parameters.pictureFormat = ImageFormat.JPEG
        if(cameraConfig.mediaQuality==11){
            parameters.jpegQuality=50
        }else if(cameraConfig.mediaQuality==12){
            parameters.jpegQuality=75
        }else if(cameraConfig.mediaQuality==13){
            parameters.jpegQuality=100
        }else if(cameraConfig.mediaQuality==14){
            parameters.jpegQuality=100
        }
        parameters.setPictureSize(pictureSize!!.width, pictureSize!!.height)
        camera.parameters = parameters
    }

    /**
     * Writes the parameters back even when continuous-picture focus is unsupported, so other
     * changes in the passed object still apply.
     */
    fun enableContinuousPicture(camera: Camera, parameters: Camera.Parameters?) {
        val supportedModes = parameters!!.supportedFocusModes
        if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
        camera.setParameters(parameters)
    }

    /**
     * Same as enableContinuousPicture but with continuous-video focus.
     */
    fun enableContinuousVideo(camera: Camera, parameters: Camera.Parameters?) {
        val supportedModes = parameters!!.supportedFocusModes
        if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
        camera.setParameters(parameters)
    }

    /**
     * outputFile is stored on the calling thread before the post, so a later stop reports this
     * path. While a recording is already running the call is ignored. A failed prepare reports
     * onStop through mainHandler and leaves state false.
     */
    private fun startVideoRecording(outputFile: File, listener: MediaEventListener?) {
        if (isRecording()) return
         this.outputFile = outputFile
        backgroundHandler?.post(object: Runnable {
            override fun run() {
                if (!prepareRecorder(outputFile)) {
                    mainHandler?.post { listener?.onStop() }
                    return
                }
                try {
                    // The listener is stored only after prepareRecorder succeeds. If preparing
                    // fails, the given listener gets onStop.
                    this@Camera1Recorder.listener = listener
                     mediaRecorder?.start()
                     // The running state is posted as true before onStart and the countdown run on
                     // the main thread. An exception from start cancels the countdown and reports
                     // onStop to the stored listener.
                     getStateLiveData().postValue(true)
                     mainHandler?.post(object: Runnable{
                         override fun run() {
                              this@Camera1Recorder.listener?.onStart()
                              startCountdown()
                         }
                     })
                } catch (e: Exception) {
                    e.printStackTrace()
                    cancelCountdown()
                    mainHandler?.post(object: Runnable{
                        override fun run() {
                             this@Camera1Recorder.listener?.onStop()
                        }
                    })
                }
            }
        })
    }


    /**
     * Creates a new recorder for each recording and returns false when there is no camera or any
     * step throws, after releasing the recorder and relocking the camera. The camera is unlocked
     * so MediaRecorder can take it. Sources must be set before the output format, and the format
     * before size, rate and encoders, as MediaRecorder's state order requires, with prepare last.
     */
    fun prepareRecorder(outputFile: File): Boolean {
        if (camera == null) return false
        mediaRecorder = MediaRecorder()
        return try {
            camera?.lock()
            camera?.unlock()
            mediaRecorder?.setCamera(camera)
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.DEFAULT)
            mediaRecorder?.setOutputFormat(camcorderProfile.fileFormat)
            mediaRecorder?.setVideoFrameRate(camcorderProfile.videoFrameRate)
            mediaRecorder?.setVideoSize(previewSize!!.width, previewSize!!.height)
            // The bit rate is two bits per pixel per second. For example, 1920 x 1080 gives
            // 4,147,200 bits per second.
            mediaRecorder?.setVideoEncodingBitRate(previewSize!!.width * previewSize!!.height * 2)
            mediaRecorder?.setVideoEncoder(camcorderProfile.videoCodec)
            mediaRecorder?.setAudioEncodingBitRate(camcorderProfile.audioBitRate)
            mediaRecorder?.setAudioChannels(camcorderProfile.audioChannels)
            mediaRecorder?.setAudioSamplingRate(camcorderProfile.audioSampleRate)
            mediaRecorder?.setAudioEncoder(camcorderProfile.audioCodec)
            mediaRecorder?.setOutputFile(outputFile.absolutePath)
            // The info listener is registered only when a size or duration limit is positive, so
            // onInfo fires only for those limits.
            if(cameraConfig.videoFileSize>0){
                mediaRecorder?.setMaxFileSize(cameraConfig.videoFileSize)
                mediaRecorder?.setOnInfoListener(this)
            }
            if(cameraConfig.videoDuration>0){
                mediaRecorder?.setMaxDuration(cameraConfig.videoDuration)
                mediaRecorder?.setOnInfoListener(this)
            }
            // Passing -1 selects rotationDegrees 0 in getRecorderOrientation, so the hint is just
            // the selected camera's sensor orientation.
            mediaRecorder?.setOrientationHint(getRecorderOrientation(-1))
            recorderSurface = Surface(previewTexture)
            mediaRecorder?.setPreviewDisplay(recorderSurface)
            mediaRecorder?.prepare()
            true
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            Log.e("ylc", "IllegalStateException preparing MediaRecorder: " + exception.message)
            releaseRecorder()
            false
        } catch (exception: IOException) {
            exception.printStackTrace()
            Log.e("ylc", "IOException preparing MediaRecorder: " + exception.message)
            releaseRecorder()
            false
        } catch (exception: Throwable) {
            exception.printStackTrace()
            Log.e("ylc", "Error during preparing MediaRecorder: " + exception.message)
            releaseRecorder()
            false
        }
    }


    /**
     * stop is wrapped on its own, because it throws when nothing was recorded, so reset and
     * release still run. Relocking gives the camera back to this class for preview. The finally
     * block clears the recorder and frees its Surface even if an earlier step throws.
     */
    fun releaseRecorder() {
         try {
             mediaRecorder?.let { recorder ->
                 try {
                     recorder.stop()
                 } catch (exception: Exception) {
                     exception.printStackTrace()
                 }
                 recorder.reset()
                 recorder.release()
             }
             camera?.lock()
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
             mediaRecorder = null
             recorderSurface?.release()
             recorderSurface = null
        }
    }

    /**
     * Both limits end in the same stopVideoRecord with saving, and other info codes are ignored.
     */
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
            onMaxDurationReached()
        } else if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED == what) {
            onMaxFileSizeReached()
        }
    }

    override fun onRecordingFinished() {
        Log.e("ylc", "endCountDownTimer: ")
        stopVideoRecord()
    }

    /**
     * progress only feeds the log. For example, 3000 of 15000 ms gives 0.2. The listener gets the
     * raw millisecond values as Long.
     */
    override fun onVideoProgress(currentTimeMs: Int, totalTimeMs: Int) {
        val rRecordTime = currentTimeMs.toFloat()
        val rMediaRecordTime = totalTimeMs.toFloat()
        val progress = rRecordTime / rMediaRecordTime
        Log.e("ylc", "timeRun: $progress")
        if (listener != null)  listener!!.onProgress(currentTimeMs.toLong(), totalTimeMs.toLong())
    }


    fun onMaxDurationReached() {
        stopVideoRecord()
    }

    fun onMaxFileSizeReached() {
        stopVideoRecord()
    }



    /**
     * The rotation argument is not read. Orientation comes from the sensor orientation and
     * cameraConfig.degrees, added for the front camera and subtracted for the back. For example, a
     * back sensor at 90 with degrees 0 gives 90, which maps to ORIENTATION_ROTATE_90. Any sum that
     * is not a multiple of 90 gives -1, and that is what saveJpeg writes.
     */
    fun getExifOrientation(rotation: Int): Int {
        var rotationDegrees = 0
        if(mCameraId==whiteBalance){
            rotationDegrees=(exposureCompensation + 360 + cameraConfig.degrees) % 360
        }else{
            rotationDegrees=(focusMode + 360 - cameraConfig.degrees) % 360
        }
        return when (rotationDegrees) {
            0 -> ExifInterface.ORIENTATION_NORMAL
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> -1
        }
    }

    /**
     * Maps rotation 0 to 90, 90 to 0, 180 to 270 and 270 to 180. Any other value, such as -1, maps
     * to 0. That result is added to the front sensor orientation or subtracted from the back one.
     * For example, a front sensor at 270 with rotation 0 gives (270 + 360 + 90) % 360 = 0.
     */
    fun getRecorderOrientation(rotation: Int): Int {
        var rotationDegrees = 0
        when (rotation) {
            0 -> rotationDegrees = 90
            90 -> rotationDegrees = 0
            180 -> rotationDegrees = 270
            270 -> rotationDegrees = 180
        }
        return if(mCameraId==whiteBalance){
            (exposureCompensation + 360 + rotationDegrees) % 360
        }else{
            (focusMode + 360 - rotationDegrees) % 360
        }
    }

    /**
     * In landscape at ROTATION_90 the sensor orientation is used as is. Every other rotation uses
     * (180 - orientation) % 360, so a sensor at 90 gives 90.
     */
    override fun updateDisplayOrientation() {
        var camera:Camera = camera ?: return
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(mCameraId, info)
            val cameraOrientation = info.orientation
            val display = (mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            if ( display.rotation  == Surface.ROTATION_90) {
                 camera.setDisplayOrientation((cameraOrientation + 0)%360)
                 Log.e("ylc", "camera1设置浏览方向￥￥￥: "+(cameraOrientation + 0)%360+"   "+cameraOrientation);
            } else {
                 camera.setDisplayOrientation((360- cameraOrientation-180)%360)
                 Log.e("ylc", "camera1设置浏览方向￥￥￥: "+(360- cameraOrientation-180)%360+"    "+cameraOrientation);
            }
    }


    /**
     * Posted to the main thread by saveJpeg, so onImageCaptured is called there with the JPEG
     * bytes and a file Uri.
     */
    private class PhotoSavedRunnable internal constructor(var listener: MediaEventListener?, var data: ByteArray, var file: File) : Runnable {
        override fun run() {
            listener?.onImageCaptured(data, Uri.fromFile(file))
        }

    }


    /**
     * Switches capture mode to VIDEO before creating the file with media type 100. Nothing starts
     * if the file cannot be created.
     */
    fun startVideoRecordingTo(videoDirectory: String?, videoFileName: String?, listener: MediaEventListener?) {
        setCaptureMode2(CameraView.CaptureMode.VIDEO)
        val outputFile = CamcorderUtils.createMediaFile(mContext, 100, videoDirectory, videoFileName)
        if (outputFile != null) startVideoRecording(outputFile, listener)
    }


    /**
     * Runs on the background thread. The info listener is cleared before stop so a limit event
     * cannot trigger a second stop. The finally block always releases the recorder and posts the
     * notifier, even when stop throws or no recorder exists.
     */
    private class StopRecordingRunnable internal constructor(private val save: Boolean,val controller: Camera1Recorder) : Runnable {
        override fun run() {
            try {
                var mediaRecorder = controller.mediaRecorder
                if (mediaRecorder == null) return
                controller.getStateLiveData().postValue(false)
                mediaRecorder.setOnInfoListener(null)
                mediaRecorder.stop()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                controller.releaseRecorder()
                Log.e("ylc", "stopVideoRecord: " + (if(controller.outputFile==null) null else controller.outputFile!!.absolutePath))
                controller.mainHandler?.post(StopRecordingNotifier(controller.outputFile?.absolutePath))
            }
        }

        /**
         * Runs on the main thread. A saved recording reports its path, and an unsaved one reports
         * null and deletes the file. The listener is then cleared, so later progress or stop
         * events are not delivered to it.
         */
        private inner class StopRecordingNotifier internal constructor(private val path: String?) : Runnable {
            override fun run() {
                if (save) {
                    controller.listener?.onFileSaved(path, controller.elapsedTime)
                } else {
                    controller.listener?.onFileSaved(null, controller.elapsedTime)
                    try {
                        File(path).delete()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                controller.listener = null
            }
        }
    }

    /**
     * Applies picture parameters and takes the shot with only a JPEG callback, which hands the
     * bytes to saveJpeg.
     */
    private class TakePictureRunnable internal constructor(private val camera: Camera, private val recorder: Camera1Recorder, private val outputFile: File?, private val listener: MediaEventListener?) : Runnable {
        override fun run() {
            recorder.configurePictureParameters(camera)
            val callback = Camera.PictureCallback { data, _camera -> recorder.saveJpeg(data, outputFile, listener) }
            camera.takePicture(null, null, callback)
        }

    }

    /**
     * Restores the focus mode captured before the tap, whether or not focusing succeeded.
     */
    private class AutoFocusCallback internal constructor(private val focusMode: String?) : Camera.AutoFocusCallback {
        override fun onAutoFocus(b: Boolean, camera: Camera) {
            val parameters = camera.parameters
            if (parameters != null) {
                parameters.setFocusMode(focusMode)
                camera.setParameters(parameters)
            }
        }

    }

    /**
     * Sorts by area in descending order, so 1920 x 1080 comes before 1280 x 720.
     */
    private class SizeAreaComparator : Comparator<Camera.Size> {
        override fun compare(left: Camera.Size, right: Camera.Size): Int {
            val leftArea = left.height * left.width
            val rightArea = right.height * right.width
            if (rightArea < leftArea) return -1
            return if (rightArea > leftArea) 1 else 0
        }
    }

    /**
     * Code 1 is torch, 2 is off, and 3 or any other value is auto. Errors such as an unsupported
     * mode are logged and the camera keeps its previous mode.
     */
    private fun applyFlashMode(mode: Int) {
        try {
            val camera = camera
            if (camera != null) {
                val params = camera.parameters
                when (mode) {
                    1 -> params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    2 -> params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    3 -> params.flashMode = Camera.Parameters.FLASH_MODE_AUTO
                    else -> params.flashMode = Camera.Parameters.FLASH_MODE_AUTO
                }
                camera.parameters = params
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Sizes under 480 x 320 (153,600 pixels) are dropped. The rest are compared with width and
     * height swapped when the two orientations differ modulo 180. For a 1080 x 1920 screen, 1920 x
     * 1080 swaps to an exact match and is returned. 640 x 480 swaps to a ratio of 0.75, more than
     * 0.15 from 0.5625, and is dropped. When nothing matches exactly, the largest size left wins,
     * and the camera's current preview size is returned if none are left.
     */
    fun chooseOptimalPreviewSize(parameters: Camera.Parameters, dstSize: Point, sensorOrientation: Int, displayOrientation: Int): Point {
        val defaultSize = parameters.previewSize
        val sizes = parameters.supportedPreviewSizes
        if (null == sizes) return Point(defaultSize.width, defaultSize.height)
        Collections.sort(sizes, SizeAreaComparator())
        val sizeReversed = (sensorOrientation % 180 != displayOrientation % 180)
        val inputRatio = dstSize.x.toDouble() / dstSize.y.toDouble()
        val iterator = sizes.iterator()
        while (iterator.hasNext()) {
            val size = iterator.next()
            val width = size.width
            val height = size.height
            if (width * height < 480 * 320) {
                iterator.remove()
            } else {
                val reversedWidth = if (sizeReversed) height else width
                val reversedHeight = if (sizeReversed) width else height
                val actualRatio = reversedWidth.toDouble() / reversedHeight.toDouble()
                if (Math.abs(actualRatio - inputRatio) > 0.15) {
                    iterator.remove()
                } else if (reversedWidth == dstSize.x && reversedHeight == dstSize.y) {
                    return Point(width, height)
                }
            }
        }
        if (!sizes.isEmpty()) return Point(sizes[0].width, sizes[0].height)
        return Point(defaultSize.width, defaultSize.height)
    }

    fun getMediaRecorder(): MediaRecorder? {
        return mediaRecorder
    }

    fun setMediaRecorder(recorder: MediaRecorder?) {
        mediaRecorder = recorder
    }

    fun getListener(): MediaEventListener? {
        return listener
    }

    fun setListener(listener: MediaEventListener?) {
        this.listener = listener
    }



    /**
     * Sets AUTO focus only when the device lists it. It reads the parameters a second time for the
     * write, and failures are only logged.
     */
    fun enableAutoFocus(camera: Camera?) {
        try {
            val params = camera!!.parameters
            val supportedFocusModes = params.supportedFocusModes
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                val parameters1 = camera.parameters
                parameters1.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                camera.parameters = parameters1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns on stabilization for mediaAction 100 or 102 when supported, and sets the preview size
     * to videoSize and the picture size to pictureSize. A null size throws, which stopPreview's
     * catch absorbs, so startPreview is skipped.
     */
    fun applyCameraParameters() {
        val currentCamera = camera
        var parameters: Camera.Parameters? = null
        parameters = if (currentCamera != null) currentCamera.getParameters() else null
        if (cameraConfig.mediaAction != 100) cameraConfig.mediaAction
        if (parameters != null && parameters.isVideoStabilizationSupported() && (cameraConfig.mediaAction == 100 || cameraConfig.mediaAction == 102)) parameters.setVideoStabilization(true)
        if (parameters != null) {
            parameters.setPreviewSize(videoSize!!.width, videoSize!!.height)
        }

        if (parameters != null) {
            parameters.setPictureSize(pictureSize!!.width, pictureSize!!.height)
        }

        var cameraToUpdate = camera
        if (cameraToUpdate != null) {
            cameraToUpdate.setParameters(parameters)
        }

    }


}

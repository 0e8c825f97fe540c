/*
 * Hosts a camera screen that lays capture controls over a child RecordFragment and collects each
 * captured photo or video into selectedMedia until the user confirms. onCreate reads a
 * CameraCustomConfig from the arguments. onViewCreated then binds the views, attaches the
 * RecordFragment and wires the controls, so the config has to load before the view exists. Shutter
 * clicks go through captureOrRecord, which checks the file and video limits before asking
 * RecordFragment to shoot; its callbacks feed addMedia, which updates the thumbnail and counter.
 * Confirming either compresses the list through MediaSelectionHolder's handler or returns it
 * directly through finishWithResult.
 */
package com.ks.newrecord.ui

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.view.CameraView
import androidx.fragment.app.Fragment
import app.camera.CaptureModeListener
import app.camera.MediaEventAdapter
import com.ks.zaltevel.view.CameraFocusView
import com.ks.media.bean.MediaData
import com.ks.newrecord.config.CameraCustomConfig
import com.ks.newrecord.view.CaptureUIView
import com.ks.recordvideo.R
import dialog.LoadingDialog
import image.ImageLoader
import java.io.File
import java.lang.ref.WeakReference
import app.annotation.LimitMessage
import mediapicker.MediaCompressCallback
import mediapicker.MediaResultListener
import mediapicker.MediaSelectionHolder
import app.ui.throttle.ThrottleCache
import util.UriHelper

/**
 * Open so that subclasses can supply another layout through getLayoutId; the fragment itself is
 * the click listener for the capture controls and the thumbnail.
 */
open class RecordUIFragment : Fragment(), View.OnClickListener {
    /**
     * Throttles repeated taps on the mode and camera-facing buttons; created in setupCaptureView
     * and cleared in onDestroyView, so the mode and facing branches of onClick expect setup to
     * have run first.
     */
    private var buttonGroup: ThrottleCache? = null

    private lateinit var captureView: CaptureUIView
    private lateinit var imagePreview: ImageView
    private lateinit var afterCaptureView: View
    private lateinit var cameraConfig: CameraCustomConfig
    private lateinit var recordFragment: RecordFragment
    /**
     * Media captured or handed in so far, in order; the last item drives the thumbnail, and the
     * list size is checked against maxFileCount.
     */
    val selectedMedia: MutableList<MediaData> = mutableListOf()
    @JvmField
    var maxFileCount = 9
    @JvmField
    var maxVideoFileCount = 1
    /**
     * Shared by the compression callbacks in confirmResult: onStart creates it, onProgress updates
     * it, and onFinish and onCancel dismiss it and set it back to null.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Subclasses may return another layout, but it needs the ids looked up in onViewCreated,
     * setupCaptureView and addMedia.
     */
    open fun getLayoutId(): Int {
        return R.layout.fragment_record_with_ui
    }

    private fun focusAt(x: Float, y: Float) {
        recordFragment.focusAt(x, y)
    }

    /**
     * Falls back to CameraCustomConfig.defaultConfig() when there are no arguments or ARGUMENT_KEY
     * holds no CameraCustomConfig, so cameraConfig is set after onCreate; both limits are copied
     * from whichever config is chosen.
     */
    private fun loadConfig() {
        arguments.let { arguments ->
            (arguments?.getSerializable(ARGUMENT_KEY) as? CameraCustomConfig)
                .let { config ->
                    cameraConfig = config ?: CameraCustomConfig.defaultConfig()
                    maxFileCount = cameraConfig.maxFileCount
                    maxVideoFileCount = cameraConfig.maxVideoFileCount
                }
        }
    }

    /**
     * Opens the preview on the current selection and returns at once when nothing has been
     * captured.
     */
    fun previewMedia() {
        if (selectedMedia.isEmpty()) {
            return
        }
        val rect = Rect()
        view?.getGlobalVisibleRect(rect)
        // Every item gets this fragment's on-screen rectangle; if the view is gone, the rectangle
        // stays all zero.
        selectedMedia.map { it.rect = rect }
        MediaSelectionHolder.mediaHandler
            ?.openPreview(activity, 6003, 258, selectedMedia, null, 0, -1, -1, false, null, object :
                MediaResultListener {
                override fun onCancel() {
                }

                // Refreshes the counter and thumbnail from selectedMedia, the same list handed to
                // openPreview, showing its last item or clearing the image when the list is empty.
                override fun onResult(results: MutableList<MediaData>?) {
                    captureView.updateCount(selectedMedia.size, maxFileCount)
                    if (selectedMedia.isNotEmpty()) {
                        val data = selectedMedia.last()
                        ImageLoader.getInstance().loadImage(context!!, imagePreview, data.path)
                    } else {
                        imagePreview.setImageDrawable(null)
                    }
                }
            })
    }

    /**
     * Needs captureView and imagePreview bound and cameraConfig loaded, which onViewCreated
     * ensures by calling this last; does nothing when the fragment has no view.
     */
    fun setupCaptureView() {
        view?.let {
            captureView.setActivity(WeakReference(requireActivity()).get())
            var mFocusView: CameraFocusView = it.findViewById(R.id.focusView)
            // A tap on the focus view becomes a focus request at that point on RecordFragment;
            // zoom gestures are disabled and their callback does nothing.
            mFocusView.setOnViewTouchListener(object : CameraFocusView.TouchCallback {
                override fun onFocus(x: Float, y: Float) {
                    focusAt(x, y)
                }

                override fun onZoom(pOut: Boolean) {
                }
            })
            mFocusView.setEnabledZoom(false)
            mFocusView.setEnableFocus(true)
            captureView.setAllClickListener(this)
            // useage 为 8001 时隐藏模式切换和镜头切换，拍摄后进入确认/重拍界面
            if (cameraConfig.useage == 8001) {
                captureView.hideModeButton()
                captureView.hideCameraFacing()
                imagePreview.visibility = View.GONE
            } else {
                // In every other useage, changing mode on the capture view also changes
                // RecordFragment's capture mode, which keeps the button state and the camera in
                // step.
                captureView.setModeCallBack(object : CaptureModeListener {
                    override fun onCaptureModeChanged(mode: CameraView.CaptureMode) {
                        recordFragment.setCaptureMode(mode)
                    }
                })
            }
            imagePreview.setOnClickListener(this)
            // Only these two buttons are throttled, and onClick asks isThrottledView for exactly
            // these two.
            buttonGroup = ThrottleCache().apply {
                this.registerViews(captureView.ivBtnMode)
                this.registerViews(captureView.ivCameraFacing)
            }
            captureView.setMaxVideoDuration(cameraConfig.mVideoDuration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here, before onViewCreated, because that method and setupCaptureView read
        // cameraConfig and the limits.
        this.loadConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the throttle state with the view; setupCaptureView builds a new ThrottleCache the
        // next time a view is created.
        buttonGroup?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imagePreview = view.findViewById(R.id.iv_images)
        captureView = view.findViewById(R.id.mCaptureUIView)
        afterCaptureView = view.findViewById(R.id.fl_aftercapture)

        // The recording fragment gets the same config and fills R.id.bottomvideo; replace leaves a
        // single instance in that container.
        recordFragment = RecordFragment.newInstance(cameraConfig)

        childFragmentManager.beginTransaction().apply {
            replace(R.id.bottomvideo, recordFragment)
            commit()
        }
        setupCaptureView()
    }

    /**
     * Counts items of media type 3001, the type recordVideo passes to addMedia. Example: with
     * maxVideoFileCount 1 and one such item selected, 1 >= 1 returns true.
     */
    fun hasReachedVideoLimit(): Boolean {
        val videoCount = selectedMedia.count { it.mediaType == 3001 }
        return videoCount >= maxVideoFileCount
    }

    /**
     * Replaces the selection from outside; an empty list clears both the selection and the
     * thumbnail. When the new last item equals the current last item, the list is kept as it is,
     * so a list that differs only in earlier items changes nothing.
     */
    fun updateSelectedMedia(datas: List<MediaData>) {
        if (datas.isEmpty()) {
            selectedMedia.clear()
            imagePreview.setImageBitmap(null)
            return
        }

        val latestMedia = datas.last()
        if (latestMedia == selectedMedia.lastOrNull()) {
            return
        }

        selectedMedia.clear()
        selectedMedia.addAll(datas)
        context?.let { ctx ->
            ImageLoader.getInstance()
                .loadImage(ctx, imagePreview, selectedMedia.last().path)
        }
    }

    /**
     * Adds a captured photo only when a non-null Uri arrives; it is turned into a path and added
     * as type 3000, and addMedia ignores it if UriHelper returns null.
     */
    fun takePhoto() {
        recordFragment.takePhoto(object : MediaEventAdapter() {
            override fun onImageCaptured(jpegByteArray: ByteArray?, uri: Uri?) {
                uri?.let {
                    captureView.setImageUri(it)
                    addMedia(UriHelper.getPath(context, it), 3000, 0)
                }
            }
        })
    }

    /**
     * Forwards start and progress to the capture view; the finished file is handled in
     * onFileSaved.
     */
    fun recordVideo() {
        recordFragment.recordVideo(object : MediaEventAdapter() {
            override fun onStart() {
                captureView.onRecordStart()
            }

            override fun onProgress(duration: Long, startTime: Long) {
                captureView.updateRecordProgress(duration, startTime)
            }

            override fun onStop() {
                captureView.setVideoDuration(cameraConfig.videoDuration)
            }

            override fun onFileSaved(outputFilePath: String?, time: Long) {
                captureView.setVideoDuration(cameraConfig.videoDuration)
                outputFilePath?.let { path ->
                    when {
                        // Checked before adding, so a file saved while the video quota is already
                        // full is left out. The interceptor is offered code 514 first, and the
                        // toast shows only when there is no interceptor or it does not return
                        // true.
                        hasReachedVideoLimit() -> {
                            val interceptor = MediaSelectionHolder.interceptor
                            val message = LimitMessage(
                                maxVideoFileCount,
                                selectedMedia,
                                "超出最大视频拍摄限制"
                            )
                            if (interceptor?.intercept(activity, 514, message, null) != true) {
                                Toast.makeText(
                                    context,
                                    "最多可拍摄${maxVideoFileCount}个视频~",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {
                            captureView.setImageUri(path)

                            // file: and content: strings are resolved to a file path through
                            // UriHelper; any other string is used as a plain path. The recording
                            // time goes in as timeRemain.
                            if (path.startsWith("file:") || path.startsWith("content:")) {
                                addMedia(
                                    UriHelper.getPath(context, Uri.parse(path)),
                                    3001,
                                    time
                                )
                            } else {
                                addMedia(
                                    path,
                                    3001,
                                    time
                                )
                            }

                            // Checked again after adding. With a quota of 1, the first saved video
                            // reaches it, so the confirm button appears at once.
                            if (hasReachedVideoLimit()) {
                                captureView.showConfirmButton()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Asks RecordFragment on every read, so it can only be used after onViewCreated has created
     * recordFragment.
     */
    val isRecording: Boolean
        get() = recordFragment.isRecording()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_flash_switch -> {
                // When RecordFragment reports flash state 1, the flash is turned off; any other
                // value turns it on. Both changes go through captureView.
                if (recordFragment.getFlashState() == 1) {
                    captureView.turnFlashOff()
                } else {
                    captureView.turnFlashOn()
                }
            }

            R.id.iv_mode -> {
                // Ignores the tap when ThrottleCache reports this view as throttled; the facing
                // branch below works the same way.
                if (buttonGroup!!.isThrottledView(v)) {
                    return
                }
                captureOrRecord()
            }

            R.id.tv_cancel -> {
                requireActivity().onBackPressed()
            }

            R.id.iv_camera_facing -> {
                if (buttonGroup!!.isThrottledView(v)) {
                    return
                }
                recordFragment.switchCamera()
            }

            R.id.iv_images -> {
                previewMedia()
            }

            R.id.tv_confirm -> {
                confirmResult()
            }
        }
    }

    /**
     * Adds a captured file to the selection or, in useage 8001, shows the after-capture panel
     * instead of adding anything. A null path is ignored.
     */
    fun addMedia(path: String?, type: Int, timeRemain: Long) {
        if (path == null) {
            return
        }
        if (cameraConfig.useage == 8001) {
            afterCaptureView.visibility = View.VISIBLE
            val ivAfterCapture = afterCaptureView.findViewById<ImageView>(R.id.iv_after_capture)
            val tvReCapture = afterCaptureView.findViewById<View>(R.id.tv_recapture)
            val tvAfter = afterCaptureView.findViewById<View>(R.id.tv_confirm_use)
            ImageLoader.getInstance().loadImage(context!!, ivAfterCapture, path)
            // Recapture only hides the panel; nothing was added to selectedMedia in this mode, so
            // no state has to be undone.
            tvReCapture.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    afterCaptureView.visibility = View.GONE
                }
            })

            tvAfter.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val uri = when {
                        // 情况1: 路径已经带有 "file:" 前缀
                        path.startsWith("file:") -> {
                            Uri.parse(path)
                        }
                        // 情况2: 路径是普通文件路径（无前缀）
                        !path.startsWith("content:") &&
                                !path.startsWith("file:") -> {
                            Uri.fromFile(File(path))
                        }
                        // 情况3: 路径是 content: URI
                        else -> {
                            Uri.parse(path)
                        }
                    }
                    // The Uri goes to the media handler's crop step when a handler is registered;
                    // the activity finishes either way.
                    MediaSelectionHolder.mediaHandler?.cropImage(activity,uri)
                    activity?.finish()
                }
            })
            return
        }
        // With maxFileCount 9 and nine items, a tenth is rejected. Interceptor code 513 is offered
        // first, and the toast shows only when the interceptor does not return true.
        if (selectedMedia.size >= maxFileCount) {
            val interceptor = MediaSelectionHolder.interceptor
            val message = LimitMessage(
                maxFileCount,
                selectedMedia,
                "超出最大拍摄文件限制"
            )
            if (interceptor?.intercept(activity, 513, message, null) != true) {
                Toast.makeText(context, "最多可拍摄${maxFileCount}个文件~", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }
        selectedMedia.add(MediaData().apply {
            this.path = path
            mediaType = type
            // The size is read from disk when the item is added; File.length returns 0 for a
            // missing file.
            size = File(path).length()
            videoDuration=(timeRemain)
        })
        ImageLoader.getInstance().loadImage(context!!, imagePreview, path)
        captureView.updateCount(selectedMedia.size, maxFileCount)
    }

    /**
     * A registered resultListener takes priority and is cleared after one use. Without one, the
     * list goes back as the resultData extra with result code 6002. Both branches finish the
     * activity.
     */
    fun finishWithResult(datas: MutableList<MediaData>?) {
        val callback = MediaSelectionHolder.resultListener
        if (callback != null) {
            callback.onResult(datas)
            MediaSelectionHolder.resultListener = null
            activity?.finish()
        } else {
            val intent = Intent().apply {
                putParcelableArrayListExtra(
                    "resultData",
                    datas as ArrayList<out Parcelable>
                )
            }
            activity?.setResult(6002, intent)
            activity?.finish()
        }
    }

    fun confirmResult() {
        // Compresses only when a media handler exists and the config asks for compression;
        // otherwise the selection is returned as it is.
        if (MediaSelectionHolder.mediaHandler != null && cameraConfig.mIsCompress) {
            var compressDir =
                cameraConfig.compressDir
            // An empty or null compressDir falls back to the app's cache directory.
            if (TextUtils.isEmpty(compressDir)) {
                compressDir = context?.cacheDir.toString()
            }
            val callback: MediaCompressCallback =
                object : MediaCompressCallback {
                    // onStart offers the interceptor code 1024, and onFinish and onCancel offer
                    // 1025; the built-in LoadingDialog is used only when there is no interceptor
                    // or it does not return true.
                    override fun onStart() {
                        var interceptor = MediaSelectionHolder.interceptor
                        val message = LimitMessage(
                            0,
                            selectedMedia,
                            "展示压缩loading"
                        )
                        if (interceptor?.intercept(activity, 1024, message, null) != true) {
                            progressDialog =
                                LoadingDialog(activity, "正在压缩")
                            progressDialog?.show()
                        }
                    }

                    // Returns the list the compressor reports, not selectedMedia, once the loading
                    // UI has been hidden.
                    override fun onFinish(sortedMediaList: MutableList<MediaData>?) {
                        var interceptor = MediaSelectionHolder.interceptor
                        val message = LimitMessage(
                            0,
                            selectedMedia,
                            "隐藏压缩loading"
                        )
                        if (interceptor?.intercept(activity, 1025, message, null) != true) {
                            progressDialog?.dismiss()
                            progressDialog = null
                        }
                        finishWithResult(sortedMediaList)
                    }

                    // Cancel hides the loading UI but keeps the screen open with the selection
                    // intact.
                    override fun onCancel() {
                        var interceptor = MediaSelectionHolder.interceptor
                        val message = LimitMessage(
                            0,
                            selectedMedia,
                            "隐藏压缩loading"
                        )
                        if (interceptor?.intercept(activity, 1025, message, null) != true) {
                            progressDialog?.dismiss()
                            progressDialog = null
                        }
                    }

                    // Updates only a dialog this fragment is showing; if the interceptor took over
                    // the loading UI, progressDialog is null and progress is dropped. Example:
                    // progress 3 of max 9 sets the text to end in 3 /9.
                    override fun onProgress(progress: Int, max: Int) {
                        progressDialog?.let {
                            if (it.isShowing) {
                                it.setMessage("正在压缩：$progress /$max")
                            }
                        }
                    }
                }

            MediaSelectionHolder.mediaHandler!!.compressMedia(
                context?.applicationContext, selectedMedia, compressDir,
                callback
            )
            return
        }
        finishWithResult(selectedMedia)
    }

    /**
     * Shutter entry point. Its checks run in this order: the total file limit, stopping a
     * recording in progress, a photo in IMAGE mode, the video limit, and finally a new recording.
     */
    fun captureOrRecord() {
        if (selectedMedia.size >= maxFileCount) {
            val interceptor = MediaSelectionHolder.interceptor
            val message = LimitMessage(
                maxFileCount,
                selectedMedia,
                "超出最大拍摄限制"
            )
            if (interceptor?.intercept(activity, 513, message, null) != true) {
                Toast.makeText(context, "最多可拍摄${maxFileCount}个文件~", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }

        if (recordFragment.isRecording()) {
            recordFragment.stopRecording()
            return
        }

        // Compared by reference with the IMAGE enum constant; any other mode falls through to the
        // video branch.
        if (captureView.mode === CameraView.CaptureMode.IMAGE) {
            takePhoto()
            return
        }

        if (hasReachedVideoLimit()) {
            val interceptor = MediaSelectionHolder.interceptor
            val message = LimitMessage(
                maxVideoFileCount,
                selectedMedia,
                "超出最大拍摄视频限制"
            )
            if (interceptor?.intercept(activity, 514, message, null) != true) {
                Toast.makeText(context, "最多可拍摄${maxVideoFileCount}个视频~", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }

        recordVideo()
    }

    companion object {
        /**
         * Key under which callers put the CameraCustomConfig in the fragment arguments; loadConfig
         * reads it back.
         */
        const val ARGUMENT_KEY = "KEY_ARGUMENT"
    }
}

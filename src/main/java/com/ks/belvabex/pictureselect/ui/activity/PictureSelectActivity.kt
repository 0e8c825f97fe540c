/*
 * Dialog-style activity that lets the user take a photo or pick one from the album, asking for
 * camera or storage permission first. A target file URI in the external cache is made during setup
 * and passed to MediaPicker as the crop destination in both flows. On a non-empty result, that
 * same URI is paired with the caller's request code and posted on the event bus before the
 * activity finishes. permissionRequesting is set before each request and cleared in both
 * permission callbacks, and the buttons ignore taps while it is set.
 */
package com.ks.belvabex.pictureselect.ui.activity

import android.Manifest
import android.graphics.Color
import android.net.Uri
import app.holder.EventBusHolder
import app.util.showShortToast
import app.util5.setDebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.ks_media_picker.ui.config.MediaConfig
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.eventbus.PictureSelectEvent
import com.ks.belvabex.base.ktx.PermissionUtil
import com.ks.belvabex.pictureselect.databinding.PictureselectActivityDialogPictureSelectBinding
import com.ks.media.bean.MediaData
import com.ks.newrecord.config.CameraCustomConfig
import mediapicker.MediaPicker
import mediapicker.MediaResultListener
import java.io.File

@Route(path = "/ks_belvabex_picture_select/picture_select_init_provider")
class PictureSelectActivity : AbsActivity<PictureselectActivityDialogPictureSelectBinding, EmptyViewModel>() {
    /**
     * Crop destination shared by camera and album, created once in initData2 and later posted as
     * the result.
     */
    private var photoUri: Uri? = null

    /**
     * Passed to baseRequestPermission and matched in the permission callbacks to tell a camera
     * request from an album request.
     */
    private val cameraRequestCode = 1001
    private val albumRequestCode = 1002

    /**
     * Shows the denial toast for the matching request and always clears permissionRequesting so
     * the buttons respond again.
     */
    override fun onPermissionCanceled(isAutoTry: Boolean, requestPermissionCode: Int) {
        super.onPermissionCanceled(isAutoTry, requestPermissionCode)
        if (requestPermissionCode == cameraRequestCode) {
            this.showShortToast("拍照授权被拒绝")
        } else if (requestPermissionCode == albumRequestCode) {
            this.showShortToast("访问相册被拒绝")
        }
        this.permissionRequesting = false
    }

    /**
     * When badRom is true, a camera grant is re-checked with hasCameraPermission, and a denial
     * toast is shown if it still fails. Album grants open the picker directly.
     */
    override fun onPermissionsGranted(requestPermissionCode: Int) {
        super.onPermissionsGranted(requestPermissionCode)
        if (requestPermissionCode == cameraRequestCode) {
            if (PermissionUtil.badRom()) {
                if (PermissionUtil.hasCameraPermission()) {
                    this.openCamera()
                } else {
                    this.showShortToast("拍照授权被拒绝")
                }
            } else {
                this.openCamera()
            }
        } else if (requestPermissionCode == albumRequestCode) {
            this.openAlbum()
        }
        this.permissionRequesting = false
    }

    /**
     * 点击拍照
     */
    private fun takePhoto() {
        // Resets the base activity's requestCount before this attempt.
        this.requestCount = 0
        // With badRom true and permission already held, the camera opens with no request. Every
        // other case requests CAMERA the same way.
        if (PermissionUtil.badRom()) {
            if (PermissionUtil.hasCameraPermission()) {
                this.openCamera()
            } else {
                this.permissionRequesting = true
                // A missing or blank usage extra gives an empty explanation. Otherwise the extra
                // is prefixed with "用于".
                val museUsageT = intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage").orEmpty()
                val reason = if (museUsageT.isBlank())
                    ""
                else
                    "用于" + intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage")

                this.baseRequestPermission(
                    permissionMap = mapOf(Manifest.permission.CAMERA to "相机"),
                    isAutoTry = false,
                    requestPermissionCode = this.cameraRequestCode,
                    explain = reason
                )
            }
        } else {
            this.permissionRequesting = true
            val museUsageT = intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage").orEmpty()
            val reason = if (museUsageT.isBlank())
                ""
            else
                "用于" + intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage")
            this.baseRequestPermission(
                permissionMap = mapOf(Manifest.permission.CAMERA to "相机"),
                isAutoTry = false,
                requestPermissionCode = this.cameraRequestCode,
                explain = reason
            )
        }
    }

    /**
     * Album mode allows one image and no videos, crops into photoUri and uses a three-column grid
     * with the given compress bounds.
     */
    private fun openAlbum() {
        MediaPicker(this)
            .cropMediaList(this.photoUri)
            .setMediaConfig(
                MediaConfig(MediaConfig.Builder().apply {
                    maxSelectCount = 1
                    maxVideoSelectCount = 0
                    compressMinSize = 2000
                    spanCount = 3
                    compressMaxSize = 7000
                })
            ).setListener(this.mediaCallback).start()
    }

    /**
     * Camera mode takes one uncompressed photo and no video, cropping into photoUri. Both flows
     * report to mediaCallback.
     */
    private fun openCamera() {
        val museCameraEngine: CameraCustomConfig = CameraCustomConfig.Builder()
            .apply {
                this.config.mMaxFileCount = 1
                this.config.mMaxVideoFileCount = 0
                this.config.mIsCompress = false
            }.build()
        MediaPicker(this)
            .crop(this.photoUri)
            .setCameraConfig(museCameraEngine)
            .setListener(this.mediaCallback)
            .start()
    }

    override fun initListeners() {
    }

    /**
     * Cancel closes without posting anything. A null list, an empty list or a null first item
     * returns without finishing, so the dialog stays open.
     */
    private val mediaCallback = object : MediaResultListener {
        override fun onCancel() {
            finish()
        }

        override fun onResult(selectResult: List<MediaData?>?) {
            if (selectResult == null || selectResult.firstOrNull() == null)
                return
            // The returned items are not read; photoUri, the crop target, is what gets posted.
            deliverResult(photoUri)
        }
    }

    /**
     * A null URI just finishes. Otherwise the PICTURE_SELECT_REQUESTCODE_KEY extra, or -1 if it is
     * absent, is paired with the URI and posted only when the bus holder exists. The activity
     * finishes either way.
     */
    private fun deliverResult(resultUri: Uri?) {
        if (resultUri == null) {
            finish()
            return
        }

        val museRxBus = EventBusHolder.getInstance()
        if (museRxBus != null) {
            val museBusMsgT = BusMsg(
                BusMsg.PICTURE_SELECT_EVENT,
                data = PictureSelectEvent(
                    intent.getIntExtra(
                        "PICTURE_SELECT_REQUESTCODE_KEY",
                        -1
                    ), resultUri
                )
            )
            museRxBus.post(museBusMsgT)
        }

        finish()
    }

    // true while a permission request is in progress; blocks further clicks
    private var permissionRequesting = false

    /**
     * The name is the user id, or 0000 when it is null, plus the current milliseconds. For
     * example, user 42 at 123456 ms gives 42_123456.png in externalCacheDir.
     */
    private fun createPhotoUri() {
        this.photoUri = Uri.fromFile(
            File(
                this.externalCacheDir,
                "${this.getUserInfoProvider().getUserId() ?: "0000"}_${System.currentTimeMillis()}.png"
            )
        )
    }

    /**
     * photoUri is created here, before any button is wired, so both pickers always have a crop
     * target.
     */
    override fun initData2() {
        MediaPicker.initDefaults()

        setStatusBarColor(Color.parseColor("#00000000"))

        this.createPhotoUri()

        // Each button is debounced and also ignored while a permission request is pending.
        this.binding.txtPictureSelectDialogIconTakePic
            .setDebouncedClickListener {
                if (!this@PictureSelectActivity.permissionRequesting) {
                    this@PictureSelectActivity.takePhoto()
                }
            }

        this.binding.txtPictureSelectDialogIconFromPhoto
            .setDebouncedClickListener {
                if (!this@PictureSelectActivity.permissionRequesting) {
                    this@PictureSelectActivity.requestAlbumPermission()
                }
            }

        this.binding.txtPictureSelectDialogCancel
            .setDebouncedClickListener {
                if (!this@PictureSelectActivity.permissionRequesting) {
                    this@PictureSelectActivity.closeDialog()
                }
            }
    }

    private fun closeDialog() {
        this@PictureSelectActivity.finish()
    }

    /**
     * The album path always goes through the READ_EXTERNAL_STORAGE request with no badRom
     * shortcut. openAlbum runs only from onPermissionsGranted.
     */
    private fun requestAlbumPermission() {
        this.permissionRequesting = true
        this.requestCount = 0

        val museUsageT = intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage").orEmpty()

        val reason = if (museUsageT.isBlank())
            ""
        else
            "用于" + intent.getStringExtra("/ks_belvabex_picture_select/picture_select_useage").orEmpty()

        this.baseRequestPermission(
            permissionMap = mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to "相册"),
            isAutoTry = false,
            requestPermissionCode = this.albumRequestCode,
            explain = reason
        )
    }

    override fun initView2() {
    }
}

/*
 * Embeds a camera preview and forwards the CameraController calls to a controller made by
 * CameraFactory. onCreate picks the camera2 path from CameraUtils.hasCamera2 and reads the config.
 * onCreateView creates the controller and inflates a matching layout. On the camera2 path,
 * onResume binds the camera to a PreviewView. On the other path, binding needs a SurfaceTexture
 * from the FitTextureView listener. So onResume binds once a texture is cached, and
 * onSurfaceTextureAvailable binds when one arrives. onPause pauses the controller and
 * onDestroyView destroys it.
 */
package com.ks.newrecord.ui

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.CameraView
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.camera.CameraController
import app.camera.MediaEventListener
import app.camera2.CameraFactory
import com.ks.frame.camera.utils.Size
import com.ks.newrecord.config.CameraCustomConfig
import com.ks.newrecord.view.FitTextureView
import com.ks.recordvideo.R
import device.CameraUtils

/**
 * 录制Fragment
 */
class RecordFragment : Fragment(), TextureView.SurfaceTextureListener, CameraController {


    /**
     * Cached from onSurfaceTextureAvailable; stays null until the texture view reports a texture.
     * Only the texture path reads it.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Created in onCreateView, so a new controller exists for each view and is destroyed with it
     * in onDestroyView.
     */
    private lateinit var cameraInterface: CameraController

    //相机配置
    private lateinit var cameraConfig: CameraCustomConfig
    /**
     * Overwritten in onCreate before onCreateView reads it to choose the controller and layout.
     */
    private var useCamera2 = true

    /**
     * Reads the config stored by newInstance under ARGUMENT_KEY; with no arguments, falls back to
     * CameraCustomConfig.defaultConfig().
     */
    private fun loadArguments() {
        val bundle = arguments
        if (bundle != null) {
            cameraConfig = bundle.getSerializable(ARGUMENT_KEY) as CameraCustomConfig
        }
        if (!::cameraConfig.isInitialized) {
            cameraConfig = CameraCustomConfig.defaultConfig()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断设备是否支持camera2
        useCamera2 = CameraUtils.hasCamera2(context)
        Log.e("ylc", "hasCamera2 = $useCamera2")
        loadArguments()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 这里初始化相机管理类
        cameraInterface = CameraFactory.createCamera(useCamera2)

        return if (useCamera2) {
            inflater.inflate(R.layout.fragment_record_preview, container, false)
        } else {
            inflater.inflate(R.layout.fragment_record, container, false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        cameraInterface.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the texture layout has a FitTextureView; the camera2 layout uses a PreviewView,
        // bound in startPreviewCamera.
        if (!useCamera2) {
            val textureView = requireView().findViewById<FitTextureView>(R.id.textureView)
            textureView.surfaceTextureListener = this
        }
    }


    //准备拍照预览
    override fun onResume() {
        // Runs on every resume, so the camera is bound again after each onPause.
        super.onResume()
        startCameraForSurface(surfaceTexture)
    }

    override fun onPause() {
        super.onPause()
        cameraInterface.pause()
    }


    /**
     * Does nothing while the fragment is detached from an activity.
     */
    private fun startCameraForSurface(surfaceTexture: SurfaceTexture?) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            if (useCamera2) {
                startPreviewCamera(activity)
            } else {
                startTextureCamera(activity)
            }
        }
    }

    fun startPreviewCamera(activity: FragmentActivity) {
        // Binding is skipped while recording, so resuming does not rebind the camera.
        if (cameraInterface.isRecording()) {
            Log.e("ylc", "establishCameraX:1111 ")
            //如果正在录制视频的时候就不需要重置View了
        } else {
            // The view may be null here; the controller then receives a null view finder.
            val mViewFinder = view?.findViewById<PreviewView>(R.id.view_finder)
            cameraInterface.bindCamera(
                activity, null, this, null,
                mViewFinder, cameraConfig
            )
            // The size is read after binding. adjustTextureSize ignores it on this path, because
            // only the texture layout is resized.
            val size: com.ks.frame.camera.utils.Size? = cameraInterface.getPreviewSize()
            if (size != null) {
                adjustTextureSize(size)
            }
            cameraInterface.stopPreview()
        }
    }

    fun startTextureCamera(activity: FragmentActivity) {
        // Without a cached texture nothing is bound; onSurfaceTextureAvailable calls back here
        // once the texture exists.
        if (surfaceTexture != null) {
            val textureView = view?.findViewById<FitTextureView>(R.id.textureView)
            cameraInterface.bindCamera(activity, surfaceTexture, this,
                textureView, null, cameraConfig
            )
            val size: com.ks.frame.camera.utils.Size? = cameraInterface.getPreviewSize()
            if (size != null) {
                adjustTextureSize(size)
            }
            cameraInterface.stopPreview()
        }
    }


    /**
     * Only the FitTextureView is resized. For example, a preview size of 1920 by 1080 calls
     * setAspectRatio(1920, 1080).
     */
    fun adjustTextureSize(size: com.ks.frame.camera.utils.Size) {
        if (!useCamera2) {
            //调整预览View
            val textureView = requireView().findViewById<FitTextureView>(R.id.textureView)
            textureView.setAspectRatio(size.width, size.height)
        }
    }

    /**
     * Unlike the other overrides, getPreviewSize, pause and stopPreview do not delegate to the
     * controller.
     */
    override fun getPreviewSize(): com.ks.frame.camera.utils.Size? {
        return null
    }
    override fun pause() {}
    override fun stopPreview() {}
    override fun destroy() {
        cameraInterface.destroy()
    }
    override fun onRotationChanged() {
        cameraInterface.onRotationChanged()
    }
    override fun stopRecord(isSave: Boolean) {
        cameraInterface.stopRecord(isSave)
    }
    override fun getCameraFacing(): Int {
        return cameraInterface.getCameraFacing()
    }
    override fun getFlashMode(): Int {
        return cameraInterface.getFlashMode()
    }
    override fun setCaptureMode(captureMode: CameraView.CaptureMode) {
        cameraInterface.setCaptureMode(captureMode)
    }
    override fun getCaptureMode(): CameraView.CaptureMode {
        return cameraInterface.getCaptureMode()
    }
    override fun isRecording(): Boolean {
        return cameraInterface.isRecording()
    }
    override fun addCallback(callback: MediaEventListener?) {
        cameraInterface.addCallback(callback)
    }
    override fun removeCallback(callback: MediaEventListener?) {
        cameraInterface.removeCallback(callback)
    }
    override fun getBitmap(): Bitmap? {
        return cameraInterface.getBitmap()
    }
    override fun setZoom(time: Float,scaleGesture:Float) {
        cameraInterface.setZoom(time,scaleGesture)
    }
    override fun getRecordingVideo(): LiveData<Boolean> {
        return cameraInterface.getRecordingVideo()
    }

    /**
     * SurfaceTextureListener
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Cached so that a later onResume can bind to the same texture.
        this.surfaceTexture = surfaceTexture
        //SurfaceTexture可用 缓存SurfaceTexture，开启相机 预览画面
        if (this.context != null) {
            // Binds only while attached; context is null after detach.
            startCameraForSurface(this.surfaceTexture)
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
    /**
     * Returning true tells TextureView it may release the texture itself after this callback.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    companion object {
        /**
         * Shared by newInstance and loadArguments as the argument key.
         */
        const val ARGUMENT_KEY: String = "KEY_ARGUMENT"

        /**
         * 让调用者方便创建 RecordFragment对象的Fragment实例
         * @param customConfig 相机配置信息
         * @return RecordFragment对象
         */
        @JvmStatic
        fun newInstance(customConfig: CameraCustomConfig): RecordFragment {
            // The config is stored with putSerializable, the same form loadArguments reads back
            // with getSerializable.
            val cameraFragment = RecordFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGUMENT_KEY, customConfig)
            cameraFragment.setArguments(bundle)
            return cameraFragment
        }
    }

}

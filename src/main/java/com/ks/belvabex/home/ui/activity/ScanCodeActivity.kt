/*
 * Scans a QR code with the camera view and opens the first decoded text in the common web view,
 * then closes. The camera is started in onStart once permission is confirmed and stopped in
 * onStop, so the permission check repeats each time the page becomes visible. onDestroy releases
 * the scanner view. The activity itself is the delegate that receives decode results.
 */
package com.ks.belvabex.home.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.ktx.explain
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomeScancodeActBinding
import app.util.showShortToast
import com.permissionx.guolindev.PermissionMediator
import permission.PermissionUtils

/**
 * 扫码页面
 */
@Route(path = "/ks_belvabex_home/scancode")
class ScanCodeActivity : FragmentActivity(), QRCodeView.Delegate {

    /**
     * 二维码扫码结果
     */
    var scannedResult: String? = null
    /**
     * Set in onCreate; every lifecycle callback below reads it.
     */
    lateinit var mBinding: HomeScancodeActBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HomeScancodeActBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        mBinding.zxingview.setDelegate(this)
    }

    override fun onDestroy() {
        mBinding.zxingview.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        requestCameraPermission()
    }

    override fun onStop() {
        mBinding.zxingview.stopCamera()
        super.onStop()
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    private fun requestCameraPermission() {
        val permissionList: MutableList<String> = mutableListOf()

        arrayOf(
            Manifest.permission.CAMERA
        ).toMutableSet().forEach {
            // Only CAMERA is checked here, so a missing RECORD_AUDIO alone does not trigger the
            // request.
            if (!PermissionUtils.hasPermission(this, it)) {
                permissionList.add(it)
            }
        }

        if (permissionList.isEmpty()) {
            mBinding.zxingview.startCamera()
            mBinding.zxingview.startSpotAndShowRect()
        } else {
            val permissionRequest = PermissionMediator(this)
            permissionRequest.explain(0, this, "用于相机拍摄扫描", "相机") {
                it
                    .permissions(
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    )
                    .request { grantAll, grantlist, denylist ->
                        if (grantAll || grantlist.contains(Manifest.permission.CAMERA)) {
                            mBinding.zxingview.startCamera()
                            mBinding.zxingview.startSpotAndShowRect()
                        } else {
                            finish()
                        }
                    }
            }
        }
    }

    /**
     * 结果回调
     */
    override fun onScanQRCodeSuccess(result: String?) {
        if (!result.isNullOrEmpty()) {
            // Guards against further callbacks arriving before finish completes, so only the first
            // non-empty result is opened.
            if (scannedResult == null) {
                scannedResult = result
                showShortToast(result)
                KsRouterHelper.commonWebView("", result)
                finish()
            }
        }
        // Restarts spotting after each callback, so an empty result keeps the scanner looking.
        mBinding.zxingview.startSpot()

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

}

/*
 * Builds and shows a popup when constructed, saying a permission could not be obtained and
 * offering to open the app's settings page. The outer class keeps the built BasePopupView. show()
 * redisplays that view when it is set and builds it otherwise, while dismiss() hides it and clears
 * the reference. The inner view fills in its texts. Its left button dismisses and calls onCancel,
 * and its right button dismisses and opens settings.
 */
package com.ks.belvabex.base.permission

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.ks.belvabex.base.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import lib.base.ui.ext.onSingleClick
import lib.permission.request.Permissions

class RequestPermissionDialogOnNeverShowSys(
    context: Activity,
    val permissionName: String,
    val onCancel: () -> Unit
    ) {

    val activity: Activity = context
    /**
     * Null until the first show() and again after dismiss(), so the next show() builds a new view.
     */
    private var popupView: BasePopupView? = null

    init {
        show(context)
    }

    fun dismiss(){
        popupView?.dismiss()
        popupView = null
    }

    fun show(context: Context) {
        if (popupView != null) {
            popupView?.show()
        } else {
            // Back presses and outside touches never close it, and isDestroyOnDismiss(false) keeps
            // the view alive so a later show() can reuse it.
            popupView = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom( CustomPermissonDialogView(context,permissionName,onCancel))
                .show()
        }

    }

    /**
     * onCancel is nullable here, and a null value makes the left button only dismiss.
     */
    class CustomPermissonDialogView(
        context: Context,
        val permissionName: String,
        val onCancel: (() -> Unit)?,
    ) : CenterPopupView(context) {

        lateinit var tvTitle: TextView
        lateinit var tvTip: TextView
        lateinit var btnLeft: TextView
        lateinit var btnRight: TextView


        // Opens the app's permission settings page, 101 being the request code
        private fun openAppSettings() {
            Permissions.with(context).runtime().setting().start(101)
        }

        override fun getImplLayoutId(): Int {
            return R.layout.common_permission_tosetting_dialog
        }

        override fun onCreate() {
            super.onCreate()

            tvTitle = findViewById(R.id.tvTitleInfo)
            tvTip = findViewById(R.id.tvCourseDialogDetainTip)
            btnLeft = findViewById(R.id.tvCourseDialogDetainLeave)
            btnRight = findViewById(R.id.tvCourseDialogDetainStay)

            tvTitle.text = "权限获取失败"
            tvTip.text = "获取${permissionName}失败，导致部分功能无法正常使用，需到设置页面授权"
            btnLeft.text = "取消"

            // The buttons call dismiss() on this inner view only, which leaves the outer popupView set,
            // so a later show() reuses this view.
            btnLeft.onSingleClick(action = {
                this.dismiss()
                onCancel?.invoke()
            })


            btnRight.text = "去授权"
            btnRight.onSingleClick(action = {
                this.dismiss()
                openAppSettings()
            })

        }
    }
}

/*
 * Shows a centered popup saying a named permission could not be obtained, with buttons to cancel
 * or open this app's system settings page. The wrapper shows the popup as soon as it is
 * constructed. show redisplays the kept popup when one exists, and otherwise builds a new one.
 * dismiss hides it and clears the reference so the next show builds afresh. The inner view fills
 * its texts in onCreate; each button dismisses first, then runs onCancel or opens settings.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.setOnClick
import com.ks.belvabex.base.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class PermissionSettingsDialog(context: Activity, val permissionName: String,
                               val onCancel: (() -> Unit)) {

    var popupView: BasePopupView? = null
    val activity: Activity = context

    init {
        show(context)
    }

    fun dismiss() {
        popupView?.dismiss()
        popupView = null
    }

    /**
     * The context is used only when a new popup has to be built.
     */
    fun show(context: Context) {
        if (popupView != null) {
            popupView?.show()
            return
        } else {
            val builder = XPopup.Builder(context)
            // 关闭两项弹窗配置
            builder.popupInfo.isDismissOnTouchOutside = false
            // Outside touches and the back key are both disabled so the popup closes only through
            // one of its two buttons.
            builder.popupInfo.isDismissOnBackPressed = false
            val popView = SettingsDialogView(context, permissionName, onCancel)
            // isDestroyOnDismiss(false) keeps the view after dismissal, which lets the reuse
            // branch above call show on it again.
            popupView = builder.isDestroyOnDismiss(false).asCustom(popView).show()
        }
    }

    class SettingsDialogView(context: Context, val permissionName: String, val onCancel: (() -> Unit)?) :
            CenterPopupView(context) {

        lateinit var tvTitle: TextView
        lateinit var tvTip: TextView
        lateinit var btnLeft: TextView
        lateinit var btnRight: TextView

        override fun onCreate() {

            tvTitle = findViewById(R.id.tvTitleInfo)
            tvTip = findViewById(R.id.tvCourseDialogDetainTip)
            btnLeft = findViewById(R.id.tvCourseDialogDetainLeave)
            btnRight = findViewById(R.id.tvCourseDialogDetainStay)

            tvTitle.text = "权限获取失败"
            tvTip.text = "获取" + permissionName + "失败，导致部分功能无法正常使用，需到设置页面授权"
            btnLeft.text = "取消"
            btnLeft.setOnClick {
                dismiss()
                onCancel?.invoke()
            }
            btnRight.text = "去授权"
            btnRight.setOnClick {
                dismiss()
                openAppSettings()
            }
        }

        fun openAppSettings() {
            // Settings open only when the popup's context is a FragmentActivity; any other context
            // makes this do nothing.
            val activity = (context as? FragmentActivity)
            activity?.let {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    // The package URI is built from the app's own package name, so the settings
                    // screen opens on this app's details.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                activity.startActivityForResult(intent, 101)
            }
        }

        override fun getImplLayoutId(): Int {
            return R.layout.common_permission_tosetting_dialog
        }

    }
}

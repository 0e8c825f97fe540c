package app.util5

import android.app.Activity
import com.ks.belvabex.base.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The one loading dialog of the app: [show] opens it over an activity (the int the callers pass is
 * not used), [dismiss] closes it.
 */
object LoadingHelper {
    private var popup: BasePopupView? = null

    @JvmStatic
    fun show(activity: Activity, type: Int = 0) {
        if (activity.isFinishing) return
        dismiss()
        popup = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(activity))
            .show()
    }

    @JvmStatic
    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}

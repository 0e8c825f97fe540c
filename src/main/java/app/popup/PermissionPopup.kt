/*
 * Wraps a PermissionDialog in an XPopup view that ignores outside touches and the back button, so
 * the user must answer through its button.
 */
package app.popup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class PermissionPopup(
    val onGrand: () -> Unit,
    val permissionNames: String,
    val explain: String,
) {

    private var popupView: BasePopupView? = null

    fun dismiss() {
        popupView?.dismiss()
        popupView = null
    }

    fun show(context: Context) {

        // The view is built on the first show and reused afterwards, since
        // isDestroyOnDismiss(false) keeps it. Calling dismiss clears it, so the next show rebuilds
        // it.
        popupView?.also {
            it.show()
        } ?: run {
            val builder = XPopup.Builder(context)
            val options = builder.popupInfo
            options.isDismissOnTouchOutside = false
            options.isDismissOnBackPressed = false
            popupView = builder
                .isDestroyOnDismiss(false)
                .asCustom(PermissionDialog(context, onGrand, permissionNames, explain))
                .show()
        }

    }
}

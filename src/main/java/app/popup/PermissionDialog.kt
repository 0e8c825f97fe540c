/*
 * Shows a centered popup asking for a permission, with a title built from permissionNames and body
 * text taken from explain.
 */
package app.popup

import android.content.Context
import android.widget.TextView
import com.ks.belvabex.base.R
import com.lxj.xpopup.core.CenterPopupView
import app.util.setOnClick

class PermissionDialog(
    context: Context,
    val onGrand: () -> Unit,
    val permissionNames: String,
    val explain: String,
) : CenterPopupView(context) {

    lateinit var tvTitle: TextView
    lateinit var tvTip: TextView
    lateinit var btnLeft: TextView
    lateinit var btnRight: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.common_permission_dialog
    }

    override fun onCreate() {
        tvTitle = findViewById(R.id.tvTitleInfo)
        tvTip = findViewById(R.id.tvCourseDialogDetainTip)
        btnRight = findViewById(R.id.tvCourseDialogDetainStay)

        // The title is a fixed prompt with permissionNames appended.
        tvTitle.setText("\"星河课堂\"想访问您的${permissionNames}")
        tvTip.setText(explain)

        // The right button is the only one wired: it closes the popup first and then runs onGrand.
        btnRight.setOnClick {
            dismiss()
            onGrand()
        }
    }

}

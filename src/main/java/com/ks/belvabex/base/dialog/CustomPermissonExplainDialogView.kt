package com.ks.belvabex.base.dialog

import android.content.Context
import android.widget.TextView
import com.ks.belvabex.base.R
import com.lxj.xpopup.core.CenterPopupView
import lib.base.ui.ext.onSingleClick

class CustomPermissonExplainDialogView(
    context: Context,
    val onGrand:()->Unit,
    val permissionNames: String,
    val explain : String
) : CenterPopupView(context) {

    lateinit var tvTitle: TextView
    lateinit var tvTip: TextView
    lateinit var btnLeft: TextView
    lateinit var btnRight: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.common_permission_dialog
    }

    /**
     * The lateinit views are assigned only here, after super.onCreate(), so reading them earlier throws.
     */
    override fun onCreate() {
        super.onCreate()

        tvTitle = findViewById(R.id.tvTitleInfo)
        tvTip = findViewById(R.id.tvCourseDialogDetainTip)

        btnRight = findViewById(R.id.tvCourseDialogDetainStay)


        // The title embeds permissionNames as given, and the tip shows explain unchanged.
        tvTitle.text = "\"示例应用\"想访问您的$permissionNames"
        tvTip.text = explain

        // onGrand runs only from the right button, after dismiss() on this view.
        btnRight.onSingleClick(action = {
            dismiss()
            onGrand.invoke()
        })

    }
}

/*
 * Centered XPopup loading dialog that inflates the base loading layout and caps its size to one
 * dimension resource.
 */
package com.ks.belvabex.base.dialog

import android.content.Context
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.lxj.xpopup.core.CenterPopupView

/**
 * @Path: com.ks.belvabex.base.dialog.LoadingDialog
 */
class LoadingDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.base_layout_loading
    }

    override fun getMaxWidth(): Int {
        return dimen(R.dimen.ksl_dp_35).toInt()
    }

    /**
     * Reusing the width cap keeps the popup square.
     */
    override fun getMaxHeight(): Int {
        return maxWidth
    }
}

/*
 * ARouter service contract for two activity-hosted dialogs that share one callback shape:
 * showAction takes no argument, while clickAction and cancelAction each receive a String. info is
 * optional and defaults to null.
 */
package com.ks.belvabex.base.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ExpandProvider:IProvider {
    fun showProductDialog(
        activity: Activity,
        info:String? = null,
        showAction: () -> Unit,
        clickAction: (String) -> Unit,
        cancelAction: (String) -> Unit
    )
    fun showUnLockDialog(
        activity:Activity,
        info:String? = null,
        showAction: () -> Unit,
        clickAction: (String) -> Unit,
        cancelAction: (String) -> Unit
    )
    /**
     * Takes no argument, so it cannot say which of the two dialogs to close.
     */
    fun dismiss()
}

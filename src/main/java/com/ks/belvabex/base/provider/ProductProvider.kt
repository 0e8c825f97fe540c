/*
 * ARouter service contract with one call that shows a dialog over an activity, with separate show
 * and click callbacks.
 */
package com.ks.belvabex.base.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ProductProvider:IProvider {
    fun showGoWechatDialog(activity:Activity, showAction: ()-> Unit, clickAction: ()-> Unit)
}

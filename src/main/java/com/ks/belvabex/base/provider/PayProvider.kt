/*
 * ARouter service contract that initializes the pay component and runs a payment from a
 * JSONObject, which may throw JSONException.
 */
package com.ks.belvabex.base.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONException
import org.json.JSONObject

interface PayProvider:IProvider {
    fun initPayComponent()
    @Throws(JSONException::class)
    fun h5Pay(context:Activity? = null,json:JSONObject)
}

/*
 * Registered with the router, this PayProvider installs a DefaultPayProvider into PayManager when
 * initPayComponent runs. It hands H5 payment JSON to H5PayHelper, and init does nothing.
 */
package com.ks.belvabex.payment.providerimpl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.PayProvider
import h5pay.H5PayHelper
import org.json.JSONException
import org.json.JSONObject
import pay.PayManager
import payprovider.DefaultPayProvider

@Route(path = "/ks_belvabex_pay/pay_init_provider")
class PayProviderImpl: PayProvider {
    override fun init(context: Context?) {
    }

    override fun initPayComponent() {
        val store = DefaultPayProvider(0)
        PayManager.setProvider(store)
    }

    /**
     * Declared so that a JSONException raised while handling the payload reaches the caller.
     */
    @Throws(JSONException::class)
    override fun h5Pay(context: Activity?, json: JSONObject) {
         H5PayHelper.h5Pay(context, json)
    }

}

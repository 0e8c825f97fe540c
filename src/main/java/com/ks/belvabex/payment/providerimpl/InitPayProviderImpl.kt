/*
 * Registered with the router, this init hook fetches the pay provider through KsRouterHelper and
 * casts it to PayProvider. It then installs that provider's payment component and loads the
 * payModules Koin definitions.
 */
package com.ks.belvabex.payment.providerimpl

import android.content.Context
import app.functions.payModules
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.InitPayProvider
import com.ks.belvabex.base.provider.PayProvider
import com.ks.belvabex.base.route.KsRouterHelper
import org.koin.core.context.loadKoinModules

@Route(path = "/ks_belvabex_pay/ks_paypay_provider")
class InitPayProviderImpl : InitPayProvider {
    override fun init(context: Context?) {
        //初始化支付
        (KsRouterHelper.payInitProvider() as PayProvider).initPayComponent()
        loadKoinModules(payModules)
    }
}

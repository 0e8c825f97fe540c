package com.ks.belvabex.product.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.InitProductProvider
import app.share.ShareConfig
import org.koin.core.context.loadKoinModules
import product.di.productModules
import sharecallback.SharePlatforms
import app.share3.ShareComponent

/**
 * Callers look this provider up through ARouter by this path, so the path must stay in step with
 * theirs.
 */
@Route(path = "/ks_belvabex_product/product_provider")
class InitProductProviderImpl : InitProductProvider {
    /**
     * Modules are injected before the share delegate is set up.
     */
    override fun init(context: Context?) {
        loadKoinModules(productModules) // 加载 Module

        initShareDelegate()
    }

    /**
     *  初始化分享委托
     */
    private fun initShareDelegate(){
        // The WeChat app id and secret are set on the config before it reaches ShareComponent
        // with SharePlatforms.
        ShareComponent.initShare(ShareConfig(0).setAppId("YOUR_WECHAT_APP_ID").setAppSecret("YOUR_WECHAT_APP_SECRET"),SharePlatforms)
    }
}

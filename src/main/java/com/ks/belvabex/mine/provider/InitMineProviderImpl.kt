package com.ks.belvabex.mine.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.InitMineProvider
import mine.di.mineModules
import loader.ModuleLoader

/**
 * 初始化我的模块提供者 - 初始化我的模块相关的数据及逻辑
 */
@Route(path = "/ks_belvabex_mine/mine_provider")
class InitMineProviderImpl : InitMineProvider {

    /**
     * The context is ignored, and each call passes the shared mineModules list to ModuleLoader.
     */
    override fun init(context: Context?) {
        ModuleLoader.load(mineModules)
    }
}

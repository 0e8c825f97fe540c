/*
 * Declares an ARouter service contract for the home app configuration: a nullable config bean, a
 * string list, and a call to request the configuration.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.ks.belvabex.home.model.bean.HomeAppConfigBean

interface AppConfigProvider:IProvider {
    val appConfig: HomeAppConfigBean?
    val pemList:ArrayList<String>
    fun requestAppConfig()
}

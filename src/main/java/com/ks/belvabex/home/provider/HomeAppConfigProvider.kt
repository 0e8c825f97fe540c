/*
 * Fetches the app configuration from the home repository and keeps it available to other modules.
 * requestAppConfig runs in a main-dispatcher coroutine. On a successful result it stores the bean,
 * saves it as JSON through PreferenceProperty and replaces the certificate PEM list. It also sets
 * the WebView cache version and passes the audio platform to the course provider. appConfig
 * rebuilds the bean from the saved JSON on each read, while pemList holds only what this instance
 * has fetched.
 */
package com.ks.belvabex.home.provider

import android.content.Context
import app.solnotia.PreferenceProperty
import app.webview.WebViewFragments
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.AppConfigProvider
import com.ks.belvabex.base.provider.InitCourseProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.model.bean.HomeAppConfigBean
import home.repository.HomeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/ks_belvabex_home/home_app_config")
class HomeAppConfigProvider : AppConfigProvider {

    /**
     * Set only by a successful requestAppConfig; appConfig does not read it.
     */
    private var configInfo: HomeAppConfigBean? = null
    val homeRepository: HomeRepositoryImpl? by lazy { HomeRepositoryImpl() }
    var mPemList = ArrayList<String>()

    override fun init(context: Context?) {
    }

    /**
     * Delegated to PreferenceProperty under "key_config_info" with an empty default;
     * requestAppConfig writes the serialized bean here and appConfig parses it back.
     */
    var configJson: String by PreferenceProperty(
            "key_config_info",
            ""
    )

    override val appConfig: HomeAppConfigBean?
        get() {
        // A new Gson parses the saved JSON on every access, so each read returns a fresh bean
        // rather than configInfo.
        return Gson().fromJson(configJson, HomeAppConfigBean::class.java)
    }

    override val pemList: java.util.ArrayList<String>
        get() {
        // Empty until a successful response carries ssl pems; the list object is then replaced,
        // not added to.
        return mPemList
    }

    val courseProvider: InitCourseProvider? by lazy {
        // Resolved through the router on first use; the safe cast yields null when the routed
        // provider is not an InitCourseProvider, and evaluator setup is then skipped.
        KsRouterHelper.courseProvider() as? InitCourseProvider
    }

    /**
     * 请求应用配置信息
     */
    override fun requestAppConfig() {
        // A failed or non-Success result leaves the stored JSON, configInfo and the PEM list
        // unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            homeRepository?.appConfig()?.let { result ->
                if (result.isOk() && result is KsResult.Success) {
                    result.data?.let {
                        this@HomeAppConfigProvider.configInfo = it

                        // configInfo was assigned on the line above, so this serializes the same
                        // bean as it.
                        this@HomeAppConfigProvider.configJson =
                                Gson().toJson(configInfo)

                        it.ssl?.pems?.let { pems ->
                            mPemList = pems as ArrayList<String>
                        }

                        it.system

                        /*
                        * api缓存版本
                        * */

                        WebViewFragments.setCacheVersion(it.webConfig ?: 0)

                        //语音题配置信息

                        courseProvider?.initEvaluator(it.audioPlatform)
                    }
                }
            }
        }
    }
}

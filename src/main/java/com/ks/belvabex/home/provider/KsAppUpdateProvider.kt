/*
 * Checks the server for a newer app version and either opens an update page or hands the result
 * back to the caller. appUpdate runs fire-and-forget: it fetches on Dispatchers.Default, then
 * switches to Main to decide whether to route. checkNewVersion is the suspending variant and
 * returns the raw payload instead. Both call CommonParamsRegistrar.register() before querying
 * VersionUpdateRepository.
 */
package com.ks.belvabex.home.provider

import android.content.Context
import app.util.AppVersionUtils
import app.util5.KvUtils
import app.version.VersionUpdateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.base.BaseApplication
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.route.KsRouterHelper
import home.util.CommonParamsRegistrar

@Route(path = "/ks_belvabex_home/app_update")
class KsAppUpdateProvider : AppUpdateProvider {
    override fun init(context: Context?) {
    }

    override fun appUpdate() {
        CommonParamsRegistrar.register()
        GlobalScope.launch(Dispatchers.Default) {
            val versionUpdate = VersionUpdateRepository.versionUpdate()
            withContext(Dispatchers.Main) {
                versionUpdate?.run {
                    // Routing needs both isOk() and a Success result; any other response is
                    // ignored.
                    if (isOk() && this@run is KsResult.Success) {
                        data?.run {
                            val code = versionCode
                            // return@run leaves only the data block, so an empty or missing
                            // versionCode silently skips the prompt.
                            if (code.isNullOrEmpty()) return@run
                            // The skip count is stored per versionCode key, with a default of 0.
                            val skipTime = KvUtils.getInt(code, 0)
                            // For example, remote code "120", installed 118, skipTime 1 and
                            // isForce 2 opens the page. A skipTime of 3, or an isForce outside 1
                            // or 2, does not.
                            if (skipTime < 3 &&
                                AppVersionUtils.getVersionCode(BaseApplication.application) < code.toInt() &&
                                isForce in 1..2
                            ) {
                                KsRouterHelper.appUpdatePage(isForce, upgradeDescription, downloadUrl, version,
                                    versionCode, skipTime)
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun checkNewVersion(): Any? {
        CommonParamsRegistrar.register()
        // Returns the data on Success and the exception message on Error. Any other result gives
        // an empty string.
        return when(val result = VersionUpdateRepository.versionUpdate()) {
            is KsResult.Success -> result.data
            is KsResult.Error -> result.exception.message
            else -> ""
        }
    }
}

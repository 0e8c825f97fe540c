package home.util

import app.config4.EnvConfig
import app.meta.AppInfoHolder
import app.meta.VersionUpdateInfo
import com.ks.frame.base.BaseApplication
import util.getAppVersionName

/**
 * Hands AppInfoHolder the app's id, channel and version for the update check and report
 * (VersionUpdateRepository sends getAppVersion as appVersion and getChannelId as channelId).
 */
object CommonParamsRegistrar {
    fun register() {
        AppInfoHolder.setDelegate(object : VersionUpdateInfo {
            override fun getAppId(): String = EnvConfig.getAppId()
            override fun getChannelId(): String = EnvConfig.getChannel()
            override fun getAppVersion(): String = getAppVersionName(BaseApplication.application)
        })
    }
}

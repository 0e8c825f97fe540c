/*
 * Supplies the network component's settings: base URL, environment, signing values, certificates,
 * cache directory, interceptors and the two header maps. Most values are read from EnvConfig,
 * BaseAbsApplication.stateHolder and device helpers each time a method is called. The header maps
 * therefore reflect the state at the moment they are built. The user info provider is found
 * through the router: cached lazily per instance, and looked up again on every companion call.
 */
package app.base

import android.content.res.AssetManager
import app.config4.EnvConfig
import app.constants.DeviceId
import app.constants.DeviceVersion
import app.belvabex.CommonHeaders
import app.util.AppVersionUtils
import app.util5.DeviceInfo
import app.screen.DeviceScreenInfo
import diskcache.DiskManagerBase
import com.ks.component.network.common.NetComponent
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import component.network.TokenHolder
import app.net.NetworkStateManager
import java.io.File
import java.io.InputStream
import util.screen.ScreenUtils
import okhttp3.OkHttpClient

class NetConfig : NetComponent.Config {

    /**
     * Resolved on the first getUserInfoProvider call and then kept; holds null if the router's
     * object is not a UserInfoProvider.
     */
    private val userInfoProvider = lazy {
        findUserInfoProvider()
    }

    fun getUserInfoProvider() = userInfoProvider.value

    override fun getConfigPath() = "/ledu/app/config"

    override fun getBaseUrl() = EnvConfig.getYuwenBaseUrl()

    override fun getApplication() = BaseApplication.application

    override fun isLogEnabled() = true

    override fun isReleaseBuild() = EnvConfig.isReleaseEnv()

    override fun isDebugEnabled() =true

    /**
     * Streams are opened from assets: the first always, the second only outside the release
     * environment. If opening throws, the error is only printed, and the list keeps whatever was
     * opened before the failure.
     */
    override fun getSslCertificates(): List<InputStream> {
        val inputStreamList = ArrayList<InputStream>()
        try {
            val assetManager: AssetManager = BaseApplication.application.assets
            val caStr1 = assetManager.open("enc_zaltevel.com_2024.pem")
            inputStreamList.add(caStr1)
            if (!EnvConfig.isReleaseEnv()) {
                val caStr2 = assetManager.open("enc-charles-ssl-proxying-certificate.pem")
                inputStreamList.add(caStr2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return inputStreamList
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // This interceptor records the last request URL that NetTokenCallback.onTokenExpired
        // reads.
        builder.addInterceptor(DiagnosticInterceptor())
    }

    override fun getAppSecret() = EnvConfig.getAppSecret()

    override fun getSignKey() = EnvConfig.getAppKey()

    override fun getTargetEnv() = EnvConfig.currentEnv

    override fun getCacheDirectory(): File {

        return  DiskManagerBase.getInstance().getType(261).file
    }

    companion object{

        /**
         * Unlike the instance's lazy field, this looks the provider up again on every call.
         */
        fun userInfoProviderOrNull() = findUserInfoProvider()

        @JvmStatic
        fun findUserInfoProvider() = KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider
    }

    override fun getExtraHeaders(): MutableMap<String, String?> {

        val map = hashMapOf<String, String?>()
        // Request id is the sid text with the current millisecond time appended, e.g. sid 42 at
        // time 1000 gives 421000.
        map[CommonHeaders.ridKey] = BaseAbsApplication.stateHolder.sid.toString() + System.currentTimeMillis()
        map[CommonHeaders.deviceTypeKey] = if (ScreenUtils.INSTANCE.isTablet) "pad" else "phone"
        map[CommonHeaders.osPlantKey] = CommonHeaders.platformValue

        map[CommonHeaders.deviceScreenKey] = DeviceScreenInfo.getScreenSize()
        // Nullable values fall back to an empty string here, while getHeaders uses - for a missing
        // app name or device id.
        map[CommonHeaders.networkTypeKey] = NetworkStateManager.networkState.value?.getTypeName()?:""
        map[CommonHeaders.deviceVersionKey] = DeviceVersion.getSdkVersionString()?:""
        map[CommonHeaders.deviceLanguageKey] = BaseApplication.application.resources.configuration.locale.country
        map[CommonHeaders.phoneCarriersKey] = ""
        map[CommonHeaders.pushStateKey] =DeviceInfo.getNotificationStatus()

        return map
    }

    override fun getHeaders(): MutableMap<String, String> {
        val map = hashMapOf<String, String>()
        map[CommonHeaders.appNameKey] = DeviceInfo.getAppName(BaseApplication.application)?:"-"
        map["appVersion"] = AppVersionUtils.getAppVersion(BaseApplication.application)
        map[CommonHeaders.appBuildVersionKey] = ""
        map[CommonHeaders.contentTypeKey] = "application/json"
        map["token"] = TokenHolder.token
        map["channelId"] = EnvConfig.getChannel()
        map["appId"] = EnvConfig.getAppId()
        map[CommonHeaders.sidKey] = BaseAbsApplication.stateHolder.sid.toString()
        map["appDeviceId"] = DeviceId.buildAppDeviceId(EnvConfig.getAppId())
        map["deviceId"] = DeviceId.getDeviceId()?:"-"
        map["device"] = "android"
        return map
    }

}

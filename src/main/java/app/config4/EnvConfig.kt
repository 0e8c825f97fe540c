package app.config4

import android.content.Context
import app.channel.ApkChannelUtils
import app.util5.AppConfigManager
import com.ks.frame.base.BaseApplication

/**
 * The app's environment (0 test, 1 dev, 2 gama, 3 production) and what is derived from it.
 * The API base URL comes from the system property `ks.api.host` (e.g. http://127.0.0.1:8080/);
 * the code names no API host, so the setting is required.
 */
object EnvConfig {
    private const val PREFS = "env_config"
    private const val KEY_ENV = "current_env"

    @JvmStatic
    var currentEnv: Int = 3
        private set

    val env: Int
        get() = currentEnv

    val envType: Int
        get() = currentEnv

    @get:JvmName("yuwenBaseUrl")
    val yuwenBaseUrl: String
        get() = getYuwenBaseUrl()

    /** The environment chosen by setEnv before the last restart, else [defaultEnv]. */
    @JvmStatic
    fun restoreEnv(defaultEnv: Int) {
        currentEnv = prefs().getInt(KEY_ENV, defaultEnv)
    }

    @JvmStatic
    fun setEnv(env: Int) {
        currentEnv = env
        prefs().edit().putInt(KEY_ENV, env).commit()
    }

    @JvmStatic
    fun isProduction() = currentEnv == 3

    @JvmStatic
    fun isReleaseEnv() = currentEnv == 3

    private fun prefs() = BaseApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun apiBaseUrl(): String = System.getProperty("ks.api.host")
        ?: throw IllegalStateException("system property ks.api.host (the API base URL) is not set")

    @JvmStatic
    fun getAppKey(): String = apiBaseUrl()

    @JvmStatic
    fun getYuwenBaseUrl(): String = apiBaseUrl()

    @JvmStatic
    fun getCommonParams(): String = apiBaseUrl()

    @JvmStatic
    fun getAppId(): String = AppConfigManager.appId

    @JvmStatic
    fun getAppSecret(): String = System.getProperty("ks.app.secret", "")

    @JvmStatic
    fun getChannel(): String = ApkChannelUtils.getChannelOrDefault(BaseApplication.context, "") ?: ""

    /** Product page (H5); the code gives no path, the stand-in serves h5/ pages at the API base. */
    @JvmStatic
    fun buildGoodDetailUrl(productId: String): String = "${apiBaseUrl()}h5/product/detail?productId=$productId"

    @JvmStatic
    fun buildAudioListUrl(albumId: String, needPay: String): String =
        "${apiBaseUrl()}h5/album/detail?albumId=$albumId&needPay=$needPay"
}

/*
 * Builds JSON request bodies from app and device details and posts them through VersionUpdateApi.
 * Each call is wrapped in safeApiCall and executeResponse from RepositoryBase, so callers get a
 * KsResult rather than a raw response.
 */
package app.version

import android.os.Build
import app.meta.AppInfoHolder
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.ks.component.versionupdate.bean.VersionBeanData
import com.ks.frame.net.bean.KsResult
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

object VersionUpdateRepository : RepositoryBase() {
    /**
     * Called once per request, so each call fetches its proxy from the default client config.
     */
    private fun getApi(): VersionUpdateApi =
        NetClientConfig.DEFAULT.create(VersionUpdateApi::class.java)

    /**
     * 版本更新
     */
    suspend fun versionUpdate(): KsResult<VersionBeanData> {
        val json = JSONObject().apply {
            put("device", "android")
            put("appId", AppInfoHolder.getAppId())
            put("appVersion", AppInfoHolder.getAppVersion())
            // Both requests lowercase the channel id the same way, so the two endpoints receive
            // matching values.
            put("channelId", AppInfoHolder.getChannelId().lowercase(Locale.getDefault()))
            // The SDK level is sent as a number, for example 33, not as a release name.
            put("osVersion", Build.VERSION.SDK_INT)
        }
        return safeApiCall({
            executeResponse(getApi().check(json.toString().toRequestBody()))
        })
    }

    suspend fun uploadGrayUpdateResult(): KsResult<Any> {
        val json = JSONObject().apply {
            put("appVersion", AppInfoHolder.getAppVersion())
            put("channelId", AppInfoHolder.getChannelId().lowercase(Locale.getDefault()))
        }
        return safeApiCall({
            executeResponse(getApi().collect(json.toString().toRequestBody()))
        })
    }


}

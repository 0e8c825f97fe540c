/*
 * Collects device identifiers and uploads them through DeviceIdInNetHolder. Both upload paths
 * start from createCommonJson, which puts the device id and Android id into a JSONObject, then add
 * their own keys inside a main-dispatcher coroutine. initMitt acts only on API 29 (Q) and above.
 * It uses the oaid and aaid cached in DeviceInfo, or asks DeviceIdHelper for them and caches the
 * callback's values before uploading. initAndroidId uploads the Android id with empty MAC fields
 * and, on Q and above, the formatted oaid.
 */
package com.ks.belvabex.home.provider

import android.content.Context
import android.os.Build
import app.constants.DeviceId
import app.constants.DeviceInfo
import app.deviceid.DeviceIdCallback
import app.deviceid.DeviceIdHelper
import app.util5.DeviceIdInNetHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.provider.AsyncInitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/ks_belvabex_home/home_init_mitt")
class HomeAsyncInitProvider : AsyncInitProvider {


    /**
     * Written by init; the methods here read BaseApplication's context instead.
     */
    private var sContext: Context? = null

    override fun init(context: Context?) {
        sContext = context
    }

    override fun initMitt() {
        try {
            // Below API 29 nothing is requested or uploaded by this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val cachedOaid = DeviceInfo.oaid
                // A cached cachedOaid skips the asynchronous SDK request and uploads straight away.
                if (!cachedOaid.isBlank()) {
                    uploadDeviceIdParams(cachedOaid, DeviceInfo.aaid)
                } else {
                    // The ids arrive through the callback, so caching and upload happen there
                    // rather than after this call returns.
                    DeviceIdHelper.INSTANCE.requestDeviceIds(
                            BaseApplication.context,
                            object : DeviceIdCallback {
                                override fun onDeviceIdsResult(Oaid: String?, Aaid: String?, isSupportMitt: Boolean) {
                                    DeviceInfo.isSupportMitt = isSupportMitt
                                    // Null ids become empty strings, so the cache and the upload
                                    // always get non-null values; an empty oaid cached here makes
                                    // the next initMitt call ask the SDK again.
                                    val OAID = Oaid ?: ""
                                    val AAID = Aaid ?: ""

                                    DeviceInfo.oaid = OAID
                                    DeviceInfo.aaid = AAID

                                    uploadDeviceIdParams(OAID, AAID)

                                }

                            }
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown synchronously above, including from requestDeviceIds, are printed
            // and swallowed; nothing is retried.
            e.printStackTrace()
        }
    }

    override fun initAndroidId() {
        GlobalScope.launch(Dispatchers.Main) {
            val params = createCommonJson()
            params.put("adrksimei", DeviceInfo.getAndroidId(BaseApplication.application))
            // MAC fields are always sent as empty strings.
            params.put("adrdmac", "")
            params.put("adrdsnmac", "")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                params.put("adrksoaid", DeviceInfo.getOaidFormatted())
            }
            DeviceIdInNetHolder.uploadDeviceInfo(params)
        }
    }

    /**
     * Shared by the cached path and the SDK callback; each call launches its own coroutine, so two
     * calls produce two uploads.
     */
    fun uploadDeviceIdParams(oaid: String, aaid: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // createCommonJson supplies deviceId and adrdid before the oaid and aaid keys are
            // added.
            var params = createCommonJson()
            params.put("adrksoaid", oaid)
            params.put("adrksaaid", aaid)
            DeviceIdInNetHolder.uploadDeviceInfo(params)
        }
    }

    override fun initRid() {

    }

    override fun initCdid() {
    }

    /**
     * 创建公共参数
     */
    private fun createCommonJson(): JSONObject {
        // JSONObject.put with a null value removes the key instead of storing null, so a null
        // device id is simply left out of the payload.
        val deviceId: String? = DeviceId.getDeviceId()
        val androidId: String = DeviceInfo.getAndroidId(BaseApplication.context)

        val params = JSONObject()
        params.put("deviceId", deviceId)
        params.put("adrdid", androidId)

        return params
    }

}

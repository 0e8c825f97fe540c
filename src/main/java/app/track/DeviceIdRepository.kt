/*
 * Builds a JSON description of this device and posts it to the endpoints in DeviceReportApi.
 * reportDeviceId builds the JSON itself from a device id and sends it to the report endpoint.
 * uploadCreateDevicesIdParams posts an object built by the caller to the update endpoint. Both
 * turn the JSON into a request body inside safeApiCall and unwrap the response with
 * executeResponse.
 */
package app.track

import android.os.Build
import app.constants.DeviceInfo
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.ks.component.network.common.NetComponent
import com.ks.frame.net.bean.KsResult
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class DeviceIdRepository : RepositoryBase() {

    fun buildDeviceInfo(deviceId: String): JSONObject {
        val model = Build.MODEL
        val osVersion = DeviceInfo.getSdkVersionString()
        val androidId = DeviceInfo.getAndroidId(NetComponent.application)
        val paramsObject = JSONObject()
        // If a put throws, the rest are skipped, so the object comes back with only the keys added
        // before the failure.
        try {
            paramsObject.put("deviceId", deviceId)
            paramsObject.put("phoneDeviceCode", androidId)
            paramsObject.put("phoneModel", model)
            paramsObject.put("sysVersion", osVersion)
            paramsObject.put("channelMsg", "android")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return paramsObject
    }

    fun getDeviceApi(): DeviceReportApi {
        return NetClientConfig.DEFAULT.create(DeviceReportApi::class.java)
    }

    private suspend fun report(requestBody: RequestBody): KsResult<Any> {
        return executeResponse(getDeviceApi().reportDevice(requestBody))
    }

    suspend fun reportDeviceId(deviceId: String): KsResult<Any> {
        // The JSON is built before safeApiCall, so this step runs outside that call's block.
        val paramsObject = buildDeviceInfo(deviceId)
        return safeApiCall({
            val requestBody = paramsObject.toString().toRequestBody()
            report(requestBody)
        })
    }

    suspend fun uploadCreateDevicesIdParams(paramsObject: JSONObject): KsResult<Any> {
        return safeApiCall({
            val requestBody = paramsObject.toString().toRequestBody()
            // This resolves to the private RequestBody overload below; it does not call this
            // method again.
            uploadCreateDevicesIdParams(requestBody)
        })
    }

    private suspend fun uploadCreateDevicesIdParams(requestBody: RequestBody): KsResult<Any> {
        return executeResponse(getDeviceApi().updateDeviceReport(requestBody))
    }

}

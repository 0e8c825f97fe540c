/*
 * Makes sure a device id exists, reporting it to the server the first time, then sets up and
 * starts AppLog with that id and the current user id. Both suspend functions share one
 * DeviceIdRepository, built lazily on the first getService call. headerInfo is a single map kept
 * across calls, so each run overwrites its ksDeviceId entry.
 */
package app.util5

import android.text.TextUtils

import androidx.annotation.WorkerThread

import app.constants.DeviceId
import app.track.DeviceIdRepository

import com.bytedance.applog.AppLog
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

import org.json.JSONObject

object DeviceIdInNetHolder {
    private fun createService(): DeviceIdRepository {
        return DeviceIdRepository()
    }

    private fun provideService(): DeviceIdRepository {
        return createService()
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * repository.
     */
    private val serviceLazy = lazy {
        provideService()
    }
    @get:JvmName("lazyService")
    private val service: DeviceIdRepository by serviceLazy

    fun getService(): DeviceIdRepository {
        return service
    }

    private val headerInfo = HashMap<String, Any>()

    /**
     * 获取设备deviceID，如果本地没有，那么走上报逻辑
     */
    @WorkerThread
    suspend fun reportDeviceId() {
        var deviceId: String? = DeviceId.readStoredDeviceId()
        var result: KsResult<Any>
        // A non-empty stored id means the id was already reported, so no network call is made.
        // Only a null or empty stored id leads to the report below.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceId.getDeviceId()
        } else {
            val localDeviceId = DeviceId.getDeviceId()!!
            deviceId = localDeviceId
            result = DeviceIdInNetHolder.getService().reportDeviceId(localDeviceId)
            if (result is KsResult.Success) {
                // The id is saved only on Success. After a failed report nothing is stored, so the
                // next call reports again.
                DeviceId.saveDeviceId(localDeviceId)
            } else if (result is KsResult.Error) {
            }
        }
        headerInfo["ksDeviceId"] = deviceId!!
        AppLog.setHeaderInfo(headerInfo)
        val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
        val userId = userInfoProvider.getUserId()
        var userId2 = userId?.toString() ?: ""
        AppLog.setUserUniqueID(userId2)
        AppLog.start()
    }

    /**
     * 创建设备信息
     * @param  paramsStr 入参
     */
    @WorkerThread
    suspend fun uploadDeviceInfo(paramsStr: JSONObject) {
        DeviceIdInNetHolder.getService().uploadCreateDevicesIdParams(paramsStr)
    }
}

/*
 * Declares the Retrofit JSON POST endpoints for a first device report and for updating that
 * report. Both take a prebuilt request body and return a KsResponse.
 */
package app.track

import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeviceReportApi {

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/device/report")
    suspend fun reportDevice(@Body requestBody: RequestBody?): KsResponse<Any>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/userapi/device/report/update")
    suspend fun updateDeviceReport(@Body jsonString: RequestBody?): KsResponse<Any>

}

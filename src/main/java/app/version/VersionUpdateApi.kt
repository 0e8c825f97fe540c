/*
 * Declares the Retrofit endpoints for app upgrade: check and collect each post a JSON body and
 * suspend until the KsResponse arrives, typed as version data for check and untyped for collect.
 */
package app.version

import com.ks.component.versionupdate.bean.VersionBeanData
import com.ks.frame.net.bean.KsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VersionUpdateApi {
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/open/app/upgrade/check")
    suspend fun check(@Body body: RequestBody): KsResponse<VersionBeanData>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/open/app/upgrade/collect")
    suspend fun collect(@Body body: RequestBody): KsResponse<Any>
}

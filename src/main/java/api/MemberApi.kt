/*
 * Retrofit service with two parameterless GETs: the VIP basic info, and the VIP open-page data
 * returned as MemberInfo.
 */
package api

import com.ks.component.basedata.MemberInfo
import com.ks.component.basedata.VipInfo
import com.ks.frame.net.bean.KsResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface MemberApi {

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/member/vip/basicInfo")
    suspend fun vipBasicInfo(): KsResponse<VipInfo>

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/userapi/member/vip/openPage")
    suspend fun vipOpenPage(): KsResponse<MemberInfo>
}

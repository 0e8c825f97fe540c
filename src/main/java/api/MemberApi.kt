package api

import com.ks.component.basedata.MemberInfo
import com.ks.component.basedata.VipInfo
import com.ks.frame.net.bean.KsResponse
import retrofit2.http.GET

interface MemberApi {
    @GET("/ledu/userapi/member/vip/basicInfo")
    suspend fun vipBasicInfo(): KsResponse<VipInfo>

    @GET("/ledu/userapi/member/vip/openPage")
    suspend fun vipOpenPage(): KsResponse<MemberInfo>
}

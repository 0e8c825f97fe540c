/*
 * Fetches member VIP data through MemberApi, running each call in safeApiCall with executeResponse
 * from RepositoryBase.
 */
package account

import api.MemberApi
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.ks.component.basedata.MemberInfo
import com.ks.component.basedata.VipInfo
import com.ks.frame.net.bean.KsResult

object MemberRepository : RepositoryBase() {

    private val service4: MemberApi
        get() = NetClientConfig.DEFAULT.create(MemberApi::class.java)

    suspend fun vipBasicInfo(): KsResult<VipInfo> {
        return safeApiCall({
            val response = service4.vipBasicInfo()
            executeResponse(response)
        })
    }

    suspend fun vipOpenPage(): KsResult<MemberInfo> {
        return safeApiCall({
            val response = service4.vipOpenPage()
            executeResponse(response)
        })
    }
}

/*
 * Fetches the policy dialog content: getPolicyDialogContent passes requesttPolicyDialogContent to
 * safeApiCall, which gets the ProtocolApi service, calls appProtocol and hands that response to
 * executeResponse.
 */
package app.repository

import app.protocol.api.ProtocolApi
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.model.bean.ProtocolContentBean

class PolicyRepositoryImpl : RepositoryBase(), PolicyRepository {
    suspend fun requesttPolicyDialogContent(): KsResult<ProtocolContentBean> {
        val api = getService(ProtocolApi::class.java)
        return executeResponse(api.appProtocol())
    }

    override suspend fun getPolicyDialogContent(): KsResult<ProtocolContentBean> {
        return safeApiCall({ requesttPolicyDialogContent() })
    }
}

package app.repository

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.model.bean.ProtocolContentBean

/**
 * The privacy policy and user agreement texts the start screen shows.
 */
interface PolicyRepository {
    suspend fun getPolicyDialogContent(): KsResult<ProtocolContentBean>
}

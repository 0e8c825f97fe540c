/*
 * Suspending personal-page calls: fetch the user's teachers, and post a user-info update that
 * answers with the account info.
 */
package mine.repository

import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.belvabex.mine.model.bean.UpdateUserInfoParamsBean
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResult

interface MineRepository {
    suspend fun getMyTeacher(): KsResult<List<MyTeacherBean>>

    suspend fun postUpdateUserInfo(bean: UpdateUserInfoParamsBean): KsResult<AccoutInfo>
}

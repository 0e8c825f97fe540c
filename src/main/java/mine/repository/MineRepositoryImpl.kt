/*
 * Sends two profile calls of MineApi through safeApiCall: one fetches the user's teacher and one
 * updates account info with a JSON body. Each override hands off to a public request method that
 * only runs executeResponse on the service call.
 */
package mine.repository

import app.token.RepositoryBase
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.mine.model.bean.UpdateUserInfoParamsBean
import mine.MineApi
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MineRepositoryImpl : RepositoryBase(), MineRepository {

    override suspend fun getMyTeacher() = safeApiCall {
        // The map stays empty, so getMyTeacher sends no parameters.
        val pageParams: MutableMap<String, Any> = LinkedHashMap()
        return@safeApiCall requestMyTeacher(pageParams)
    }

    override suspend fun postUpdateUserInfo(bean: UpdateUserInfoParamsBean): KsResult<AccoutInfo> {
        // Only non-null, non-empty fields are added, so the update carries just the filled fields;
        // if all four are empty the body is {}.
        val data = JSONObject()
        if (!bean.username.isNullOrEmpty()) data.put("username", bean.username)
        if (!bean.sex.isNullOrEmpty()) data.put("sex", bean.sex)
        if (!bean.birthday.isNullOrEmpty()) data.put("birthday", bean.birthday)
        if (!bean.headImgUrl.isNullOrEmpty()) data.put("headImgUrl", bean.headImgUrl)
        return safeApiCall { requestUpdateUserInfo(data.toString().toRequestBody()) }
    }

    suspend fun requestMyTeacher(pageParams: MutableMap<String, Any>) =
        executeResponse(getService(MineApi::class.java).getMyTeacher(pageParams))

    suspend fun requestUpdateUserInfo(data: RequestBody) =
        executeResponse(getService(MineApi::class.java).updateAccount(data))
}

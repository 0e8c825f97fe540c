/*
 * Exposes the account endpoints (binding, unbinding, phone change, cancellation, profile query and
 * update) as suspend functions returning KsResult. Most of them serialize their arguments into a
 * fastjson object and send it as a UTF-8 JSON request body; accountList and accountQuery send no
 * body. Every call obtains its service through getApiService and runs inside safeApiCall from
 * RepositoryBase. The object keeps no state between calls, so the functions can be called in any
 * order.
 */
package account

import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.alibaba.fastjson.JSONObject
import com.ks.component.basedata.AccountList
import com.ks.component.basedata.AccoutBind
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.net.bean.KsResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object AccountRepository: RepositoryBase() {

    //绑定第三方手机号接口
    suspend fun accountBind(bindAccount:String, phoneBindType:String, smsCode: String): KsResult<AccoutBind> {
        // The parameter phoneBindType is sent under the key bindType, so renaming the parameter
        // leaves the wire format unchanged.
        val jsonObject = JSONObject()
        jsonObject.put("bindAccount", bindAccount)
        jsonObject.put("bindType", phoneBindType)
        jsonObject.put("smsCode", smsCode)
        // This media type string is repeated in every body-building function, so a change to the
        // content type must be made in each one.
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The service call and executeResponse run inside safeApiCall, which produces the KsResult
        // this function returns.
        return safeApiCall {
            getApiService().accountBind(body).executeResponse()
        }
    }

    //绑定第三方手机号校验接口
    suspend fun accountBindCheck(bindAccount:String, phoneBindType:String, smsCode: String): KsResult<Any> {
        // This builds the same three keys as accountBind; only the endpoint and the result type
        // (KsResult of Any) differ.
        val jsonObject = JSONObject()
        jsonObject.put("bindAccount", bindAccount)
        jsonObject.put("bindType", phoneBindType)
        jsonObject.put("smsCode", smsCode)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountBindCheck(body).executeResponse()
        }
    }

    //注销账号
    suspend fun accountCancel(): KsResult<Any> {
        // No fields are added, so the body is the empty object "{}" rather than an absent body.
        val jsonObject = JSONObject()
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall {
            getApiService().accountCancel(body).executeResponse()
        }
    }

    //注销账号校验
    suspend fun accountCancelCheck(): KsResult<Any> {
        // Like accountCancel, this sends an empty JSON object as its body.
        val jsonObject = JSONObject()
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall {
            getApiService().accountCancelCheck(body).executeResponse()
        }
    }

    //更换手机号接口
    suspend fun accountChange(bindAccount: String, bindType: String, smsCode: String): KsResult<AccoutBind> {
        // The keys match accountBind, but here bindType is taken directly from a parameter of the
        // same name.
        val jsonObject = JSONObject()
        jsonObject.put("bindAccount", bindAccount)
        jsonObject.put("bindType", bindType)
        jsonObject.put("smsCode", smsCode)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountChange(body).executeResponse()
        }
    }

    //更换手机号校验接口
    suspend fun accountChangeCheck(mobile: String, smsCode: String, mobileFlag: String): KsResult<Any> {
        // Unlike the other phone functions, this one sends mobile and mobileFlag instead of
        // bindAccount and a type key.
        val jsonObject = JSONObject()
        jsonObject.put("mobile", mobile)
        jsonObject.put("smsCode", smsCode)
        jsonObject.put("mobileFlag", mobileFlag)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountChangeCheck(body).executeResponse()
        }

    }

    //修改头像地址接口
    suspend fun accountHeaderUpdate(headImgUrl: String): KsResult<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("headImgUrl", headImgUrl)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountHeaderUpdate(body).executeResponse()
        }

    }

    // 账号关联查询接口
    suspend fun accountList(): KsResult<AccountList> {
        // This request and accountQuery pass no body to the service method.
        return safeApiCall {
            getApiService().accountList().executeResponse()
        }

    }

    // 账号信息查询接口
    suspend fun accountQuery(): KsResult<AccoutInfo> {
        return safeApiCall {
            getApiService().accountQuery().executeResponse()
        }

    }

    // 账号解绑接口
    suspend fun accountUnBind(bindAccount:String,unBindType: String,smsCode: String): KsResult<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("bindAccount", bindAccount)
        // The type is sent under unBindType, not bindType as in the bind and change requests.
        jsonObject.put("unBindType", unBindType)
        jsonObject.put("smsCode", smsCode)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountUnBind(body).executeResponse()
        }

    }

    //账号信息更新
    suspend fun accountUpdate(
        sex: String?,
        nickname: String?,
        birthday: String?,
        headImgUrl: String?
    ): KsResult<AccoutInfo> {
        // Only fields that are neither null nor empty are sent. For example, accountUpdate(null,
        // "Tom", "", null) sends {"nickname":"Tom"}, and all-null arguments send "{}". Passing an
        // empty string therefore omits that key instead of sending it blank.
        val jsonObject = JSONObject()
        if (!sex.isNullOrEmpty()) {
            jsonObject.put("sex", sex)
        }
        if (!nickname.isNullOrEmpty()) {
            jsonObject.put("nickname", nickname)
        }
        if (!birthday.isNullOrEmpty()) {
            jsonObject.put("birthday", birthday)
        }
        if (!headImgUrl.isNullOrEmpty()) {
            jsonObject.put("headImgUrl", headImgUrl)
        }

        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return safeApiCall {
            getApiService().accountUpdate(body).executeResponse()
        }
    }

    /**
     * This is a function, not a cached property, so create is called again on every request.
     */
    private fun getApiService() = NetClientConfig.DEFAULT.create(AccountApi::class.java)
}

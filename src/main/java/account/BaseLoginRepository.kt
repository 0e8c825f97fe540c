/*
 * Builds account login requests and sends them through a LoginApi service, returning each reply as
 * a KsResult. Methods that post data put their fields in a fastjson object and serialize it to a
 * UTF-8 JSON request body. Each call then runs inside safeApiCall, which hands the response to
 * executeResponse; both helpers come from RepositoryBase. One LoginApi instance is created on
 * first use and reused by later calls.
 */
package account

import api.LoginApi
import app.common.ContextHolder
import app.net2.NetClientConfig
import app.token.RepositoryBase
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.CheckBindMobile
import com.ks.frame.net.bean.KsResult
import com.alibaba.fastjson.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object BaseLoginRepository : RepositoryBase() {

    /**
     * Holds the LoginApi built on the first read of service3 and stays null until then.
     */
    private var cachedService: LoginApi? = null

    private val service3: LoginApi
        get() {
            if (cachedService == null) {
                // Created from the DEFAULT client configuration only while the cache is empty, so
                // every later access returns this same instance.
                cachedService = NetClientConfig.DEFAULT.create(LoginApi::class.java)
            }
            return cachedService!!
        }

    suspend fun checkBindMobile(loginType: String, loginName: String): KsResult<CheckBindMobile> {
        val json = JSONObject().apply {
            put("loginType", loginType)
            put("loginName", loginName)
        }
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall({
            val response = service3.checkBindMobile(body)
            executeResponse(response)
        })
    }

    suspend fun loginMobile(mobile: String, smsCode: String): KsResult<AccoutInfo> {
        val json = JSONObject().apply {
            put("mobile", mobile)
            put("smsCode", smsCode)

            // Sends the label from ContextHolder as anonymousId alongside the mobile number and
            // SMS code.
            put("anonymousId", ContextHolder.instance.getLabel())
        }
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall({
            val response = service3.loginMobile(body)
            executeResponse(response)
        })
    }

    suspend fun loginSmsCodeGet(mobile: String): KsResult<Any> {
        return safeApiCall({
            // The mobile number is passed straight to the API method as an argument rather than in
            // a JSON body.
            val response = service3.loginSmsCodeGet(mobile)
            executeResponse(response)
        })
    }

    suspend fun loginStatusQuery(): KsResult<Any> {
        return safeApiCall({
            val response = service3.loginStatusQuery()
            executeResponse(response)
        })
    }

    suspend fun logout(): KsResult<Any> {
        // Nothing is added to this object, so logout posts the body {} with a JSON content type.
        val json = JSONObject()
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall({
            val response = service3.logout(body)
            executeResponse(response)
        })
    }
}

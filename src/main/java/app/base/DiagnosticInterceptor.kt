/*
 * Stores the latest request's URL in BaseAbsApplication.extra for token-expiry handling, and
 * retries once if the first attempt throws.
 */
package app.base

import com.ks.belvabex.base.BaseAbsApplication
import okhttp3.Interceptor
import okhttp3.Response

class DiagnosticInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val response: Response? = try {
            chain.proceed(request)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }

        val stateHolder = BaseAbsApplication.stateHolder

        // remember the url of the last answered request
        BaseAbsApplication.extra = response?.request?.url.toString()

        // After a failed first attempt, extra holds the text null, and an exception from this
        // second proceed reaches the caller.
        return response ?: chain.proceed(request)
    }
}

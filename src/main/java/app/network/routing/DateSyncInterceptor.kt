package app.network.routing

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The first interceptor of the default HTTP client. Its callers only construct it and nothing
 * reads a synced date, so it hands the request on unchanged.
 */
class DateSyncInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

package app.share

/**
 * The share platforms' app settings: the app id and secret a platform SDK is opened with, and the
 * user's openId when one is known. [type] is the value the caller builds it with.
 */
class EventReporter(val type: Int) {
    private var mAppId: String? = null
    private var mAppSecret: String? = null

    val appId: String? get() = mAppId
    val appSecret: String? get() = mAppSecret
    var openId: String? = null

    fun setAppId(appId: String): EventReporter = apply { mAppId = appId }

    fun setAppSecret(appSecret: String): EventReporter = apply { mAppSecret = appSecret }
}

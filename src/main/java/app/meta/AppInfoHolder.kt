/*
 * Answers app id, channel and version queries from a delegate; setDelegate must run first, or the
 * lateinit read throws.
 */
package app.meta

object AppInfoHolder : VersionUpdateInfo {
    override fun getAppId(): String = mDelegate.appId
    override fun getChannelId(): String = mDelegate.channelId
    override fun getAppVersion(): String = mDelegate.appVersion

    private lateinit var mDelegate: VersionUpdateInfo

    fun setDelegate(delegate: VersionUpdateInfo) {
        mDelegate = delegate
    }
}

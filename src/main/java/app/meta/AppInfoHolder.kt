package app.meta

object AppInfoHolder : VersionUpdateInfo {
    override fun getAppId(): String = mDelegate.appId
    override fun getVersionName(): String = mDelegate.versionName
    override fun getUpdateUrl(): String = mDelegate.updateUrl

    /**
     * setDelegate must run before any property is read, or lateinit access throws.
     */
    private lateinit var mDelegate: VersionUpdateInfo

    fun setDelegate(delegate: VersionUpdateInfo) {
        mDelegate = delegate
    }
}

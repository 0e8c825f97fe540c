package app.meta

object AppInfoHolder : VersionUpdateInfo {
    override val appId: String
        get() = mDelegate.appId
    override val versionName: String
        get() = mDelegate.versionName
    override val updateUrl: String
        get() = mDelegate.updateUrl

    /**
     * setDelegate must run before any property is read, or lateinit access throws.
     */
    private lateinit var mDelegate: VersionUpdateInfo

    fun setDelegate(delegate: VersionUpdateInfo) {
        mDelegate = delegate
    }
}

package sharecallback

import app.share.PlatformFactory
import app.share.SharePlatform
import app.share2.MomentsShareOption
import app.share2.WxShare

/**
 * The share platforms handed to ShareComponent.initShare (InitProductProviderImpl): the share list
 * (ShareRvAdapter) offers 18 as WeChat and 19 as Moments; no platform class exists for the other
 * modes, so they get none.
 */
object SharePlatforms : PlatformFactory {
    override fun createPlatform(mode: Int): SharePlatform? = when (mode) {
        18 -> WxShare()
        19 -> MomentsShareOption()
        else -> null
    }
}

package tasks

import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.startup.BackgroundTask

/**
 * Privacy stage: looks up the user provider, which restores the stored login, so the splash screen knows whether a user is logged in.
 */
class InitPrivacyTask : BackgroundTask() {

    override fun run() {
        KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider
    }
}

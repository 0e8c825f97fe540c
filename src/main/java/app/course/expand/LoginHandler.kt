/*
 * Chain step that reports NoLogin when the user is not logged in or lockStatus is 5, otherwise
 * defers to parent; login is checked first, so a logged-out user gets NoLogin whatever the status.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

class LoginHandler : ExpandCollectStep() {

    /**
     * Resolved once, on the first applyLock call; if the cast fails, it throws there.
     */
    private val userInfoProvider by lazy {
        provideUserInfo()
    }

    override fun applyLock(
        expandCollectContentLock: ExpandCollectContentLock,
        call: (ExpandCollectContentState) -> Unit
    ) {
        if (!userInfoProvider.isLogined() || expandCollectContentLock.lockStatus == 5) {
            call.invoke(ExpandCollectContentState.NoLogin)
        } else {
            parent?.applyLock(expandCollectContentLock, call)
        }
    }

    companion object {

        fun provideUserInfo(): UserInfoProvider {
            return KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
        }

    }
}

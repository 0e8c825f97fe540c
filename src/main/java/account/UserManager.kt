package account

import app.di.UserInfoHolderWrap

/** The signed-in user's id (null when no user provider is there), from UserInfoHolderWrap. */
object UserManager {
    fun getUserId() = UserInfoHolderWrap.getUserId()
}

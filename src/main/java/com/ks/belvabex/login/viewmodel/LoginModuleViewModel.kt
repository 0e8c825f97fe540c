/*
 * Abstract view model declaring data loading, SMS code sending, mobile-and-code login and
 * user-info updates; its optional string arguments default to empty strings.
 */
package com.ks.belvabex.login.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class LoginModuleViewModel : BaseViewModel() {
    abstract fun loadData()
    abstract fun sendSmsCode(mobile: String)
    abstract fun loginByMobile(
        mobile: String,
        code: String,
        birthday: String? = "",
        gender: String? = ""
    )

    abstract fun updateUserInfo(userId: String = "", username: String = "", sex: String = "",birthday: String = "")
}

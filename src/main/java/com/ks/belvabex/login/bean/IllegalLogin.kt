/*
 * Closed set of reasons a login is refused, so a when over IllegalLogin can be exhaustive without
 * an else branch.
 */
package com.ks.belvabex.login.bean

sealed class IllegalLogin {

    object DeviceBlockLogin : IllegalLogin()
    object DeviceBlockBindFail : IllegalLogin()
    object DeviceVipFreezed : IllegalLogin()
    object DeviceMultiPersonLimit : IllegalLogin()
    object DeviceBindFail : IllegalLogin()
    object AccountCancellation : IllegalLogin()

}

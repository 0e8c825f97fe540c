/*
 * Turns the listener-based logout result into the result of a suspended coroutine. Code 0 resumes
 * it with true, clears the stored user and posts a sign-out event. Any other code resumes it with
 * false.
 */
package com.ks.belvabex.login.providerimpl

import com.ks.belvabex.audio.utils.BusMessageSender

import app.callback.ResultListener

import app.holder.EventBusHolder

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import com.ks.belvabex.base.bean.eventbus.BusMsg

class LogoutCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val userInfoProvider: UserInfoProviderImpl
) : ResultListener<Any> {
    override fun onResult(model: Any?, resultCode: Int, errMsg: String?) {
        if (resultCode == 0) {
            continuation.resume(true)
            userInfoProvider.clearUserInfo()
            EventBusHolder.getInstance()?.let {
                // The sign-out message is skipped when no EventBusHolder instance exists.
                BusMessageSender.post(BusMsg.SIGN_OUT, null, it);
            }
        } else {
            continuation.resume(false)
        }
    }

    override fun onStart() {

    }

    override fun onFinish() {

    }
}

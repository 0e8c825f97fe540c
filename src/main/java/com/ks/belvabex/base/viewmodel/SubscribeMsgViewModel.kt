/*
 * Declares how a screen asks WeChat for subscribe-message consent through an IWXAPI, sends the
 * message with its context fields, and observes the outcome as LiveData.
 */
package com.ks.belvabex.base.viewmodel

import androidx.lifecycle.LiveData
import com.tencent.mm.opensdk.openapi.IWXAPI

interface SubscribeMsgViewModel {
    fun requestSubscribe(msgApi: IWXAPI)

    fun sendSubscribeMsg(
        wxAppId: String,
        openId: String,
        templateId: String?,
        pagePath: String?,
        miniProgramType: String?,
        stageId: String?,
        userId: String?,
        tradeNo: String?
    )

    fun getSendResult(): LiveData<SendMsgResult>

    data class SendMsgResult(val isSuccess: Boolean?, val errMsg: String? = null)
}

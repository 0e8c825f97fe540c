package com.ks.belvabex.base.bean.h5

//调用微信结果返回参数
data class WechatSubscribeBean(
    val url: String?,
    val title: String?,
    val content: String?,
    val userId: String?,
    val stageId: String?,
    val tradeNo: String?
)

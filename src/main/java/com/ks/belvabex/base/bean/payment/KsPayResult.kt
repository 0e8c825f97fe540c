package com.ks.belvabex.base.bean.payment

/**
 * 支付结果
 */
sealed class KsPayResult {
    //成功
    object SUCCEED: KsPayResult()
    //取消
    object CANCELED: KsPayResult()
    //失败
    class FAILED(val errCode: String = "", val errMsg: String = ""): KsPayResult()
}

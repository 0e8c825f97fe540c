/*
 * Each payment outcome carries an integer: success 1, cancel 0, failure -1.
 */
package com.ks.belvabex.base.bean.product

//支付结果
enum class BasePayResult(val result: Int) {
    SUCCESS(1),
    CANCLE(0),
    FAIL(-1)
}

/*
 * Defines a closed set of payment parameter shapes: a raw string, a free-form key-value builder,
 * and one data class per payment channel. Because PlatParam is sealed, code that receives one can
 * branch exhaustively with when over these subclasses. Most fields are mutable and nullable.
 */
package com.ks.frame.pay.core

import androidx.annotation.Keep

@Keep
sealed class PlatParam {

    //原值
    class ParamValue(param: String) : PlatParam() {
        var value: String = param
    }

    class ParamBuilder() : PlatParam() {//k-v 传参
        /**
         * The LinkedHashMap is created on first access and keeps keys in insertion order.
         */
        val map: MutableMap<String, Any> by lazy { LinkedHashMap() }
        /**
         * The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
         * the value, not here. A missing key returns null.
         */
        fun <T> get(key: String): T? = map.get(key) as T?
        fun asMap() = map

        /**
         * Returning this allows chaining, as in set("a", 1).set("b", 2). Setting an existing key
         * replaces its value but keeps its original position.
         */
        operator fun set(key: String, value: Any): ParamBuilder {
            map.put(key, value)
            return this
        }
    }

    @Keep
    data class AliJson(var order_info: String? = null) : PlatParam()

    /**
     * 微信的参数
     */
    @Keep
    data class WxJson(
        var appid: String? = null,
        var sign: String? = null,
        var prepayid: String? = null,
        var partnerid: String? = null,
        var packagee: String? = null,
        var noncestr: String? = null,
        var mwebUrl: String? = null,
        var timestamp: String? = null,
    ) : PlatParam()

    /**
     * 华为的参数
     */
    @Keep
    data class HwJson(
        val productId: String? = null,//产品id
        var priceType: Int? = 0,//静态0
        var productName: String?,//商品名字
        var payAmount: String?,//支付金额
        var country: String?,//国家地比如：CN
        var currency: String? = "CNY",//货币
    ) : PlatParam() {
        /**
         * These are body properties, so equals, hashCode, toString and copy ignore them.
         */
        var sdkChannel: String? = "1"
        var serviceCatalog: String? = "X5"
    }

    @Keep
    data class VivoPayParam(
        var appId: String? = "",
        var signature: String? = "",
        var cpOrderNumber: String? = "",
        var productName: String? = "",
        var productDesc: String? = "",
        var orderAmount: String = "",
        var notifyUrl: String? = ""
    ) : PlatParam()

    @Keep
    data class OppoPayParam(
        var orderId: String? = "",
        var ext: String? = "",
        var cpOrderNumber: String? = "",
        var productName: String? = "",
        var productDesc: String? = "",
        var orderAmount: String = "",
        var notifyUrl: String? = ""
    ) : PlatParam()
}

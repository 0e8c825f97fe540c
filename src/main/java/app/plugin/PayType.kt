/*
 * Lists payment channels as a sealed class of singleton objects, each with an integer code and a
 * display name, plus UnknownType for any other code. fromCode maps an integer back to a channel
 * and backs PayRequest.payTypeByCode, and both the objects and fromCode draw their numbers from
 * the companion constants.
 */
package app.plugin

import kotlin.jvm.JvmStatic

sealed class PayType(val code: Int, val displayName: String? = null) {

    object WechatType : PayType(wechatCode, "微信支付")

    object AlipayType : PayType(alipayCode, "支付宝")

    object KbType : PayType(kbCode, "k币支付")

    object HuaweiType : PayType(huaweiCode, "华为支付")

    object BaiduType : PayType(baiduCode, "百度支付")

    object ZhaoshangType : PayType(zhaoxingCode, "招行支付")

    object OppoType : PayType(oppoCode, "oppo支付")

    object JdType : PayType(zhaoxingCode, "京东支付")

    object MeituanType : PayType(meituanCode, "美团支付")

    //小米
    object XiaomiType : PayType(xiaomiCode, "小米支付")

    object TmallType : PayType(tmallCode, "天猫支付")

    object VivoType : PayType(vivoCode, "Vivo支付")

    object MeizuType : PayType(meituanCode, "魅族支付")

    /**
     * A class, not an object: each instance keeps the caller's code and, lacking equals, compares
     * by identity.
     */
    class UnknownType(code: Int = codeUnknown) : PayType(code, "未知支付类型")

    ;companion object {

        const val codeUnknown = -1

        const val wechatCode = 1
        const val alipayCode = 2
        const val kbCode = 4
        const val huaweiCode = 8
        const val baiduCode = 10
        const val oppoCode = 12
        const val zhaoxingCode = 14
        const val meituanCode = 15
        const val xiaomiCode = 16
        const val tmallCode = 17
        const val vivoCode = 18

        const val code5 = 5
        const val code6 = 6
        const val code7 = 7
        const val code9 = 9
        const val code11 = 11
        const val code13 = 13
        const val code14 = 14
        const val code15 = 15
        const val code16 = 16
        const val code16b = 16
        const val code17 = 17
        const val code23 = 23

        /**
         * Lets Java call PayType.fromCode without going through Companion.
         */
        @JvmStatic
        fun fromCode(code: Int): PayType {
            // Any code without a branch, such as 3, returns a new UnknownType(3) instead of
            // throwing.
            return when (code) {
                wechatCode -> WechatType
                alipayCode-> AlipayType
                kbCode-> KbType
                huaweiCode-> HuaweiType
                baiduCode-> BaiduType
                oppoCode-> OppoType
                //魅族和美团使用同一个code
                meituanCode->MeituanType
                xiaomiCode-> XiaomiType
                tmallCode-> TmallType
                vivoCode-> VivoType
                else->  UnknownType(code)
            }
        }
    }

}

/*
 * Models payment outcomes as a sealed hierarchy so a when over PayResult can be exhaustive; the
 * codes companion holds standardized integer codes, and Failed pairs such a code with the
 * platform's raw code and message.
 */
package app.plugin

/**
 * Description: pay result model
 */
sealed class PayResult {

    /**
     * Named companion, so Kotlin reads these as PayResult.codeFailed; they are vals, not const, so
     * Java sees getters.
     */
    companion object codes {
        /**
         * 空闲
         */
        val codeIdle = 0
        /**
         * 失败
         */
        val codeFailed = -1

        /**
         * 取消
         */
        val codeCancelled = -2

        /**
         * 异常
         */
        val codeError = -3

        /**
         * 成功
         */
        val codeSuccess = 1

        /**
         * 支付中
         */
        val codePaying = 2
        /**
         * 支付结果不确定
         */
        val codeNotSure = 4

        /**
         * loading状态
         */
        val codeLoading = 5

        /**
         * 检查中
         */
        val codeChecking = 6

        /**
         * 中断支付
         */
        val codeAbort = 7

        /**
         * 重复请求
         */
        val codeRepeatRequest = 8
    }

    /**
     * Plain class, so two instances are never equal; test it with is.
     */
    class Success : PayResult()

    data class Failed(
            /**
             * 错误码，标准化的code
             */
            val code: Int,
            /**
             * 原始code
             */
            val sourceCode: Any? = null,
            /**
             * 错误描述
             */
            var errorMsg: String? = null
    ) : PayResult() {
        /**
         * errorMsg is mutable and, as a constructor property, also takes part in equals and
         * hashCode.
         */
        override fun toString(): String {
            return "pay code $code  srccode = $sourceCode errormsg =$errorMsg"
        }
    }

    data class Paying(val info: String) : PayResult()

    class Loading<T> : PayResult()

    /**
     * 订单状态未知
     */
    data class PayNotSure(val info: String) : PayResult()
}

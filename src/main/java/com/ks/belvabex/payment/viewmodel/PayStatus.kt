/*
 * Sealed payment status with an integer code: Idle is 0 and Pending is 1. Each subclass exposes
 * one shared instance through its companion, and its constructor is internal to the module.
 */
package com.ks.belvabex.payment.viewmodel

sealed class PayStatus(val code: Int)  {
    /**
     * 待处理
     */
    class PayStatusIdle internal constructor(codeT:Int = 0) : PayStatus(codeT) {
        companion object {
            internal val instance = PayStatusIdle()
        }
    }

    class PayStatusPending internal constructor(codeT:Int = 1) : PayStatus(codeT) {
        companion object {
            internal val instance = PayStatusPending()
        }
    }
}

/*
 * One-shot event wrapper: getContentIfNotHandled yields the content once and null afterwards.
 */
package com.ks.belvabex.base.ktx

open class FlowEvent<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) {
        null                                                // 返回 null，处理过的事件将不会被下游处理
    } else {
        hasBeenHandled = true
        content                                             // 设置为已处理，并返回值 T
    }

    /**
     * Reads the content without marking the event handled.
     */
    fun peekContent() : T = content
}

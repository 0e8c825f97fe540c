package com.ks.belvabex.base.ktx

/**
 * Matches connection failures by case-insensitive keyword pairs in the message.
 */
fun String.failConnectNet(): Boolean {
    return (this.contains("failed", true) && this.contains("connect", true)) ||
            (this.contains("unable", true) && this.contains("host", true))
}

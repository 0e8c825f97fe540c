/*
 * Bundles an optional ClickExtra with an optional payload of generic type T.
 */
package com.ks.belvabex.base.bean.common

data class ClickParams<T>(
    val point: ClickExtra?,
    val content: T?
)

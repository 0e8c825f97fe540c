/*
 * Wraps one boolean result, held in flag, in an immutable data class.
 */
package com.ks.belvabex.product.model.bean

data class ProductAdreessCheckBean(
    val flag:Boolean
)

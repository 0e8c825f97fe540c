/*
 * Holds a star count, defaulting to 0, and an optional pet result.
 */
package com.ks.belvabex.course.model.bean

data class HomeWorkOnlineSettleResult(
    val star: Int? = 0,
    val pet: PetResult? = null,
)

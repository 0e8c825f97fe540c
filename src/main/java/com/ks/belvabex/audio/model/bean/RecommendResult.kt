/*
 * Pairs a nullable RecommendCard with a card type string and a router string, all defaulting to
 * null.
 */
package com.ks.belvabex.audio.model.bean

data class RecommendResult(
    val recommendCard: RecommendCard? = null,
    val recommendCardType: String? = null,
    val router: String? = null
)

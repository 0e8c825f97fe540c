/*
 * Holds a card's cover, id, name and content count, all nullable and defaulting to null.
 */
package com.ks.belvabex.audio.model.bean

data class RecommendCard(
    val cover: String? = null,
    val cardId: Long? = null,
    val cardName: String? = null,
    val contentCount: Int? = null
)

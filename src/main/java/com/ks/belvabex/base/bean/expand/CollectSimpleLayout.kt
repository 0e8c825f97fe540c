/*
 * Pairs a subject title with a nullable list of collection summaries.
 */
package com.ks.belvabex.base.bean.expand

data class CollectSimpleLayout(
    val title: String?, //学科名
    val collectList: List<CollectSimpleInfo>?
)

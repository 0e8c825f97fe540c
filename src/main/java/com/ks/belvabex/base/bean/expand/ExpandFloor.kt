/*
 * One floor holding a collect's videos, name, type, cover flag and more-pages flag.
 */
package com.ks.belvabex.base.bean.expand

data class ExpandFloor(
    val collectId: String?,
    val coverFlag: Int?,
    val list: List<ExpandVideo>? = emptyList(),
    val name: String?,
    val type: Int?,
    val hasMore: Boolean,
)

/*
 * One page of floors, with paging numbers, a total count and a more-pages flag.
 */
package com.ks.belvabex.base.bean.expand

data class ExpandFloorLayout(
    val hasMore:Boolean,
    val list: List<ExpandFloor>?,
    val pageNo: Int,
    val pageSize: Int,
    val totalCount: Int
)

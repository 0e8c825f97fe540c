/*
 * One page of a collect's contents, with its page number, page size and totals.
 */
package com.ks.belvabex.base.bean.expand

data class ExpandFloorInfo(
    val totalPage: Int,
    val collect: ExpandCollect?,
    val contentList: List<ExpandCollectContent>?,
    val pageNo: Int,
    val pageSize: Int,
    val totalCount: Int
)

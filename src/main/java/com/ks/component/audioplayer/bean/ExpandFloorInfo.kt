package com.ks.component.audioplayer.bean

/**
 * 音频合集 内容列表信息
 */
data class ExpandFloorInfo(
    val totalPage: Int, val collect: ExpandCollect?, val contentList: MutableList<ExpandCollectContent>?,
    val pageNo: Int, val pageSize: Int, val totalCount: Int
)

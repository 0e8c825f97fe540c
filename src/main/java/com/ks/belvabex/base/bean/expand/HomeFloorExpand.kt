package com.ks.belvabex.base.bean.expand

/**
 * 首页 探索楼层
 */
data class HomeFloorExpand(
    val expandFloor: Any
)

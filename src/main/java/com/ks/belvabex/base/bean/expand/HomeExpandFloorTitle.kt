package com.ks.belvabex.base.bean.expand

// 首页 探索楼层标题
data class HomeExpandFloorTitle(
    val expandFloor: ExpandFloor?,
    val collectPosition: String?
)

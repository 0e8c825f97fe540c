package com.ks.belvabex.base.bean.expand

// 首页 探索楼层数据
data class HomeExpandItem(
    val expandFloor: ExpandFloor?,
    val leftVideo: ExpandVideo?,
    val rightVideo: ExpandVideo?,
    val collectPosition: String?
)

package com.ks.belvabex.base.bean.expand

// 首页 探索
data class HomeExpand(
    val iconLayout: IconLayout?,
    val layout: ExpandFloorLayout?,
    val learnBoxLayout: LearnBoxLayout?
)

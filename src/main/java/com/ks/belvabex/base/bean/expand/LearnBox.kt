package com.ks.belvabex.base.bean.expand

/**
 * Only coverFlag has a default, 0; every other field is nullable.
 */
data class LearnBox(
    // 图片URL
    val coverImgUrl: String?,
    // 名称
    val name: String?,
    // 类型
    val type: Int?,
    val collectId: String?,
    // 周期ID
    val periodId: String?,
    // 装饰框
    val coverFlag: Int = 0
)

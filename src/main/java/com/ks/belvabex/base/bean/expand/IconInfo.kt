package com.ks.belvabex.base.bean.expand

/**
 * The point fields are var with defaults "", "" and "1", so they can be set after construction.
 */
data class IconInfo(
    val collectId: String?,

    // 装饰框
    val coverFlag: Int = 0,

    // 图标地址
    val coverImgUrl: String?,

    // 锁类型
    val lockType: Int,

    // 名称
    val name: String?,

    // 当前位置 仅打点使用
    var pointElementPositionLocal: String? = "",

    // 当前所处页面
    var pointModuleNameLocal: String? = "",

    // 来源
    var pointModulePositionLocal: String? = "1"
)

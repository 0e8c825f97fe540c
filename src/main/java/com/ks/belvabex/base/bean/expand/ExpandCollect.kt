package com.ks.belvabex.base.bean.expand

/**
 * @desc   :合辑信息
 */
data class ExpandCollect(
    /**
     * 合辑ID
     */
    val collectId: String?,
    /**
     * 合辑名称
     */
    val collectName: String?,
    /**
     * 合辑类型
     */
    val collectType: Int?,
    val contentNum: Int?,
    /**
     * 锁定类型
     */
    val lockType: Int?,
    /**
     * 锁定条件
     */
    val lockCondition: Int?,
    /**
     * 试听数量
     */
    val auditionNum: Int?,
    /**
     * 更新标识
     */
    val updateFlag: Int?,
    /**
     * 课程类型
     */
    val courseType: Int?,
    /**
     * 按钮文字标识
     */
    val buttonTextFlag: Int?,
    /**
     * 封面标识
     */
    val coverFlag: Int?,
    val periodId: String?,
    /**
     * 学期名称
     */
    val periodName: String?,
    /**
     * 按钮文字
     */
    val buttonText: String?,
    /**
     * 封面url
     */
    val coverUrl: String?,
    /**
     * 封面名称
     */
    val coverName: String?,
    /**
     * 标签
     */
    val labelList: MutableList<String>?,
)

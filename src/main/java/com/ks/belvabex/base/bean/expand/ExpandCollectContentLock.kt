package com.ks.belvabex.base.bean.expand

/**
 * describe：课程内容锁定信息的结果数据模型
 */
data class ExpandCollectContentLock(
    val lockStatus      : Int?,
    val courseType      : Int?,
    val courseStartTime : String?,
)

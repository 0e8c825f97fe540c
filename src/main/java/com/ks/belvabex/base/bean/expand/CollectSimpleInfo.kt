package com.ks.belvabex.base.bean.expand

/**
 * @param coverFlag 1:有盖印,0:无盖印
 */
data class CollectSimpleInfo(
    val collectId: String?,
    val coverImgUrl: String?,
    val collectCount: Int?,
    val type: Int?,
    val coverFlag: Int = 0
)

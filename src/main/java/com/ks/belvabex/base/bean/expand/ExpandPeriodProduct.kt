package com.ks.belvabex.base.bean.expand

/**
 *拓展开课 期次对应商品销售
 */
data class ExpandPeriodProduct(
    val periodId:String?,
    val productId:String?
)

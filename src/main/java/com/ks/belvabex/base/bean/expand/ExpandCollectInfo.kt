/*
 * Holds a label name, an optional collect and that collect's label list.
 */
package com.ks.belvabex.base.bean.expand

data class ExpandCollectInfo(
    val requestLabelName: String?,
    val collect: ExpandCollect?,
    val labelList: List<ExpandCollectLab>?,
)

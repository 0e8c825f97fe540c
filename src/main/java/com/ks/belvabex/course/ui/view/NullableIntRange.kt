/*
 * Holds an enabled flag and two optional Int bounds, both null by default.
 */
package com.ks.belvabex.course.ui.view

class NullableIntRange(
    val enabled: Boolean,  // 是否启用
    val min: Int? = null,  // 最小值
    val max: Int? = null   // 最大值
)

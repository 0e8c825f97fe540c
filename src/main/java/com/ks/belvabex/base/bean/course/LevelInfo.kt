/*
 * Parcelable level record where every field is nullable and only pointLocalPosition is mutable.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelInfo(
    val levelId: Int?,
    val levelName: String?,
    val sort: Int?,
    val buyStatus: Int?, // 是否已购买 0: 未购买；1: 已购买
    var pointLocalPosition: Int? = 0
):Parcelable{
    /**
     * True only when buyStatus is 1; null or 0 gives false.
     */
    val isBuy: Boolean
        get() = buyStatus == 1
}

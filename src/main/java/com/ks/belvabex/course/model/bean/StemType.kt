/*
 * Closed set of singleton objects, each holding a fixed integer code from 1 to 4.
 */
package com.ks.belvabex.course.model.bean

/**
 * 题干类型
 */
sealed class StemType(@Suppress("unused") val type: Int) {
    object TYPE_PIC_VOICE : StemType(1)

    @Suppress("unused")
    object TYPE_VIDEO : StemType(2)

    @Suppress("unused")
    object TYPE_VOICE : StemType(3)

    @Suppress("unused")
    object TYPE_IMAGE : StemType(4)
}

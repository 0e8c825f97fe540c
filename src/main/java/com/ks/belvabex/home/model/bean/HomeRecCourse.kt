/*
 * Holds one recommended course on the home screen as an immutable Parcelable value, so it can
 * travel in a Bundle or Intent through the Parcelize-generated code. Every property is nullable,
 * so readers must handle null for each. contentType, type and hasVideo carry Int codes defined in
 * the companion object.
 */
package com.ks.belvabex.home.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zx.KeepMarker

/**
 *desc   : 首页其它课程
 */
@KeepMarker
@SuppressLint("ParcelCreator")
@Parcelize
data class HomeRecCourse(val contentId: String?,
                         /**
                          * contentType
                          * @see CONTENT_TYPE_PRODUCT
                          * @see CONTENT_TYPE_WEB
                          * */
                         val contentType: Int?,
                         val isAlreadyBuy: Int?,
                         val productId: String?,
                         val productName: String?,
                         val labels: String?,
                         val homePageImageUrl: String?,
                         /**
                          * 课程类型
                          * @see TYPE_COMMONE
                          * @see TYPE_LIMIT_PRICE
                          * @see TYPE_LIMIT_FREE
                          */
                         val type: Int?,
                         val activityEndTime: Long?,
                         /**
                          * 排序
                          */
                         val sort: Int?,
                         val jumpUrl: String?,
                         val title: String?,
                         val classStartTime: Long?,
                         val originalPrice: String?,
                         val showPrice: String?,
                         /**
                          * [HAS_VIDEO] [HAS_NOT_VIDEO]
                          */
                         val hasVideo: Int?) : Parcelable {

    /**
     * The codes are plain vals rather than const, so Kotlin reads them through the companion
     * instance instead of inlining them.
     */
    companion object {

        /**
         * Values for contentType; a null or any other number matches neither.
         */
        val CONTENT_TYPE_PRODUCT = 1

        val CONTENT_TYPE_WEB = 2

        /**
         * 通用课程
         */
        val TYPE_COMMONE = 0

        /**
         * 限时秒杀
         */
        val TYPE_LIMIT_PRICE = 1

        /**
         * 限时免费
         */
        val TYPE_LIMIT_FREE = 2

        /**
         * Values for hasVideo; 0 and 1 also occur among the type codes, so compare each code only
         * with its own field.
         */
        val HAS_VIDEO = 1

        val HAS_NOT_VIDEO = 0
    }
}

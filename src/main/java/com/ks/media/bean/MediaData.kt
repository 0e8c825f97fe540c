package com.ks.media.bean

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picked, recorded or previewed media file. mediaType 3000 or 3001 (see the callers);
 * selectNum is the 1-based selection order, -1 while not selected.
 */
@Parcelize
class MediaData @JvmOverloads constructor(
    @JvmField var path: String? = null,
    @JvmField var name: String? = null,
    @JvmField var date: Long = 0,
    @JvmField var size: Long = 0,
    @JvmField var duration: Long = 0,
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var mediaType: Int = 0,
    @JvmField var selectNum: Int = -1,
    @JvmField var isSelect: Boolean = false,
    @JvmField var coverUrl: String? = null,
    @JvmField var videoDuration: Long = 0,
    @JvmField var rect: Rect? = null // 预览动画的起始区域
) : Parcelable

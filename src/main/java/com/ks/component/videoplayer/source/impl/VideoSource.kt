package com.ks.component.videoplayer.source.impl

import android.os.Parcelable

/**
 * 视频源实体
 */
interface VideoSource : Parcelable {
    /**
     * Must not be null; implementations fall back to another field or an empty string.
     */
    fun getKey(): String

    /**
     * 是否能播
     *
     * @return true 能播
     */
    fun checkCanPlay(): Boolean
}

/*
 * Describes a video reached by URL, with an optional string map of parameters. It is playable when
 * the URL is non-empty, and it is keyed by resId, falling back to the URL. Because param is set
 * outside the primary constructor, the companion Parceler writes and reads it explicitly alongside
 * resId and url.
 */
package com.ks.component.videoplayer.source.impl

import android.os.Parcel
import android.text.TextUtils
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Description: 视频URL源
 *
 * @property resId 当前视频资源ID
 * @param url 视频播放链接
 * @param param 播放链接参数
 */
@Parcelize
class UrlVideoSource(
    val resId: String?,
    val url: String,
) :
    VideoSource {

    constructor(resId: String?, url: String, param: Map<String, String>?) : this(resId, url) {
        this.param = param
    }

    var param: Map<String, String>? = null

    override fun checkCanPlay(): Boolean {
        return !TextUtils.isEmpty(url)
    }

    override fun getKey(): String = resId ?: url

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written and read in the same order: resId, url, param. Changing one side without
     * the other corrupts unparcelled instances; param comes back as a HashMap cast to Map without
     * checking its entries.
     */
    companion object : Parceler<UrlVideoSource> {
        override fun UrlVideoSource.write(parcel: Parcel, flags: Int) {
            parcel.writeString(resId)
            parcel.writeString(url)
            parcel.writeMap(param)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): UrlVideoSource = UrlVideoSource(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readHashMap(UrlVideoSource::class.java.classLoader) as Map<String, String>?
        )
    }
}

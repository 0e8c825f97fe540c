/*
 * Describes a video identified by a vid plus an authorToken and keyed by resId. It counts as
 * playable only when both vid and authorToken are non-empty. isDownloaded lives outside the
 * primary constructor, so the companion Parceler carries it as an int flag after the three
 * strings, in the same order on write and read.
 */
package com.ks.component.videoplayer.source.impl

import android.os.Parcel
import android.text.TextUtils
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * [resId] 用该视频的唯一表示
 * [authorToken] 请求需要携带的权限验证
 * [vid] 视频id
 * [hasDownload] 配置视频是否下载
 */

@Parcelize
class VidSource(
    val resId: String,
    val vid: String,
    val authorToken: String
) :
    VideoSource {

    constructor(
        resId: String,
        vid: String,
        authorToken: String,
        hasDownload: Boolean
    ) : this(
        resId,
        vid,
        authorToken
    ) {
        this.isDownloaded = hasDownload
    }

    var isDownloaded: Boolean = false

    override fun checkCanPlay(): Boolean {
        return !TextUtils.isEmpty(vid) && !TextUtils.isEmpty(authorToken)
    }

    override fun getKey() = resId

    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<VidSource> {
        override fun VidSource.write(parcel: Parcel, flags: Int) {
            parcel.writeString(resId)
            parcel.writeString(vid)
            parcel.writeString(authorToken)
            // The flag is stored as 1 or 0. create treats any non-zero int as true and passes it
            // to the four-argument constructor, so the flag survives parcelling.
            parcel.writeInt(if (isDownloaded) 1 else 0)
        }

        override fun create(parcel: Parcel): VidSource = VidSource(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )
    }
}

/*
 * Carries a media id, an optional media address, a play mode and optional Vod credentials as a
 * Parcelable. writeToParcel and createFromParcel must keep one field order: the id string, a 0/1
 * flag followed by the UrlInfo fields, the play mode int, then a 0/1 flag followed by the Vod
 * fields. The flags let absent nested objects be skipped, and the nested classes are written
 * inline instead of through writeParcelable.
 */
package com.ks.component.videoplayer.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import zx.KeepMarker

@Keep
@KeepMarker
class VideoAuthBean(
        val mediaId: String,
        val mediaInfo: UrlInfo?,
        val playModal: Int,
        val vod: Vod?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(this.mediaId)

        when (this.mediaInfo) {
            null -> p0.writeInt(0)
            else -> {
                p0.writeInt(1)
                this.mediaInfo.writeToParcel(p0, p1)
            }
        }

        p0.writeInt(this.playModal)

        when (this.vod) {
            null -> p0.writeInt(0)
            else -> {
                p0.writeInt(1)
                this.vod.writeToParcel(p0, p1)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoAuthBean> {
        override fun createFromParcel(parcel: Parcel): VideoAuthBean {
            val mediaId: String = parcel.readString()!!

            // Any nonzero flag counts as present. For example, a flag of 1 makes the next string
            // be read as the media address.
            val mediaInfo: UrlInfo? = when (parcel.readInt()) {
                0 -> null
                else -> UrlInfo.createFromParcel(parcel)
            }

            val playModal: Int = parcel.readInt()

            // This must read exactly what writeToParcel wrote, or every later read shifts.
            val vod: Vod? = when (parcel.readInt()) {
                0 -> null
                else -> Vod.createFromParcel(parcel)
            }

            return VideoAuthBean(mediaId, mediaInfo, playModal, vod)
        }

        override fun newArray(size: Int): Array<VideoAuthBean?> = arrayOfNulls(size)
    }

}

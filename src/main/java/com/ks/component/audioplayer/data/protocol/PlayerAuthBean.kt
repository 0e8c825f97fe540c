/*
 * Holds the auth reply for one media item: its id, an optional direct URL, a play mode and
 * optional Vod credentials. Each nullable child is written as an int flag, 0 for absent, or 1
 * followed by the child's own fields, so the reader knows whether to build it.
 */
package com.ks.component.audioplayer.data.protocol

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PlayerAuthBean(
        val mediaId: String,
        val mediaInfo: UrlInfo?,
        val playModal: Int,
        val vod: Vod?

) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(mediaId)
                if (mediaInfo == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        mediaInfo.writeToParcel(parcel, flags)
                }
                parcel.writeInt(playModal)
                if (vod == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        vod.writeToParcel(parcel, flags)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PlayerAuthBean> = Creator()
        }

        class Creator : Parcelable.Creator<PlayerAuthBean> {
                override fun createFromParcel(parcel: Parcel): PlayerAuthBean {
                        // Kotlin evaluates arguments left to right, so each flag is read just
                        // before its child. For example, the sequence id, 1, url, 2, 0 gives a
                        // mediaInfo with that url, playModal 2 and vod null. A null mediaId throws
                        // here.
                        return PlayerAuthBean(
                                parcel.readString()!!, if (parcel.readInt() == 0) {
                                        null
                                } else {
                                        UrlInfo.CREATOR.createFromParcel(parcel)
                                }, parcel.readInt(), if (parcel.readInt() == 0) {
                                        null
                                } else {
                                        Vod.CREATOR.createFromParcel(parcel)
                                })
                }

                override fun newArray(size: Int): Array<PlayerAuthBean?> {
                        return arrayOfNulls(size)
                }
        }
}

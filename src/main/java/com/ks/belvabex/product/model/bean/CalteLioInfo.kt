/*
 * Holds one tab's display data and moves it across a Parcel: text content, titles, standard and
 * high-definition image fields, and status. writeToParcel and Creator.createFromParcel must visit
 * all ten fields in the same order. Each nullable Int travels behind a leading marker int, where
 * zero means null, so both sides must keep that layout.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

import parcelint.IntParcelWriter

/**
 * 楼层活动商品-楼层信息
 */
@KeepMarker
data class CalteLioInfo(
    val contentInfo: String?,
    val contentType: Int?,
    val tabId: Int?,
    val tabOrder: Int?,
    val tabTitle: String?,
    val image:String?,
    val imageName:String?,
    val hdImage:String?,
    val hdImageName:String?,
    val status: Int?,
) : Parcelable {


    /**
     * Writes the fields in constructor order. A null Int writes a single 0, which the reader takes
     * as null without reading a value after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentInfo)
        contentType?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        tabId?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        tabOrder?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
        dest.writeString(tabTitle)
        dest.writeString(image)
        dest.writeString(imageName)
        dest.writeString(hdImage)
        dest.writeString(hdImageName)
        status?.let {
            IntParcelWriter.writeFlagged(dest, 1, it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CalteLioInfo> {
        override fun createFromParcel(parcel: Parcel): CalteLioInfo {
            // Reads in exactly the write order. For each nullable Int, a nonzero marker makes it
            // read the following int: marker 1 then 5 gives 5, while marker 0 gives null.
            return CalteLioInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CalteLioInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        val TYPE_TEXT = 1
        val TYPE_IMAGE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<CalteLioInfo> = Creator()
    }


}

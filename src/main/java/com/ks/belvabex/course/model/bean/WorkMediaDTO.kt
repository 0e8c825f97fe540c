/*
 * Describes one work entry, a video or an add-button placeholder, and moves it through Android
 * Parcels; isAdd and isVideo classify it by workType. The nullable workType is stored behind a
 * presence flag so null survives the round trip.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class WorkMediaDTO(
    val videoCoverUrl: String? = null, //视频封面
    val workType: Int? = null, //2-视频 -100的时候是添加按钮
    var workUrl: String? = null,  //作品的地址
) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoCoverUrl)
        // Flag 0 means null with no value after it; a workType of -100 is written as 1 then -100.
        if (workType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(workType)
        }
        dest.writeString(workUrl)
    }

    companion object CREATOR : Parcelable.Creator<WorkMediaDTO> {
        override fun createFromParcel(parcel: Parcel): WorkMediaDTO {
            return WorkMediaDTO(
                videoCoverUrl = parcel.readString(),
                workType = parcel.readInt().takeIf { it != 0 }?.let {
                    // Runs only for a nonzero flag, so a null workType consumes one int and
                    // workUrl's read stays aligned.
                    parcel.readInt()
                },
                workUrl = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WorkMediaDTO?> = arrayOfNulls(size)
    }

    /**
     * 是否为添加
     */
    fun isAdd(): Boolean = workType == -100

    /**
     * 是否为视频
     */
    fun isVideo(): Boolean = workType == 2

    /**
     * Joins type and address with no separator, e.g. 2 and a.mp4 give 2a.mp4.
     */
    override fun toString(): String = "$workType$workUrl"

}

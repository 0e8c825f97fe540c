/*
 * Bundles session, media and timing values for one media item as an immutable Parcelable so it can
 * be passed between components. The secondary constructor and writeToParcel must list all twelve
 * fields in the same order, because a Parcel stores no field names.
 */
package com.ks.component.audioplayer.data.protocol

import android.os.Parcel
import android.os.Parcelable

class PauseDataParam(
    val sessionId: String,
    val mediaId: String,
    val albumId: String?,
    val playedTime: Long,
    val progress: Long,
    val duration: Long,
    val trackStartTime: Long,
    val trackEndTime: Long,
    val startTimeStamp: Long,
    val endTimeStamp: Long,
    val finishState: Int,
    val pauseType: Int = 0
) : Parcelable {
    /**
     * Null strings for sessionId or mediaId read back as empty strings, while albumId keeps its
     * null. The unlabelled reads are trackStartTime, trackEndTime, startTimeStamp, endTimeStamp,
     * finishState and pauseType, in that order.
     */
    constructor(parcel: Parcel)
            : this(
        parcel.readString() ?: "",   // sessionId
        parcel.readString() ?: "",   // mediaId
        parcel.readString(),         // albumId
        parcel.readLong(),           // playedTime
        parcel.readLong(),           // progress
        parcel.readLong(),           // duration
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    // ===================== Parcel 写入 =====================
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(mediaId)
        parcel.writeString(albumId)
        parcel.writeLong(playedTime)
        parcel.writeLong(progress)
        parcel.writeLong(duration)
        parcel.writeLong(trackStartTime)
        parcel.writeLong(trackEndTime)
        parcel.writeLong(startTimeStamp)
        parcel.writeLong(endTimeStamp)
        parcel.writeInt(finishState)
        // pauseType is always written, so its default of 0 only applies when the class is built
        // directly.
        parcel.writeInt(pauseType)
    }

    override fun describeContents() = 0

    // ===================== Parcel 读取 =====================
    companion object CREATOR : Parcelable.Creator<PauseDataParam> {
        override fun createFromParcel(parcel: Parcel) = PauseDataParam(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PauseDataParam>(size)
    }
}

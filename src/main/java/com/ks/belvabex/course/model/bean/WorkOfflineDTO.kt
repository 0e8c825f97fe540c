/*
 * Holds the result of an offline correction (review and comment statuses, a star rating, a video
 * flag and its media files) and carries it between Android components through Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, each nullable one
 * behind a presence flag. CREATOR is what the framework calls to rebuild an instance from that
 * stream.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 批改（线下）
 */
@KeepMarker
data class WorkOfflineDTO(
    val auditFailImageCount: Int? = 0,
    val auditStatus: Int? = 0,
    val commentStatus: Int? = 0,
    val excellentStatus: Int? = 0,
    val exitVideo: Boolean? = false,//是否存在视频
    val workMediaDTOs: List<WorkMediaDTO>? = null,//文件信息
    val workStar: Int? = 0//星级
) : Parcelable {
    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let {
            // A present list is stored as its size followed by each element. For example, two
            // media items give the ints 1 and 2, then both encoded items. Those items are decoded
            // here through WorkMediaDTO.CREATOR, so that class's own write and read order must
            // also agree.
            if (it == 0) null else {
                val size = parcel.readInt()
                ArrayList<WorkMediaDTO>(size).apply {
                    repeat(size) { add(WorkMediaDTO.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * Adding, removing or reordering a field here without the same change in the Parcel
     * constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (auditFailImageCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(auditFailImageCount)
        }
        if (auditStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(auditStatus)
        }
        if (commentStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(commentStatus)
        }
        if (excellentStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(excellentStatus)
        }
        if (exitVideo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean is written as 1 or 0 and read back as true for any nonzero int.
            parcel.writeInt(if (exitVideo) 1 else 0)
        }
        if (workMediaDTOs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it comes back empty rather than
            // null.
            parcel.writeInt(workMediaDTOs.size)
            for (media in workMediaDTOs) {
                media.writeToParcel(parcel, flags)
            }
        }
        if (workStar == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(workStar)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkOfflineDTO> {
        override fun createFromParcel(parcel: Parcel): WorkOfflineDTO {
            return WorkOfflineDTO(parcel)
        }

        override fun newArray(size: Int): Array<WorkOfflineDTO?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one teacher record and makes it Parcelable by hand so it can pass between Android
 * components. writeToParcel writes the fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order, so both must be changed together whenever a field is added,
 * removed or moved. The nullable userId is the only field preceded by an int flag.
 */
package com.ks.belvabex.mine.model.bean

import android.os.Parcel
import android.os.Parcelable
import util.parcel.ParcelWriter
import zx.KeepMarker

@KeepMarker
data class MyTeacherBean(
    val orderTime: Long = 0,
    val periodId: String?,
    val periodName: String?,
    val photoUrl: String?,
    val qrCodeUrl: String?,
    val stageId: String?,
    val teacherName: String?,
    val introduction: String?,
    val userId: Long?,
    val weChatCode: String?,
    val weChatNoticeTitle: String?,
    val weChatNoticeContent: String?,
    val weChatNoticeUrl: String?
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyTeacherBean> {

        override fun createFromParcel(parcel: Parcel): MyTeacherBean {
            return MyTeacherBean(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyTeacherBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(orderTime)
            writeString(periodId)
            writeString(periodName)
            writeString(photoUrl)
            writeString(qrCodeUrl)
            writeString(stageId)
            writeString(teacherName)
            writeString(introduction)
            // Presence flag, followed by the value when it is set
            if (userId == null) {
                writeInt(0)
            } else {
                ParcelWriter.writeIdAndValue(this, 1, userId!!)
            }
            writeString(weChatCode)
            writeString(weChatNoticeTitle)
            writeString(weChatNoticeContent)
            writeString(weChatNoticeUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTeacherBean> = Creator()
    }
}

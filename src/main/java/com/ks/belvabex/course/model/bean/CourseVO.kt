/*
 * Course summary that can be sent through an Android Parcel; writeToParcel and the CREATOR must
 * keep the same field order and types.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.ks.frame.uilist.entry.RootEntity

import zx.KeepMarker

@KeepMarker
data class CourseVO(
    val courseId: String? = null,
    val courseCoverUrl: String? = null,
    val courseNo: String? = null,
    val courseName: String? = null,
    val unitCompletedNum: Int = 0,
    val unitNum: Int = 6,
    val startTime: String? = null,
): RootEntity(), Parcelable {

    /**
     * Writes fields in constructor order; adding or reordering a field here needs the same change
     * in createFromParcel, or reads shift onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(courseCoverUrl)
        parcel.writeString(courseNo)
        parcel.writeString(courseName)
        parcel.writeInt(unitCompletedNum)
        parcel.writeInt(unitNum)
        parcel.writeString(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseVO> {
        /**
         * Reads back in the written order; unitNum comes from the parcel, so its default of 6 is
         * not applied here.
         */
        override fun createFromParcel(parcel: Parcel): CourseVO {
            return CourseVO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourseVO?> {
            return arrayOfNulls(size)
        }
    }


}

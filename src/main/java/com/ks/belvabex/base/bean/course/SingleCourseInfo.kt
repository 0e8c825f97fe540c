/*
 * Holds one course entry and turns its integer codes into display helpers. A code of 1 means yes,
 * and a status of 3 means the course is finished. The object crosses Parcel boundaries through a
 * hand-written writeToParcel and a matching Creator, which must read the fields in exactly the
 * order they were written. pointLocalAbsolutePosition is the only non-null field and the only
 * mutable one, and it is written last.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class SingleCourseInfo(
        val courseId: Int?,
        val courseName: String?,
        val courseCover: String?,
        val sort: Int?,
        /**是否试听*/
        val tryStatus: Int?,
        /**是否学习完结*/
        val hasLearnEnd: Int?,
        /**
         * 3-已上完
         */
        val status: Int?,

        val starCount: Int?,
        /**是否是最近一次学习的课程 1是*/
        val isLastLearn: Int?,
        /**是否开课 1开课*/
        val classStart: Int?,
        /**是否购买 1购买了*/
        val buyStatus: Int?,
        var pointLocalAbsolutePosition: Int) : Parcelable {

    /**
     * Builds a label from sort. For example, sort 5 gives "第5集". A null or negative sort gives an
     * empty string. The smart cast on sort works because sort is a val.
     */
    val courseNoStr: String
        get() {
            return when {
                sort != null && sort >= 0 -> {
                    StringBuilder("第").append(sort).append('集')
                }
                else -> ""
            }.toString()
        }

    fun isBuy(): Boolean = buyStatus == 1

    fun isClassStart(): Boolean = classStart == 1

    fun isLastLearnCourse(): Boolean = isLastLearn == 1

    /**
     * The result depends on status == 3 only; hasLearnEnd is not consulted.
     */
    fun isLearnEnd(): Boolean {
        return status == 3
    }

    /**
     * A null classStart or buyStatus compares unequal to 1, so the lock shows. For example,
     * classStart=1 with buyStatus=null returns true.
     */
    fun showLock(): Boolean = !isClassStart() || !isBuy()

    // Each nullable Int is written as a presence flag (0/1) followed by the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here is the wire format, and Creator.createFromParcel must read in the same
        // order.
        if (courseId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(courseId)
        }
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        dest.writeString(courseName)
        dest.writeString(courseCover)
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        if (tryStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tryStatus)
        }
        if (hasLearnEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hasLearnEnd)
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        if (starCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(starCount)
        }
        if (isLastLearn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isLastLearn)
        }
        if (classStart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classStart)
        }
        if (buyStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buyStatus)
        }
        // This value is non-null, so it is written without a presence flag.
        dest.writeInt(pointLocalAbsolutePosition)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SingleCourseInfo> {
        /**
         * Constructor arguments are evaluated left to right, so each flag read is followed by a
         * value read only when the flag is nonzero. This mirrors writeToParcel exactly; reordering
         * either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): SingleCourseInfo {
            return SingleCourseInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SingleCourseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleCourseInfo> = Creator()
    }
}

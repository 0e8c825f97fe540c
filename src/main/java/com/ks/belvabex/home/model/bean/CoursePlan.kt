/*
 * Holds one course plan period as parsed by Gson and passed between screens as a Parcelable.
 * courseStatusState turns the raw status code into a CourseStatus. The text accessors give the UI
 * empty strings in place of nulls. writeToParcel and CREATOR must list the 16 constructor values
 * in the same order and with the same read and write calls.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zx.KeepMarker

/**
 * One period of the plan tab: its state, the first/last/next course and the texts shown for them.
 * courseStatus: 0 not learned, 1 learned, 2 finished, anything else not yet open.
 */
@KeepMarker
data class CoursePlan(
    val periodId: String? = null,
    val periodName: String? = null,
    val subjectType: Int? = null,
    val coverUrl: String? = null,
    val courseStatus: Int? = null,
    val courseShowTime: String? = null,
    val firstCourseName: String? = null,
    val lastLearnCourseName: String? = null,
    val lastLearnLevelId: String? = null,
    val nextLearnCourseId: String? = null,
    val nextLearnCourseNo: Int? = null,
    val nextLearnCourseStageId: String? = null,
    @SerializedName("hasSee") val seeText: String? = null,
    @SerializedName("firstLearnCourseNoText") val firstCourseNoText: String? = null,
    @SerializedName("lastLearnCourseNoText") val lastCourseNoText: String? = null,
    @SerializedName("totalLearnCourseNoText") val totalCourseNoText: String? = null
) : Parcelable {

    /**
     * Computed on every read; a null courseStatus also falls to the else branch and yields
     * CourseUnOpen.
     */
    val courseStatusState: CourseStatus
        get() = when (courseStatus) {
            0 -> CourseStatus.CourseUnLearn
            1 -> CourseStatus.CourseHasLearn
            2 -> CourseStatus.CourseLearnOver
            else -> CourseStatus.CourseUnOpen
        }

    /**
     * The JSON key "hasSee" is mapped onto seeText, so this method gives that text back under the
     * old name, with "" for null.
     */
    fun hasSee(): String = seeText ?: ""

    fun firstLearnCourseNoText(): String = firstCourseNoText ?: ""

    fun lastLearnCourseNoText(): String = lastCourseNoText ?: ""

    fun totalLearnCourseNoText(): String = totalCourseNoText ?: ""

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoursePlan> {
            // Reads must mirror writeToParcel one for one. Swapping two strings would silently mix
            // up the fields, and mismatching a readString with a writeValue would misread
            // everything after it.
            override fun createFromParcel(parcel: Parcel) = CoursePlan(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // The array slots start as null; the framework fills them.
            override fun newArray(size: Int) = arrayOfNulls<CoursePlan>(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are needed.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(periodId)
        dest.writeString(periodName)
        // writeValue, not writeInt, so a null subjectType round-trips as null.
        dest.writeValue(subjectType)
        dest.writeString(coverUrl)
        dest.writeValue(courseStatus)
        dest.writeString(courseShowTime)
        dest.writeString(firstCourseName)
        dest.writeString(lastLearnCourseName)
        dest.writeString(lastLearnLevelId)
        dest.writeString(nextLearnCourseId)
        dest.writeValue(nextLearnCourseNo)
        dest.writeString(nextLearnCourseStageId)
        // Written under the property name; the SerializedName key only matters to Gson.
        dest.writeString(seeText)
        dest.writeString(firstCourseNoText)
        dest.writeString(lastCourseNoText)
        dest.writeString(totalCourseNoText)
    }
}

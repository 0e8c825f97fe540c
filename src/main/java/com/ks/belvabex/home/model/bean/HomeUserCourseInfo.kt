/*
 * Carries a nullable list of HomeUserCourse entries and a window stage id across Android Parcels.
 * writeToParcel writes a presence flag, then the count and each course, then the id, and
 * createFromParcel must read them back in exactly that order.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class HomeUserCourseInfo(
    val courseInfos: List<HomeUserCourse>?,
    val windowStageId: String?
): Parcelable{
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<HomeUserCourseInfo> {
        override fun createFromParcel(parcel: Parcel): HomeUserCourseInfo {
            // A leading 0 means the list was null. Any other value is followed by the element
            // count and that many parcelled courses.
            val courseInfos:MutableList<HomeUserCourse>? = if (parcel.readInt()==0){
                null
            }else {
                val size = parcel.readInt()
                val list = ArrayList<HomeUserCourse>(size)
                repeat(size) {
                    list.add(HomeUserCourse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return HomeUserCourseInfo(courseInfos,parcel.readString())
        }
        override fun newArray(size: Int): Array<HomeUserCourseInfo?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (courseInfos==null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(courseInfos.size)
            courseInfos.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(windowStageId)
    }

}

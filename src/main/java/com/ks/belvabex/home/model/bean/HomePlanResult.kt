/*
 * Wraps an optional list of course plans for passing through a Parcel. The list is written as a
 * presence flag, then a count, then each CoursePlan's own parcel data, and CREATOR reads them back
 * in that order.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomePlanResult(
    val courseInfos: List<CoursePlan>? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomePlanResult> {
            override fun createFromParcel(parcel: Parcel) = HomePlanResult(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<CoursePlan>(size)
                    repeat(size) {
                        // Each item is read with CoursePlan.CREATOR, so it must read exactly what
                        // item.writeToParcel writes, or the items after it go out of step.
                        list.add(CoursePlan.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<HomePlanResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (courseInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(courseInfos.size)
            for (item in courseInfos) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}

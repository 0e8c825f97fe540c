/*
 * Holds one home-screen layout block (an id, name, type code, sort value and course list) and
 * copies it to and from an Android Parcel by hand. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order. Any field that is added or moved must
 * change on both sides together. The nullable sort and list each start with a 0/1 presence flag.
 */
package com.ks.belvabex.home.model.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeLayoutList(
    val layoutId : String?,
    val layoutName : String?,
    val layoutType : String?,
    val sort: Int?,
    val contentList :  List<HomeRecCourse>?
) : Parcelable {
    companion object {
        val TYPE_1R_1P = "1"
        // list
        val TYPE_R_P_LIST = "2"

        val TYPE_1R_2P = "3"

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeLayoutList> {
            // The three readString calls must come first, matching the order that writeToParcel
            // writes layoutId, layoutName and layoutType.
            override fun createFromParcel(parcel: Parcel) = HomeLayoutList(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              if (parcel.readInt() == 0) null else parcel.readInt(),
              if (parcel.readInt() == 0) null else {
                  val size = parcel.readInt()
                  val list = ArrayList<HomeRecCourse>(size)
                  repeat(size) {
                      list.add(parcelableCreator<HomeRecCourse>().createFromParcel(parcel))
                  }
                  list
              }
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeLayoutList>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(layoutId)
        dest.writeString(layoutName)
        dest.writeString(layoutType)
        // A presence flag comes before the value. A sort of 5 writes 1 then 5, and a null sort
        // writes only 0, so the reader reads a value only after a nonzero flag.
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        if (contentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes ahead of the items so that the reader can size its ArrayList and loop
            // exactly that many times. An empty list writes 1, 0 and reads back as empty, not
            // null.
            dest.writeInt(contentList.size)
            for (item in contentList) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}

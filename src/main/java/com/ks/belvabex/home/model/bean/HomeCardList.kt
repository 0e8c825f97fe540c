/*
 * Carries an optional list of HomeCard plus a nullable hasNext flag, both serialized to a Parcel
 * behind 0/1 presence markers. Each HomeCard is written through its own writeToParcel and read
 * back through HomeCard.CREATOR, so the nested layout must match field for field.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeCardList(
    val homeCardList: List<HomeCard>? = null,
    val hasNext: Boolean? = false
) : Parcelable {

    // 可空字段先写存在标记(0/1)，列表随后写数量和各元素
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<HomeCard>(size)
            // Each nested card carries its own Card and Tab lists. One misaligned read inside a
            // HomeCard shifts every later card and the hasNext flag.
            repeat(size) { list.add(HomeCard.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (homeCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeCardList.size)
            for (homeCard in homeCardList) {
                homeCard.writeToParcel(parcel, flags)
            }
        }
        if (hasNext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNext) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCardList> {
        override fun createFromParcel(parcel: Parcel): HomeCardList {
            return HomeCardList(parcel)
        }

        override fun newArray(size: Int): Array<HomeCardList?> {
            return arrayOfNulls(size)
        }
    }
}

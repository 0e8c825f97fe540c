/*
 * Holds an optional list of Card items and carries it through a Parcel as a 0/1 presence flag,
 * then the count and each card in order. The Parcel constructor reads the same layout back, and
 * CREATOR delegates to it.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeCardDetailResult(
    val cardContentList: List<Card>? = null
) : Parcelable {

    // 列表格式：存在标记(0/1)，随后为数量和各元素
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Card>(size)
            // Cards are rebuilt one after another with Card.CREATOR, so each must read back
            // exactly what its writeToParcel wrote.
            repeat(size) { list.add(Card.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes 1 then 0 and reads back as an empty list, not as null.
        if (cardContentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardContentList.size)
            for (card in cardContentList) {
                card.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCardDetailResult> {
        override fun createFromParcel(parcel: Parcel): HomeCardDetailResult {
            return HomeCardDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<HomeCardDetailResult?> {
            return arrayOfNulls(size)
        }
    }
}

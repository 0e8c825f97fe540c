/*
 * Models one home card, with its id, title, type codes, Card items, Tab list and ordering values,
 * and serializes all of it into a Parcel. Each nullable number is written as a 0/1 presence flag
 * followed by the value when present. Each list is written as a flag, a count and its elements.
 * The Parcel constructor reads the fields back in exactly the declared order. The companion is
 * both the Parcelable creator and the home of the display-style codes 1 to 5.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeCard(
    val cardId: Long? = 0,//卡片ID
    val title: String? = null,//卡标题
    val contentType: Int? = 0,//内容类型
    val cardType: Int? = 0,//卡片类型
    val items: List<Card>? = null, //卡片内容
    var tabList: List<Tab>? = null, //卡片Tab列表
    val sort: Int? = 0,// 序号
    val index: Int? = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HomeCard> {
        override fun createFromParcel(parcel: Parcel): HomeCard {
            return HomeCard(parcel)
        }

        override fun newArray(size: Int): Array<HomeCard?> {
            return arrayOfNulls(size)
        }

        //卡片展示形式：
        //1：一格一图；2：一格一图（左图右文）、3：一格两图4：Tab多图）、5：一格三图
        const val ONE_FLOW_ONE_PIC = 1//1：一格一图
        const val ONE_FLOW_LAND_PIC = 2//2：一格一图（左图右文）
        const val ONE_FLOW_TWO_PIC = 3//3：一格2图
        const val MULTI_TAB = 4//4 tab多图
        const val ONE_FLOW_THREE_PIC = 5// 5：一格三图
    }

    // 可空字段先写存在标记(0/1)，列表随后写数量和各元素
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Card>(size)
            // Card.CREATOR must read exactly what Card wrote. Otherwise the Tab list and every
            // later field are read from the wrong offset.
            repeat(size) { list.add(Card.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Tab>(size)
            repeat(size) { list.add(Tab.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, cardId = 42 writes 1 and then the long 42. A null cardId writes only 0, and
        // the reader's flag check then skips readLong.
        if (cardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(cardId)
        }
        // title needs no flag because writeString encodes null itself and readString returns it as
        // null.
        parcel.writeString(title)
        if (contentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentType)
        }
        if (cardType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardType)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // tabList is a var, so it is copied into a local first. The smart cast to non-null needs a
        // value that cannot change between the check and the loop.
        val tabList = this.tabList
        if (tabList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabList.size)
            for (tab in tabList) {
                tab.writeToParcel(parcel, flags)
            }
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        // index is written last and read last. A new field has to be added at the same position in
        // both this method and the Parcel constructor.
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

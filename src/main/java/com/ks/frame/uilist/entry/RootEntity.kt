/*
 * RootEntity is the base list item: it carries an item type and a span width, and writes both to a
 * Parcel as two ints, itemType first and then spanSize, which the Parcel constructor reads back in
 * the same order. Subclasses that add fields override writeToParcel and supply their own CREATOR.
 * The span constants describe a six-column row.
 */
package com.ks.frame.uilist.entry

import android.os.Parcel
import android.os.Parcelable
import entity.ClickData

/**
 * @suppress
 * 基类 CLickItemData 用来让Adapter区分不同的ITEM类型或者同样的ITEM类型但是不同的ITEM份ViewHolder
 */
open class RootEntity(
    override var itemType: Int = 1, open var spanSize: Int = TotalSpan
) : ClickData, Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly. A swap would exchange itemType and
     * spanSize without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        parcel.writeInt(spanSize)
    }

    /**
     * With TotalSpan 6, Span2 gives 6 / 2 = 3 items per row, and Span1 or HalfSpan gives 6 / 3 = 2
     * items per row.
     */
    companion object {

        /**
         * 每行共6列
         */
        const val TotalSpan = 6

        /**
         * 每个item 占2列,一行放三个
         */
        const val Span2 = 2

        /**
         * 每个item 占3列,对应一行放两个
         */
        const val Span1 = 3

        /**
         * 占半行
         */
        const val HalfSpan = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<RootEntity> {
            override fun createFromParcel(parcel: Parcel): RootEntity {
                return RootEntity(parcel)
            }

            override fun newArray(size: Int): Array<RootEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

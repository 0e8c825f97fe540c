/*
 * Ablum is a list item that adds a description and an optional count to RootEntity's type and
 * span. It writes the inherited pair first, then desc, then the count. For a null count it writes
 * a single zero flag. For a value it goes through ParcelHelper.write.
 */
package com.ks.frame.uilist.test

import android.os.Parcel
import android.os.Parcelable
import com.ks.frame.uilist.entry.RootEntity
import parcelutil.ParcelHelper

data class Ablum(
    override var itemType: Int, override var spanSize: Int, var desc: String, var count: Int?
) : RootEntity(itemType, spanSize) {

    /**
     * The layout is itemType, spanSize, desc, then a flag int. A zero flag means count is null,
     * and the count itself is read only when the flag is non-zero. readString()!! throws if the
     * desc slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        parcel.writeInt(spanSize)
        parcel.writeString(desc)
        // A null count writes only the 0 flag, so the constructor skips its second read. The
        // non-null branch must produce a non-zero flag followed by the value for the constructor
        // to read it back.
        count?.let {
            ParcelHelper.write(parcel, 1, it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object {
        /**
         * This replaces RootEntity's CREATOR, so unparcelling yields an Ablum with its extra
         * fields.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ablum> {
            override fun createFromParcel(parcel: Parcel): Ablum {
                return Ablum(parcel)
            }

            override fun newArray(size: Int): Array<Ablum?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes one course entry on the home layout, derives display flags from its integer codes, and
 * parcels its eleven fields. Nullable numbers go through private helpers that write a presence int
 * before the value, while strings rely on Parcel's own null handling. The reader must consume the
 * fields in exactly the order the writer emits them.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeLayoutCourse(
    val contentId: String?,
    val contentType: Int?,
    val isAlreadyBuy: Int?,
    val productId: String?,
    val productName: String?,
    val labels: String?,
    val homePageImageUrl: String?,
    val type: Int?,
    val activityEndTime: Long?,
    val sort: Int?,
    val jumpUrl: String?,

) : Parcelable {

    /**
     * True only when isAlreadyBuy is exactly 1; null, 0 or any other value gives false.
     */
    fun hasAlreadyBuy(): Boolean {
        return isAlreadyBuy?.takeIf { it == 1 } != null
    }

    /**
     * Maps type 1 and type 2 to fixed labels; any other value, including null, yields an empty
     * string.
     */
    fun getTypeLab(): String {
        return if (type == 1) {
            "限时特价"
        } else if (type == 2) {
            "限时免费"
        } else {
            ""
        }
    }

    /**
     * True for any positive type, e.g. 2; null, 0 or a negative value gives false.
     */
    fun showTypeLab(): Boolean {
        return type?.takeIf { it > 0 } != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeNullableInt(contentType)
        dest.writeNullableInt(isAlreadyBuy)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(labels)
        dest.writeString(homePageImageUrl)
        dest.writeNullableInt(type)
        dest.writeNullableLong(activityEndTime)
        dest.writeNullableInt(sort)
        dest.writeString(jumpUrl)
    }


    companion object CREATOR : Parcelable.Creator<HomeLayoutCourse> {
        override fun createFromParcel(parcel: Parcel): HomeLayoutCourse {
            return parcel.run {
                HomeLayoutCourse(readString(), readNullableInt(), readNullableInt(), readString(), readString(), readString(), readString(), readNullableInt(), readNullableLong(), readNullableInt(), readString())
            }
        }

        override fun newArray(size: Int): Array<HomeLayoutCourse?> {
            return arrayOfNulls(size)
        }
    }
}

// Nullable values are written as a presence flag followed by the value
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

/**
 * Consumes the flag int, then reads the value only if the flag was nonzero, matching
 * writeNullableInt.
 */
private fun Parcel.readNullableInt(): Int? {
    return if (readInt() == 0) null else readInt()
}

private fun Parcel.readNullableLong(): Long? {
    return if (readInt() == 0) null else readLong()
}

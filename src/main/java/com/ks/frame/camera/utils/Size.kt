/*
 * Holds a mutable width and height copied from either Camera.Size or android.util.Size, and can
 * pass through Parcels or Java serialization. The companion converts whole arrays or lists,
 * returning null for null input and otherwise one Size per source entry, in the same order. A
 * parcel stores width and then height, and ParcelCreator reads them back in that same order.
 */
package com.ks.frame.camera.utils

import android.annotation.TargetApi
import android.hardware.Camera
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Size(var width: Int = 0, var height: Int = 0) : Serializable, Parcelable {

    constructor(size: Camera.Size) : this(size.width, size.height)

    /**
     * TargetApi only silences lint, so callers must already be running on API 21 or higher.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(size: android.util.Size) : this(size.width, size.height)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Size{" +
                "width=" + width +
                ", height=" + height +
                '}'
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable machinery looks
         * up the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = ParcelCreator()

        @JvmStatic
        fun fromArray(sizes: Array<Camera.Size>?): Array<Size?>? {
            if (sizes == null) {
                return null
            }
            val result = arrayOfNulls<Size>(sizes.size)
            for (i in sizes.indices) {
                result[i] = Size(sizes[i])
            }
            return result
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @JvmStatic
        fun fromArray(sizes: Array<android.util.Size>?): Array<Size?>? {
            if (sizes == null) {
                return null
            }
            val result = arrayOfNulls<Size>(sizes.size)
            for (i in sizes.indices) {
                result[i] = Size(sizes[i])
            }
            return result
        }

        @JvmStatic
        fun fromList(sizes: List<Camera.Size>?): List<Size?>? {
            if (sizes == null) {
                return null
            }
            val result = ArrayList<Size?>(sizes.size)
            for (size in sizes) {
                result.add(Size(size))
            }
            return result
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun convertSizeList(sizes: List<android.util.Size>?): List<Size?>? {
            if (sizes == null) {
                return null
            }
            val result = ArrayList<Size?>(sizes.size)
            for (size in sizes) {
                result.add(Size(size))
            }
            return result
        }
    }

    class ParcelCreator : Parcelable.Creator<Size> {
        override fun createFromParcel(source: Parcel): Size {
            // Kotlin evaluates arguments left to right, so the first readInt becomes width,
            // matching the write order in writeToParcel.
            return Size(source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}

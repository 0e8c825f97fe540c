/*
 * Holds one pet record for a course stage (ids, two int flags, remote media URLs and matching
 * local paths) and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the CREATOR companion rebuilds the object by reading them back
 * in that same order.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class NewPetInfo(
        val courseId: Int,
        val stageId: Long,
        val petId: Long,
        val petName: String? = "",
        val isAccompany: Int,
        val isRemind: Int,
        val petCartoonUrl: String? = "",
        val startAudioUrl: String? = "",
        val greetAudioUrl: String? = "",
        val petCartoonLocalPath: String? = "",
        val startAudioLocalPath: String? = "",
        val greetAudioLocalPath: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NewPetInfo> {
        override fun createFromParcel(parcel: Parcel): NewPetInfo {
            // Reads must match writeToParcel's order and types exactly: swapping two same-typed
            // reads, such as the Longs, would silently exchange stageId and petId. A null string
            // written earlier comes back null, not as the empty-string default.
            return NewPetInfo(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewPetInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This order is the parcel format, so add any new field at the same position here and in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeLong(stageId)
        parcel.writeLong(petId)

        parcel.writeString(petName)
        parcel.writeInt(isAccompany)
        parcel.writeInt(isRemind)
        parcel.writeString(petCartoonUrl)
        parcel.writeString(startAudioUrl)
        parcel.writeString(greetAudioUrl)
        parcel.writeString(petCartoonLocalPath)
        parcel.writeString(startAudioLocalPath)
        parcel.writeString(greetAudioLocalPath)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

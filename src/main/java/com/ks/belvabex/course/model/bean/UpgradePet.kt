/*
 * Carries a pet's upgrade result, with its list of upgrade levels, through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: both handle petId, newPet,
 * petName, the level count, then each level in list order.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import zx.KeepMarker

@KeepMarker
data class UpgradePet(
    val petId: Int = 0,
    val newPet: Int = 0,
    val petName: String? = "",
    //多次升级信息
    val upgradeLevels: List<UpgradeLevel>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UpgradePet> {

        override fun createFromParcel(parcel: Parcel): UpgradePet = parcel.run {
            UpgradePet(
                readInt(),
                readInt(),
                readString(),
                mutableListOf<UpgradeLevel>().apply {
                    // Reads the size written first, e.g. 2, then exactly that many levels.
                    repeat(readInt()) {
                        add(parcelableCreator<UpgradeLevel>().createFromParcel(this@run))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UpgradePet?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(petId)
        writeInt(newPet)
        writeString(petName)
        writeInt(upgradeLevels.size)
        upgradeLevels.forEach {
            // Levels are written with no type header, so the reader calls UpgradeLevel's creator
            // directly.
            it.writeToParcel(this, flags)
        }
    }
}

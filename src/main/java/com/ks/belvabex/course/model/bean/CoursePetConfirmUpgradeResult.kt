/*
 * Holds the upgrade status, pet id and name, and the current and target level of a pet, and moves
 * them across Parcels with hand-written code. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel must read them back in exactly that order. The companion CREATOR
 * hands that Creator to the Android framework.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import zx.KeepMarker

@KeepMarker
data class CoursePetConfirmUpgradeResult constructor(
    /**
     * 升级状态
     */
    val upgradeStatus: Int = 0,

    /**
     * 宠物ID
     */
    val petId: Long = 0,

    /**
     * 宠物名
     */
    val petName: String?,

    /**
     * 当前等级信息
     */
    val currentLevel: PetUpgradeLevel?,

    /**
     * 目标等级信息
     */
    val targetLevel: PetUpgradeLevel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(upgradeStatus)
        parcel.writeLong(petId)
        parcel.writeString(petName)
        // Each nullable level goes out behind an Int flag, 0 for null and 1 for present, so the
        // reader knows whether level fields follow.
        if (currentLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentLevel.writeToParcel(parcel, flags)
        }
        if (targetLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetLevel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CoursePetConfirmUpgradeResult> {
        override fun createFromParcel(parcel: Parcel): CoursePetConfirmUpgradeResult {
            // Kotlin evaluates these arguments left to right, so the reads happen in
            // writeToParcel's order.
            return CoursePetConfirmUpgradeResult(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PetUpgradeLevel>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PetUpgradeLevel>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CoursePetConfirmUpgradeResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoursePetConfirmUpgradeResult> = Creator()
    }
}

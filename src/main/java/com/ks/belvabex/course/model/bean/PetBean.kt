/*
 * Carries four integer counters and a list of UpgradePet records across Android Parcels.
 * writeToParcel writes the counters, then the list size, then each pet through its own
 * writeToParcel. CREATOR.createFromParcel reads them back in the same order. Only surplusStar is
 * mutable after construction.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class PetBean(val increased: Int = 0,
                   val currentStar: Int = 0,
                   var surplusStar: Int = 0,
                   val allUpgrade: Int = 0,
                   val upgradePets: List<UpgradePet>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(increased)
        dest.writeInt(currentStar)
        dest.writeInt(surplusStar)
        dest.writeInt(allUpgrade)
        // The list is non-null, so there is no presence marker, and the size alone tells the
        // reader how many pets follow.
        dest.writeInt(upgradePets.size)
        upgradePets.forEach {
            it.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PetBean> {

            override fun createFromParcel(source: Parcel): PetBean {
                return PetBean(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt().let { size ->
                        ArrayList<UpgradePet>(size).apply {
                            repeat(size) {
                                this.add(UpgradePet.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<PetBean?> = Array(size) { null }
        }
    }
}

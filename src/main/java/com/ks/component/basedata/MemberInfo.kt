/*
 * Carries membership data through an Android Parcel: a monthly state, lists of tabs, VIP packages
 * and VIP rights, and a hint string. writeToParcel emits these in a fixed order, and the Creator
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both sides together. Each nested value is written by its own writeToParcel and rebuilt through
 * its type's CREATOR.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class MemberInfo(
        val monthlyState: MonthlyState? = null,
        val tabs: List<Tab>? = null,
        val vipPackage: List<VipPackage>? = null,
        val vipRights: List<VipRight>? = null,
        val warmHint: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag; lists then carry their size
        if (monthlyState != null) {
            parcel.writeInt(1)
            monthlyState.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // An empty list writes flag 1 and size 0, while a null list writes only flag 0, so the two
        // stay distinct after reading. For example, two tabs write 1, then 2, then each Tab's
        // three strings.
        if (tabs != null) {
            parcel.writeInt(1)
            parcel.writeInt(tabs.size)
            for (tab in tabs) {
                tab.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (vipPackage != null) {
            parcel.writeInt(1)
            parcel.writeInt(vipPackage.size)
            for (item in vipPackage) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (vipRights != null) {
            parcel.writeInt(1)
            parcel.writeInt(vipRights.size)
            for (right in vipRights) {
                right.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // No separate flag is needed here because Parcel.writeString records a null string itself.
        parcel.writeString(warmHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberInfo> {
        override fun createFromParcel(parcel: Parcel): MemberInfo {
            val state = if (parcel.readInt() != 0) MonthlyState.CREATOR.createFromParcel(parcel) else null
            val tabs: ArrayList<Tab>?
            if (parcel.readInt() != 0) {
                // The count runs down to zero, so exactly as many Tab entries are read as were
                // written. A size of 0 reads nothing and leaves an empty ArrayList rather than
                // null.
                var count = parcel.readInt()
                tabs = ArrayList(count)
                while (count != 0) {
                    tabs.add(Tab.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                tabs = null
            }
            val vipPackage: ArrayList<VipPackage>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                vipPackage = ArrayList(count)
                while (count != 0) {
                    vipPackage.add(VipPackage.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                vipPackage = null
            }
            // Unlike the two lists above, vipRights starts as null and is replaced only when the
            // flag is non-zero.
            var vipRights: ArrayList<VipRight>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                vipRights = ArrayList(count)
                while (count != 0) {
                    vipRights.add(VipRight.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            val warmHint = parcel.readString()
            return MemberInfo(state, tabs, vipPackage, vipRights, warmHint)
        }

        override fun newArray(size: Int): Array<MemberInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfo> = Creator()
    }

}

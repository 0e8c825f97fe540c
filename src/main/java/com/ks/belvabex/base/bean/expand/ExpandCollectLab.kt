/*
 * Parcelable label entry with a collect id, a name, an optional update flag and a mutable
 * selection state. writeToParcel and CREATOR must keep the same field order. The companion also
 * builds the "全部" entry.
 */
package com.ks.belvabex.base.bean.expand

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class ExpandCollectLab (
    val collectId: String?,
    val labelName: String?,
    val collectUpdateFlagLocal: Int?,
    var isSelectedLocal: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes collectId and labelName, then the flagged optional Int, then the selection state;
     * createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectId)
        dest.writeString(labelName)
        // Presence flag first, then the value when it is set
        if (collectUpdateFlagLocal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collectUpdateFlagLocal)
        }
        // The Boolean is sent as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if(isSelectedLocal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpandCollectLab> = object : Parcelable.Creator<ExpandCollectLab> {
            // A leading 0 gives a null flag; 1 followed by 5 gives 5.
            override fun createFromParcel(parcel: Parcel): ExpandCollectLab {
                return ExpandCollectLab(
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readInt()!=0
                )
            }

            override fun newArray(size: Int): Array<ExpandCollectLab?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds the "全部" entry for the given collect, which is selected unless isSelected is
         * false.
         */
        fun all(collectId: String?, collectUpdateFlagLocal: Int?, isSelected: Boolean = true): ExpandCollectLab {
            return ExpandCollectLab(
                collectId,
                "全部",
                collectUpdateFlagLocal,
                isSelected
            )
        }
    }

}

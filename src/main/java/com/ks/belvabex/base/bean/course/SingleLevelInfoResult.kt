/*
 * Carries a level summary: the level and stage ids, the last-learned course, and an optional list
 * of MonthThemeInfo. It parcels itself by hand, using a presence flag for each nullable field.
 * Each list item delegates to MonthThemeInfo.writeToParcel, while reading uses parcelableCreator
 * to obtain MonthThemeInfo's creator. Both sides therefore rely on MonthThemeInfo's own format
 * matching.
 */
package com.ks.belvabex.base.bean.course

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class SingleLevelInfoResult(
        val levelId: Int?,
        val isLastStudy: Int?,
        val lastLearnCourseId: Int?,
        val lastLearnCourseNo: Int?,
        val stageId: Int?,
        val monthThemeInfos: List<MonthThemeInfo>?) : Parcelable {

    // Nullable values are written as a presence flag (0/1); the list is followed by its size and items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (levelId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(levelId)
        }
        if (isLastStudy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isLastStudy)
        }
        if (lastLearnCourseId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastLearnCourseId)
        }
        if (lastLearnCourseNo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastLearnCourseNo)
        }
        if (stageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stageId)
        }
        // A null list writes only 0. An empty list writes 1 and then size 0, so null and empty
        // stay distinct after unparceling.
        if (monthThemeInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(monthThemeInfos.size)
            // Items are written back to back with no separators. The reader depends on the size
            // count and on each item consuming exactly the bytes it wrote.
            for (info in monthThemeInfos) {
                info.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SingleLevelInfoResult> {
        override fun createFromParcel(parcel: Parcel): SingleLevelInfoResult {
            // Reads follow the same order as writeToParcel: five flagged ints, then the flagged
            // list.
            val levelId = if (parcel.readInt() == 0) null else parcel.readInt()
            val isLastStudy = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastLearnCourseId = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastLearnCourseNo = if (parcel.readInt() == 0) null else parcel.readInt()
            val stageId = if (parcel.readInt() == 0) null else parcel.readInt()
            // The list stays null when the flag is 0; otherwise it is presized to the stored
            // count.
            var list: ArrayList<MonthThemeInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // The creator is obtained on every iteration, and each call advances the
                    // parcel past one item.
                    list.add(parcelableCreator<MonthThemeInfo>().createFromParcel(parcel))
                }
            }
            return SingleLevelInfoResult(levelId, isLastStudy, lastLearnCourseId, lastLearnCourseNo, stageId, list)
        }

        override fun newArray(size: Int): Array<SingleLevelInfoResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleLevelInfoResult> = Creator()
    }
}

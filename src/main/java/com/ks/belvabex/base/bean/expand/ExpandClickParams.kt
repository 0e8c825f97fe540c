/*
 * Holds the parameters of a clicked collection item and carries them across Parcel boundaries with
 * hand-written serialization. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. The nullable coverFlag and expandVideo are each preceded by a 1/0
 * presence marker. getCollectType derives the item's kind from learnBoxType through
 * CollectFactory.
 */
package com.ks.belvabex.base.bean.expand

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
/**
 * 精选合辑Item 参数
 * @param collectId 精选合辑id
 * @param coverImgUrl 封面
 * @param coverFlag  1:公开，0：不公开
 * @param collectedName 标题
 */
data class ExpandClickParams(
    var collectId: String?,
    var coverFlag: Int?,
    var coverImgUrl: String?,
    var collectedName: String?,
    var pointModulePosition: String? = "",
    var pointElementPosition: String? = "",
    var pointModuleName: String? = "",
    var pointElementName: String? = "",
    var expandVideo: ExpandVideo? = null,
    var isMore: Boolean = false,
    //1 单视频 2 单音频 3 Mix
    var learnBoxType: Int = 1,
    var pointPeriod: String = "",
    var isLearnBox: Boolean = false,
) : Parcelable {


    /**
     * Example: learnBoxType 2 gives Audio, 1 gives Video, and 3 or any other value gives Mix.
     */
    fun getCollectType(): CollectType {
        return CollectFactory.getCollectType(learnBoxType)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectId)
        // A lone 0 marks null, while 1 is followed by the value, so a null coverFlag and a
        // coverFlag of 0 stay distinct.
        if (coverFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coverFlag!!)
        }
        dest.writeString(coverImgUrl)
        dest.writeString(collectedName)
        dest.writeString(pointModulePosition)
        dest.writeString(pointElementPosition)
        dest.writeString(pointModuleName)
        dest.writeString(pointElementName)
        // Marker 1 is followed by ExpandVideo's own fields, which the reader parses with
        // ExpandVideo's generated creator at this same position.
        expandVideo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isMore) 1 else 0)
        dest.writeInt(learnBoxType)
        // Written as a non-null String, and the reader asserts non-null with !!.
        dest.writeString(pointPeriod)
        dest.writeInt(if (isLearnBox) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpandClickParams> {
            override fun createFromParcel(parcel: Parcel): ExpandClickParams {
                // Arguments follow the constructor order, which matches the write order; for
                // example, a coverFlag of 5 is written as 1 then 5 and reads back as 5.
                return ExpandClickParams(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<ExpandVideo>().createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ExpandClickParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}

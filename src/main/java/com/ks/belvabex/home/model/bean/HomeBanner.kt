/*
 * Carries an optional list of Banner into a Parcel as a presence flag, a count and then each
 * element in list order. The Parcel constructor reverses that layout, and CREATOR delegates to it.
 */
package com.ks.belvabex.home.model.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeBanner(
    val bannerList: List<Banner>?
) : Parcelable {

    // 列表格式：存在标记(0/1)，随后为数量和各元素
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Banner>(size)
            // Each element is rebuilt through the creator kotlinx.parcelize resolves for Banner.
            // Banner's own write and read must consume the same bytes for every following element
            // to stay aligned.
            repeat(size) { list.add(parcelableCreator<Banner>().createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, two banners write 1, 2, then each banner's fields. A null list writes only
        // 0.
        if (bannerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerList.size)
            for (banner in bannerList) {
                banner.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBanner> {
        override fun createFromParcel(parcel: Parcel): HomeBanner {
            return HomeBanner(parcel)
        }

        override fun newArray(size: Int): Array<HomeBanner?> {
            return arrayOfNulls(size)
        }
    }
}

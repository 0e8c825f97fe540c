/*
 * Describes one tracking entry with a location, content and time, and moves it through an Android
 * Parcel. writeToParcel and Creator.createFromParcel handle the three strings in the same order.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 物流状态扩展
 */
@KeepMarker
data class ProductLogisticsInfoItemBean(
    /*
    * 物流位置
    * */
    val location: String? = "",
    /*
    * 物流节点内容
    * */
    val content: String? = "",
    /*
    * 物流时间
    * */
    val time: String? = ""
) : Parcelable {

    /**
     * These are declared in the body and not in the constructor, so both flags are left out of
     * equals, hashCode, copy and the parcel, and an entry read from a parcel has both set to
     * false.
     */
    var isLastPosition =  false
    var isFirstPosition = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
        dest.writeString(content)
        dest.writeString(time)
    }

    class Creator : Parcelable.Creator<ProductLogisticsInfoItemBean> {
        override fun createFromParcel(parcel: Parcel): ProductLogisticsInfoItemBean {
            return ProductLogisticsInfoItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductLogisticsInfoItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductLogisticsInfoItemBean> = Creator()
    }
}

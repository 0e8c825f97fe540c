/*
 * Holds a shipment's recipient details, courier details, status text and ordered list of tracking
 * entries, and moves them through an Android Parcel. writeToParcel writes the eight strings in
 * declaration order, then the entry count, then each entry through
 * ProductLogisticsInfoItemBean.writeToParcel. Creator.createFromParcel reads the same sequence
 * back and decodes entries with that class's CREATOR. The two methods must keep the same order and
 * types, or every later value is read from the wrong position.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 物流状态
 */
@KeepMarker
data class ProductLogisticsInfoBean(
    /*
    * 收件人名字
    * */
    val addressee: String? = "",
    /*
    * 收件人手机号
    * */
    val receiverMobile: String? = "",
    /*
    * 收件人地址
    * */
    val address: String? = "",
    /*
     *  快递单号
     * */
    val expressNo: String? = "",
    /*
     *  物流公司
     * */
    val expressCompany: String? = "",
    /*
     *  物流公司电话
     * */
    val expressCompanyTelephone: String? = "",
    /*
     *  物流公司编号
     * */
    val shipperCode: String? = "",
    /*
    * 物流状态描述
    * */
    val expressStatus: String? = "",
    /**
     * 信息列表
     */
    val expressItems: List<ProductLogisticsInfoItemBean>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString and readString also carry null, so a null field comes back as null and not
        // as the empty default.
        dest.writeString(addressee)
        dest.writeString(receiverMobile)
        dest.writeString(address)
        dest.writeString(expressNo)
        dest.writeString(expressCompany)
        dest.writeString(expressCompanyTelephone)
        dest.writeString(shipperCode)
        dest.writeString(expressStatus)
        // item count first, then each item in order
        dest.writeInt(expressItems.size)
        // Each entry writes only its three strings, so its isFirstPosition and isLastPosition
        // flags are false in the copy that is read back.
        for (item in expressItems) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ProductLogisticsInfoBean> {
        override fun createFromParcel(parcel: Parcel): ProductLogisticsInfoBean {
            val addressee = parcel.readString()
            val receiverMobile = parcel.readString()
            val address = parcel.readString()
            val expressNo = parcel.readString()
            val expressCompany = parcel.readString()
            val expressCompanyTelephone = parcel.readString()
            val shipperCode = parcel.readString()
            val expressStatus = parcel.readString()
            // The count tells the loop below how many entries to decode from the parcel.
            val count = parcel.readInt()
            val expressItems = ArrayList<ProductLogisticsInfoItemBean>(count)
            var index = 0
            // The loop stops when index reaches count, so a count of 0 gives an empty list and a
            // count of 3 reads exactly three entries.
            while (index != count) {
                expressItems.add(ProductLogisticsInfoItemBean.CREATOR.createFromParcel(parcel))
                index++
            }
            // The arguments are positional and must follow the constructor's declared order.
            return ProductLogisticsInfoBean(
                addressee,
                receiverMobile,
                address,
                expressNo,
                expressCompany,
                expressCompanyTelephone,
                shipperCode,
                expressStatus,
                expressItems
            )
        }

        override fun newArray(size: Int): Array<ProductLogisticsInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductLogisticsInfoBean> = Creator()
    }
}

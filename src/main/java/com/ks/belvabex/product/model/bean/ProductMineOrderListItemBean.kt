/*
 * Holds one row of the order list as a data class whose equals, hashCode and toString are written
 * out by hand over all nine constructor properties. writeToParcel flattens the row into a Parcel
 * in declaration order, and CREATOR rebuilds it by reading the same slots in the same order. Any
 * field that is added, removed or reordered must change in toString, equals, hashCode,
 * writeToParcel and createFromParcel together. Six of the fields are var, so changing one of them
 * after the bean is stored as a hash key changes its hash.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.ks.frame.uilist.entry.RootEntity
import zx.KeepMarker

/**
 * 我的订单列表 List Item
 * @property orderNo String
 * @property orderStatus Int
 * @property productName String
 * @property termStartTime Long
 * @property realPayPrice String
 * @property iconUrl String
 * @property isBuyTrainingAid Int
 * @property expressNo String
 * @property aidsTradeNo String
 */
@KeepMarker
data class ProductMineOrderListItemBean(
    val orderNo: String = "",
    val orderStatus: Int = -1,
    val iconUrl: String = "",
    var productName: String = "",
    var termStartTime: Long = -1,
    var realPayPrice: String = "",
    var isBuyTrainingAid: Int = -1, // 是否购买素材包
    var expressNo: String = "", // 物流单号
    var aidsTradeNo: String = ""
) : RootEntity(), Parcelable {

    override fun toString(): String {
        return "ProductMineOrderListItemBean(orderNo=$orderNo, orderStatus=$orderStatus, iconUrl=$iconUrl, productName=$productName," +
                " termStartTime=$termStartTime, realPayPrice=$realPayPrice, isBuyTrainingAid=$isBuyTrainingAid," +
                " expressNo=$expressNo, aidsTradeNo=$aidsTradeNo)"
    }

    /**
     * Two beans are equal only when all nine properties match. The check returns at the first
     * mismatch, and it does not consult any state held by RootEntity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductMineOrderListItemBean) return false

        if (orderNo != other.orderNo) return false
        if (orderStatus != other.orderStatus) return false
        if (iconUrl != other.iconUrl) return false
        if (productName != other.productName) return false
        if (termStartTime != other.termStartTime) return false
        if (realPayPrice != other.realPayPrice) return false
        if (isBuyTrainingAid != other.isBuyTrainingAid) return false
        if (expressNo != other.expressNo) return false
        if (aidsTradeNo != other.aidsTradeNo) return false

        return true
    }

    /**
     * Folds the fields with a multiplier of 31, adding Int fields directly and the other fields
     * through their hashCode. Overflow wraps silently. orderStatus is multiplied by 31 seven more
     * times after it is added, so raising it by 1 shifts the result by 31^7, taken modulo 2^32.
     */
    override fun hashCode(): Int {
        var result = orderNo.hashCode()
        result = 31 * result + orderStatus
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + termStartTime.hashCode()
        result = 31 * result + realPayPrice.hashCode()
        result = 31 * result + isBuyTrainingAid
        result = 31 * result + expressNo.hashCode()
        result = 31 * result + aidsTradeNo.hashCode()
        return result
    }

    /**
     * The slot order here is the contract with createFromParcel. flags is ignored. Every String
     * written is non-null, because the properties are non-nullable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNo)
        dest.writeInt(orderStatus)
        dest.writeString(iconUrl)
        dest.writeString(productName)
        dest.writeLong(termStartTime)
        dest.writeString(realPayPrice)
        dest.writeInt(isBuyTrainingAid)
        dest.writeString(expressNo)
        dest.writeString(aidsTradeNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMineOrderListItemBean> = object : Parcelable.Creator<ProductMineOrderListItemBean> {
            // Arguments are read positionally in the constructor's declaration order. The !!
            // throws NullPointerException if a string slot holds null, which can happen with a
            // parcel written by something other than writeToParcel.
            override fun createFromParcel(parcel: Parcel): ProductMineOrderListItemBean {
                return ProductMineOrderListItemBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Returns an array of nulls for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<ProductMineOrderListItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * A parcelable coupon record: constructor properties carry the coupon's fields, and two body flags
 * hold list selection state. writeToParcel and Creator.createFromParcel serialize the fields in
 * one fixed order. Nullable numbers and the list are preceded by an int marker, 0 for null and 1
 * for a value. The predicate methods compare the integer codes useStatus, couponStatus and
 * couponType against fixed values. key() derives a string from the data-class toString, so it
 * reflects constructor fields only.
 */
package com.ks.belvabex.base.bean.coupon

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker
import util.toKey

@KeepMarker
data class Coupon(
    val couponCode: String? = null,
    val couponDiscountAmount: Double? = null,
    val couponId: String? = null,
    val couponMaxValue: Double? = 0.0,
    val couponName: String? = null,
    val couponStatus: Int? = 0,//优惠券状态,0-未使用
    val couponType: Int? = 0,
    val couponValue: Double? = 0.0,
    val description: String? = null,
    val effectiveTime: Long? = 0,
    val expireTime: Long? = 0,
    val fixDays: Int? = 0,
    val jumpType: Int? = 0,
    val obtainTime: Long? = 0,
    val openType: String? = null,
    val pageUrl: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val productType: Int? = 0,
    val useDescription: String? = null,
    val useScopeValue: List<Int>? = null,
    val useStatus: Int? = 0,//使用状态,1=未使用（未达到使用要求，尚未开始使用),2=可使用,3=已使用,4=已锁定（已预约代辅等，不能同时使用）,5=已过期
    val userCouponId: String? = null
) : Parcelable{

    /**
     * Declared in the body, so neither flag takes part in equals, hashCode, toString or key().
     * Neither is written to the parcel either, so both come back false after unparceling.
     */
    var isSelected: Boolean = false
    var isCanSelected: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Creator()
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // Arguments are read positionally in exactly the order writeToParcel writes them. For
            // each nullable number, the marker int is read first and the value only when the
            // marker is nonzero. Strings rely on readString carrying null on its own.
            return Coupon(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // After the presence marker comes the size, then that many ints. For example,
                    // [1, 3] is stored as 1, 2, 1, 3.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * toString of a data class lists every constructor property, so coupons with equal fields
     * produce the same key whatever their selection flags.
     */
    fun key(): String {
        val content: String = this.toString()
        return content.toKey()
    }

    /**
     * This and the status checks below match one exact useStatus code each, so a null useStatus
     * makes all of them false.
     */
    fun isUseLocked(): Boolean {
        return this.useStatus == 4
    }

    fun isUseStatusCanUse(): Boolean {
        return this.useStatus == 2
    }

    fun isUseStatusNone(): Boolean {
        return this.useStatus == 1
    }

    fun isUseStatusUsed(): Boolean {
        return this.useStatus == 3
    }

    fun isUseOutTime(): Boolean {
        return this.useStatus == 5
    }

    /**
     * Because couponStatus defaults to 0, a coupon built without this field counts as unused,
     * while an explicit null does not.
     */
    fun isCouponUnUsed(): Boolean {
        return this.couponStatus == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here must change at the same position in createFromParcel, or
     * every later read picks up the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(couponCode)
            if (couponDiscountAmount==null){writeInt(0)}else{writeInt(1);writeDouble(couponDiscountAmount)}
            writeString(couponId)
            if (couponMaxValue==null){writeInt(0)}else{writeInt(1);writeDouble(couponMaxValue)}
            writeString(couponName)
            if (couponStatus==null){writeInt(0)}else{writeInt(1);writeInt(couponStatus)}
            if (couponType==null){writeInt(0)}else{writeInt(1);writeInt(couponType)}
            if (couponValue==null){writeInt(0)}else{writeInt(1);writeDouble(couponValue)}
            writeString(description)
            if (effectiveTime==null){writeInt(0)}else{writeInt(1);writeLong(effectiveTime)}
            if (expireTime==null){writeInt(0)}else{writeInt(1);writeLong(expireTime)}
            if (fixDays==null){writeInt(0)}else{writeInt(1);writeInt(fixDays)}
            if (jumpType==null){writeInt(0)}else{writeInt(1);writeInt(jumpType)}
            if (obtainTime==null){writeInt(0)}else{writeInt(1);writeLong(obtainTime)}
            writeString(openType)
            writeString(pageUrl)
            writeString(productId)
            writeString(productName)
            if (productType==null){writeInt(0)}else{writeInt(1);writeInt(productType)}
            writeString(useDescription)
            if (useScopeValue==null){writeInt(0)}else{writeInt(1);writeInt(useScopeValue.size);for (i in useScopeValue){writeInt(i)}}
            if (useStatus==null){writeInt(0)}else{writeInt(1);writeInt(useStatus)}
            writeString(userCouponId)
        }
    }

    // 根据openType返回跳转页面类型
    fun gotoPage(): Int {
        // A null openType and any unlisted string both fall to the else branch and give 0.
        return when (openType) {
            "chinese-spu" -> 3
            "web" -> 2
            else -> 0
        }
    }

    /**
     * A null couponType returns false, the same as any code other than 2.
     */
    fun isDisCount(): Boolean {
        return couponType == 2
    }

    /**
     * A null amount is reported as 0.0, so callers can do arithmetic without a null check.
     */
    fun getCouponDiscountAmountValue() = couponDiscountAmount ?: 0.0
}

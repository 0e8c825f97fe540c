/*
 * Holds one user's membership record in nullable fields and lets Android pass it through a Parcel.
 * writeToParcel writes the fields in constructor order. CREATOR reads them back in that order and
 * passes them positionally to the constructor, so both lists must change together.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class Vip(
    val vipType: String? = null,
    val vipEndTime: String? = null, // 会员结束时间
    val cardDetailsText: String? = null,// 身份卡的详细文案
    val cardType: String? = null,// 身份卡类型
    val endTime: String? = null, // 视频会员到期时间
    val expireTime: String? = null, // 会员到期时间
    val hasBuyMonthly: Boolean? = null, // 是否购买过月度卡
    val headImgUrl: String? = null,
    val isMonthly: String? = null,       // 是否为月度卡
    val nextPayTime: String? = null,      // 下次支付时间
    val nickName: String? = null,
    val payType: String? = null,
    val remainTime: String? = null,       // 视频会员会员剩余时间
    val serviceTime: String? = null,
    val startTime: String? = null, // 开始时间
    val userId: String? = null,
    val vipNo: String? = null,
    val vipRights: String? = null,  // 权益
    val vipStatus: String? = null // 会员状态
) : Parcelable {

    /**
     * Returning 0 declares that the written content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing in the stream names a field, so any addition, removal or reordering here must be
     * mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vipType)
        parcel.writeString(vipEndTime)
        parcel.writeString(cardDetailsText)
        parcel.writeString(cardType)
        parcel.writeString(endTime)
        parcel.writeString(expireTime)
        // 非空时先写入标记 1，再写入值；为空时只写入 0
        parcel.writeInt(if (hasBuyMonthly != null) {
            parcel.writeInt(1)
            if (hasBuyMonthly == true) 1 else 0
        } else 0)
        parcel.writeString(headImgUrl)
        parcel.writeString(isMonthly)
        parcel.writeString(nextPayTime)
        parcel.writeString(nickName)
        parcel.writeString(payType)
        parcel.writeString(remainTime)
        parcel.writeString(serviceTime)
        parcel.writeString(startTime)
        parcel.writeString(userId)
        parcel.writeString(vipNo)
        parcel.writeString(vipRights)
        parcel.writeString(vipStatus)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up by name.
     */
    companion object CREATOR : Parcelable.Creator<Vip> {
        override fun createFromParcel(parcel: Parcel): Vip {
            // Each read consumes the next value in the stream, so argument order must match both
            // the constructor signature and writeToParcel.
            return Vip(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (0 != parcel.readInt()) {
                    // A second int is read only after a non-zero presence flag, and any non-zero
                    // value means true, so the stream 1,0 yields false and a lone 0 yields null.
                    parcel.readInt() != 0
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Vip?> {
            return arrayOfNulls(size)
        }
    }

}

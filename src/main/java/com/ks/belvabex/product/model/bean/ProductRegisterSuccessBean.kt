/*
 * Carries the data for the registration-success page as a Parcelable data class with nine nullable
 * fields. The last three fields have no defaults, so every caller must supply them. writeToParcel
 * puts userId behind an int presence marker and then writes eight strings. CREATOR reads the
 * marker, reads a Long only when the marker is non-zero, and then reads the strings in the same
 * order.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker
import util.parcel.ParcelWriter

/**
 * 报名成功页数据
 * @property userId Long?
 * @property teacherName String?
 * @property photoUrl String?
 * @property qrCodeUrl String?
 * @property weChatCode String?
 * @property teacherIntroduction String?
 * @property weChatNoticeTitle String?
 * @property weChatNoticeContent String?
 * @property weChatNoticeUrl String?
 */
@KeepMarker
data class ProductRegisterSuccessBean(
    val userId: Long? = -1,
    val teacherName: String? = "",
    val photoUrl: String? = "",
    val qrCodeUrl: String? = "",
    val weChatCode: String? = "",
    val teacherIntroduction: String? = "",
    val weChatNoticeTitle: String?,
    val weChatNoticeContent: String?,
    val weChatNoticeUrl: String?,
) : Parcelable {

    override fun toString(): String {
        return "ProductRegisterSuccessBean(userId=$userId, teacherName=$teacherName, photoUrl=$photoUrl, qrCodeUrl=$qrCodeUrl, " +
                "weChatCode=$weChatCode, teacherIntroduction=$teacherIntroduction, weChatNoticeTitle=$weChatNoticeTitle, " +
                "weChatNoticeContent=$weChatNoticeContent, weChatNoticeUrl=$weChatNoticeUrl)"
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel expects an int followed, when that int is non-zero, by a Long. The
     * ParcelWriter call must therefore produce exactly that layout, or every string slot after it
     * is read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val userIdNullable = userId == null
        val userIdNullableKey = 1
        // a leading 0 marks a missing userId, 1 a present one
        if (userIdNullable) {
            dest.writeInt(0)
        } else {
            // The !! cannot throw here because the null case is handled in the branch above.
            ParcelWriter.writeIdAndValue(dest,userIdNullableKey, userId!!)
        }
        // Nullable strings are written as they are, and the reader accepts nulls back without !!.
        dest.writeString(teacherName)
        dest.writeString(photoUrl)
        dest.writeString(qrCodeUrl)
        dest.writeString(weChatCode)
        dest.writeString(teacherIntroduction)
        dest.writeString(weChatNoticeTitle)
        dest.writeString(weChatNoticeContent)
        dest.writeString(weChatNoticeUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductRegisterSuccessBean> = object : Parcelable.Creator<ProductRegisterSuccessBean> {
            // Reading order must match writeToParcel. A missing userId comes back as null, not as
            // the default of -1.
            override fun createFromParcel(parcel: Parcel): ProductRegisterSuccessBean {
                return ProductRegisterSuccessBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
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

            override fun newArray(size: Int): Array<ProductRegisterSuccessBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries the data for the home page's uncompleted dialog and moves it between components as an
 * Android Parcelable. writeToParcel and the parcel constructor must handle the same fields in the
 * same order. Each nullable number is preceded by an int flag, while the two strings and the
 * non-null isRead are written directly. CREATOR is what the platform calls to rebuild an instance
 * from a parcel.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 首页未完成弹窗bean
 */
@KeepMarker
data class HomeUncompletedDialogBean(
    val productId: Long?, //产品id
    val productName: String?, //产品名称
    val productCoverUrl: String?, //产品show封面图
    val stageId: Long?, //产品所在阶段的id
    val isShow: Int?, //是否显示【未完成】弹窗
    val isRead: Int, // 是否读过
    val uncompletedCourseNum: Int? //未完成课数量
) : Parcelable {
    /**
     * Reads mirror writeToParcel field by field. A flag of 0 yields null and reads nothing more;
     * otherwise the value follows. For example, productId 42 is written as 1 then 42L, and reading
     * that 1 triggers readLong. Swapping any two reads would misalign every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    // 可空值先写入标记：0 表示 null，1 表示后面跟着值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        productId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(productName)
        parcel.writeString(productCoverUrl)
        stageId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        isShow.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // isRead is non-nullable, so it is written with no flag and read back with a plain
        // readInt.
        parcel.writeInt(isRead)
        uncompletedCourseNum.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it serves as the static creator field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<HomeUncompletedDialogBean> {
        override fun createFromParcel(parcel: Parcel): HomeUncompletedDialogBean {
            return HomeUncompletedDialogBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeUncompletedDialogBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one course entry for the home page, whose courseStatus is compared against four status
 * constants. It parcels the same way as the dialog bean: strings are written directly, and
 * nullable numbers follow a 0/1 flag. The parcel constructor reads all fifteen fields in the order
 * writeToParcel writes them. The companion's CREATOR, exposed as a static field, rebuilds
 * instances from a parcel.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class HomeUserCourse(
    val periodId: String?, //期id
    val courseId: String?, //课id
    val courseNo: Int?, //课序
    val coverUrl: String?, //课程封面url
    val productListUrl: String?, //产品列表URL
    val courseName: String?, //课程名称
    val courseShowTime: Long?, //课程上课时间
    val courseStatus: Int?, //课程状态 //1即将开课 2已开课-未请假 3已开课-已请假 4已下课
    val absentCount: Int?, // 总缺席课节数
    val endContent: String?, //结束内容
    val endLabel: String?, //结束标签
    val periodName: String?, // 期名称
    val courseType: Int?, //课程类型
    val stageId: String?, // 阶段ID
    val createTime: String?
) : Parcelable {

    /**
     * These are plain vals rather than const, so Java code reaches them through getters on the
     * Companion object, not as static fields.
     */
    companion object {
        val STATUS_UNSTART = 1
        val STATUS_GOING_NO_LEAVE = 2
        val STATUS_GOING_HAS_LEAVE = 3
        val STATUS_FINISH = 4

        @JvmField
        val CREATOR: Parcelable.Creator<HomeUserCourse> = object : Parcelable.Creator<HomeUserCourse> {
            override fun createFromParcel(parcel: Parcel): HomeUserCourse {
                return HomeUserCourse(parcel)
            }

            override fun newArray(size: Int): Array<HomeUserCourse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This order is the contract with writeToParcel: two strings, flagged courseNo, three strings,
     * flagged courseShowTime as a long, flagged courseStatus and absentCount, three strings,
     * flagged courseType, then stageId and createTime. For example, a null courseNo writes a
     * single 0, so the next readString goes straight to coverUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    )

    // 可空值先写入标记：0 表示 null，1 表示后面跟着值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(periodId)
        parcel.writeString(courseId)
        courseNo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(coverUrl)
        parcel.writeString(productListUrl)
        parcel.writeString(courseName)
        // courseShowTime is the only long in this class, so its write must pair with readLong in
        // the constructor; a size mismatch would shift every later read.
        courseShowTime.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        courseStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        absentCount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(endContent)
        parcel.writeString(endLabel)
        parcel.writeString(periodName)
        courseType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(stageId)
        parcel.writeString(createTime)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

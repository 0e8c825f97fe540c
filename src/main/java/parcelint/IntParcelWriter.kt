package parcelint

import android.os.Parcel

/**
 * 可空 Int 写入 Parcel：先写非 0 标记，再写值（读取方以标记 0 表示 null）
 */
object IntParcelWriter {

    @JvmStatic
    fun writeFlagged(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}

package parcellong

import android.os.Parcel

/**
 * 可空 Long 写入 Parcel：先写非 0 标记，再写值（读取方以标记 0 表示 null）
 */
object LongParcelWriter {

    @JvmStatic
    fun writeFlagged(dest: Parcel, flag: Int, value: Long) {
        dest.writeInt(flag)
        dest.writeLong(value)
    }
}

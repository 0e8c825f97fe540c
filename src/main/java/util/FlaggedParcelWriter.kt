package util

import android.os.Parcel

/** Parcel helper for nullable numbers: a flag int (non-zero = present), then the value. */
object FlaggedParcelWriter {
    fun writeFlaggedInt(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}

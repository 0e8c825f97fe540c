package parcellong

import android.os.Parcel

object LongParcelWriter {
    /**
     * Writes the presence flag, then the value.
     */
    fun writeFlagged(dest: Parcel, flag: Int, value: Long) {
        dest.writeInt(flag)
        dest.writeLong(value)
    }
}

package parcelint

import android.os.Parcel

object IntParcelWriter {
    /**
     * Writes the presence flag, then the value.
     */
    fun writeFlagged(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}

package parcelutil

import android.os.Parcel

object ParcelHelper {
    /**
     * Writes the presence flag, then the value.
     */
    fun write(parcel: Parcel, flag: Int, value: Int) {
        parcel.writeInt(flag)
        parcel.writeInt(value)
    }
}

/*
 * Writes an int id then a long value to a Parcel; a null value throws NullPointerException when it
 * is unboxed.
 */
package util.parcel;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeIdAndValue(Parcel parcel, int id, Long value) {
        parcel.writeInt(id);
        parcel.writeLong(value);
    }
}

/*
 * Appends one object read from the parcel by the given Creator to the list, then returns count
 * plus extra, so 3 and 1 give 4.
 */
package util.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListReader {
    
    public static int readIntoListAndSum(Parcelable.Creator creator, Parcel parcel, ArrayList list, int count, int extra) {
        list.add(creator.createFromParcel(parcel));
        return count + extra;
    }
}

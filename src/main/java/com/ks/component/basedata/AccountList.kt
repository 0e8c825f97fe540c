/*
 * Parcels a list of accounts as a count followed by each Account's own fields, and rebuilds the
 * list by reading that count and then that many accounts.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class AccountList(val accounts:List<Account>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accounts.size)
        accounts.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountList> {
        override fun createFromParcel(parcel: Parcel): AccountList {
            val len = parcel.readInt()
            val obj = ArrayList<Account>(len)
            // Counting down from len to 1 only repeats the read len times; a count of zero gives
            // an empty list.
            for(i in len downTo 1) obj.add(Account.CREATOR.createFromParcel(parcel))
            return AccountList(obj)
        }

        override fun newArray(size: Int): Array<AccountList?> {
            return arrayOfNulls(size)
        }
    }
}

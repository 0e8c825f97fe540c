/*
 * Mutable holder for the current user, VIP and token data that can be sent in a Parcel. The reSet
 * methods replace one or more fields and then run an optional callback, so callers can react once
 * the new values are in place. Parceling writes a 1 or 0 presence flag before each field, followed
 * by that field's data only when it is non-null, in user, vip, token order. The CREATOR reads them
 * back in that same order.
 */
package com.ks.component.basedata

import android.os.Parcel
import android.os.Parcelable

data class AccoutInfo(
    var user: User?= null,
    var vip: Vip?= null,
    var token: TokenBind?= null
): Parcelable {
    /**
     * The callback runs only after all three fields are assigned; passing null for a field clears
     * it instead of keeping the old value.
     */
    fun reSetAll(user: User?,vip: Vip?,token:TokenBind?,block:(()->Unit)? = null) {
        this.user = user
        this.vip = vip
        this.token = token
        block?.invoke()
    }
    fun reSetInfo(user: User?,vip: Vip?,block:(()->Unit)? =null){
        this.user = user
        this.vip = vip
        block?.invoke()
    }
    fun reSetUser(user: User?,block:(()->Unit)? = null){
        this.user = user
        block?.invoke()
    }
    fun reSetVip(vip: Vip?,block:(()->Unit)? = null){
        this.vip = vip
        block?.invoke()
    }
    fun reSetToken(token: TokenBind?,block:(()->Unit)? = null){
        this.token = token
        block?.invoke()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user != null) {
            parcel.writeInt(1)
            // The !! is needed because user is a var property, so Kotlin cannot smart-cast it
            // after the null check.
            user!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (vip != null) {
            parcel.writeInt(1)
            vip!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (token != null) {
            parcel.writeInt(1)
            token!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccoutInfo> {
        override fun createFromParcel(parcel: Parcel): AccoutInfo {
            // Arguments are read left to right, so the three flag and data pairs must stay in
            // user, vip, token order to match writeToParcel.
            return AccoutInfo(
                if (parcel.readInt() != 0)  User.CREATOR.createFromParcel(parcel) else  null,
                if (parcel.readInt() != 0)  Vip.CREATOR.createFromParcel(parcel) else  null,
                if (parcel.readInt() != 0)  TokenBind.CREATOR.createFromParcel(parcel) else  null
                )
        }

        override fun newArray(size: Int): Array<AccoutInfo?> {
            return arrayOfNulls(size)
        }
    }
}

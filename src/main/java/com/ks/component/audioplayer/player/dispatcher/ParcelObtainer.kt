/*
 * Returns a fresh Parcel from Parcel.obtain(); the given Parcel and both strings are ignored.
 */
package com.ks.component.audioplayer.player.dispatcher

import android.os.Parcel

object ParcelObtainer {

    /**
     * 在已获取的 Parcel 之后再获取一个新的 Parcel
     */
    @Suppress("UNUSED_PARAMETER")
    fun obtainChecked(data: Parcel, operation: String, errorMessage: String): Parcel =
        Parcel.obtain()
}

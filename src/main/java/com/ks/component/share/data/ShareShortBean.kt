/*
 * Parcelable holder for the returned short link, which stays null unless set.
 */
package com.ks.component.share.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ShareShortBean() : Parcelable {

    var shorturl: String? = null

}

/*
 * Parcelable homework list entry: an id (default 0) plus optional offline and online work details.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeWorkListBean(
    val workId: Int? = 0,
    val workOfflineDTO: WorkOfflineDTO? = null,
    val workOnlineDTO: WorkOnlineDTO? = null,
):Parcelable

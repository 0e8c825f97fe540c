/*
 * Parcelable month theme with an id, a name and its week detail entries.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthThemeInfo(
    val monthThemeId: Int?,
    val name: String?,
    val detailInfos: List<WeekDetailInfo>?
) : Parcelable

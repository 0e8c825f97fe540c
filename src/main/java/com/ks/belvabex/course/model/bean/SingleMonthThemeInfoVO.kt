/*
 * Parcelable month theme that pairs an id with an optional list of WeekThemeInfoVO entries.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleMonthThemeInfoVO(
        val monthThemeId: String? = null,
        val detailInfos: List<WeekThemeInfoVO>? = null
) : Parcelable

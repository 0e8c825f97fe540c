/*
 * Parcelable upgrade-level data passed between Android components.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a no-argument constructor exists.
 */
@Parcelize
data class UpgradeLevel(
    val type: Int = 0,
    val upgradeStatus: Int = 0,
    val cartoonUrl: String? = "",
    val cartoonUrlLocalPath: String? = "",
    val nextLevelStar : Int = 0
    ):Parcelable

/*
 * Parcelable period id with its level list.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelResult(
    val periodId: Int?,
    val levelInfos: List<LevelInfo>?
) : Parcelable {
    fun getRealLevelInfos(): List<LevelInfo>? {
        // Sets positions in place on the existing items, the first getting 1; a null list yields
        // null.
        return levelInfos?.mapIndexed { index, levelInfo ->
            levelInfo.pointLocalPosition = index + 1
            levelInfo
        }
    }
}

/*
 * Holds a pet's upgrade state as a Parcelable value: avatar and upgrade images, each as a remote
 * URL plus a local path, with current and next star levels and status codes. Every field is
 * nullable and has no default, so callers must pass each one.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each nullable Int with a presence marker, so a null still comes back as null
 * after unparceling.
 */
@Parcelize
data class PetUpgradeLevel(
    // 头像图 url
    val avatarUrl: String?,
    // 头像图 url 本地的路径
    val avatarUrlLocalPath: String?,
    // 升阶图 url
    val cartoonUrl: String?,
    // 升阶图 url 本地的路径
    val cartoonUrlLocalPath: String?,
    // 当前星级
    val levelStar: Int?,
    // 下一级的星级
    val nextLevelStar: Int?,
    // 升阶状态
    val type: Int?,
    // 目前状态
    val upgradeStatus: Int?,
    // 下一级阶数值
    val nextLevelType: Int?,
) : Parcelable {
    override fun toString(): String {
        return "PetUpgradeLevel(avatarUrl=$avatarUrl, avatarUrlLocalPath=$avatarUrlLocalPath, cartoonUrl=$cartoonUrl, cartoonUrlLocalPath=$cartoonUrlLocalPath, levelStar=$levelStar, nextLevelStar=$nextLevelStar, type=$type, upgradeStatus=$upgradeStatus, nextLevelType=$nextLevelType)"
    }
}

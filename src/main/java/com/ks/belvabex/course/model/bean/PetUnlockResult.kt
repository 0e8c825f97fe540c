/*
 * Carries the result of unlocking a pet as a Parcelable value, so it can be passed between Android
 * components; only petRank has a default, zero.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the primary constructor's
 * properties.
 */
@Parcelize
data class PetUnlockResult(
    // 动漫图 url
    val cartoonUrl: String?,
    // 动漫图 url 本地的路径
    val cartoonUrlLocalPath: String?,
    // 宠物 id
    val petId: Long?,
    // 宠物名称
    val petName: String?,
    // 宠物阶数
    val petRank: Int = 0,
    // 宠物图 url
    val picUrl: String?,
) : Parcelable {
    override fun toString(): String {
        return "PetUnlockResult(cartoonUrl=$cartoonUrl, cartoonUrlLocalPath=$cartoonUrlLocalPath, petId=$petId, petName=$petName, petRank=$petRank, picUrl=$picUrl)"
    }
}

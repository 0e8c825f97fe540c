/*
 * Parcelable star and pet-upgrade result for a course.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoursePetBean(
    val accountStar: Int = 0,
    val increased: Int = 0,
    val petId: Long = 0L,
    val petName: String?,
    val petUpgradeLevel: PetUpgradeLevel?,
    val surplusStar: Int = 0,
    val unlockPetStatus: Int?
): Parcelable {

    /**
     * True only when stars increased and a pet id is set.
     */
    fun showPop() = increased > 0 && petId > 0L
}

/*
 * Parcelable settlement data for one unit: rank users, star count, unit id and type, and a
 * KeepPetBean.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import com.ks.belvabex.base.bean.course.KeepPetBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleCourseNormalUnitSettleBean(
        val rankUsers: MutableList<String>,
        val star: Int,
        val unitId: Int,
        val unitType: Int,
        val pet: KeepPetBean
) : Parcelable

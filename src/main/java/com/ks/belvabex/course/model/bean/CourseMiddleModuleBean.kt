/*
 * Serializable module list wrapper; JvmOverloads also gives Java a no-argument constructor.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class CourseMiddleModuleBean @JvmOverloads constructor(
    val modules: List<ModuleInfoModel>? = null,
) : Serializable

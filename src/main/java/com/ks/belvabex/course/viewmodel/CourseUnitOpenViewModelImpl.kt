/*
 * Exposes a unit's opening audio path, cartoon path and type name from an optional UnitTypeInfo,
 * building each path from its local path and URL through resolvePath.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import app.ui.CourseUnitOpenViewModel
import util.resolvePath

class CourseUnitOpenViewModelImpl(private val unitTypeInfo: UnitTypeInfo?) : BaseViewModel(),
    CourseUnitOpenViewModel {
    override fun getOpenAudioPath(): String? {
        // These return the open audio and cartoon paths, not display text.
        return unitTypeInfo?.openAudioLocalPath.resolvePath(unitTypeInfo?.openAudioUrl)
    }

    override fun getOpenCartoonPath(): String? {
        return unitTypeInfo?.openCartoonLocalPath.resolvePath(unitTypeInfo?.openCartoonUrl)
    }

    /**
     * A null unitTypeInfo or a null name yields an empty string.
     */
    override fun getUnitTypeName(): String {
        return unitTypeInfo?.unitTypeName ?: ""
    }
}

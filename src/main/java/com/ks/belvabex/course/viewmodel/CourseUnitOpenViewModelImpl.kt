package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import app.ui.TitleSource
import util.resolvePath

class CourseUnitOpenViewModelImpl(private val unitTypeInfo: UnitTypeInfo?) : BaseViewModel(),
    TitleSource {
    override fun getTitle(): String? {
        // Title and subtitle return the open audio and cartoon paths, not display text.
        return unitTypeInfo?.openAudioLocalPath.resolvePath(unitTypeInfo?.openAudioUrl)
    }

    override fun getSubtitle(): String? {
        return unitTypeInfo?.openCartoonLocalPath.resolvePath(unitTypeInfo?.openCartoonUrl)
    }

    override fun getContent(): String {
        // An empty string is returned if the info or the name is null.
        return unitTypeInfo?.unitTypeName ?: ""
    }
}

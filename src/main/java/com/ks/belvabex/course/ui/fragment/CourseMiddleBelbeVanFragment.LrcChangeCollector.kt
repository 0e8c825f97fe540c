package com.ks.belvabex.course.ui.fragment

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM

class LrcChangeCollector(private val fragment: CourseMiddleBelbeVanFragment) {
    fun onLrcChanged(model: CourseBelbeVanLrcParserVM.LrcUiModel?) {
        // A null model is dropped; nothing happens while menuView is null.
        model?.let { fragment.menuView?.showLrcUi(it) }
    }
}

package com.ks.belvabex.course.ui.fragment

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM

class LrcChangeCollector(private val fragment: CourseMiddleBelbeVanFragment) {
    fun onLrcChanged(model: CourseBelbeVanLrcParserVM.LrcUiModel?) {
        // A null model is forwarded as well; nothing happens while menuView is null.
        fragment.menuView?.showLrcUi(model)
    }
}

package com.ks.belvabex.course.ui.fragment

import com.ks.belvabex.course.ui.dialog.DialogSingType

/**
 * Forwards both dialog arguments unchanged to the fragment's click handler.
 */
class DialogButtonHandler(private val fragment: CourseMiddleBelbeVanFragment) : (Boolean, DialogSingType) -> Unit {
    override fun invoke(p1: Boolean, p2: DialogSingType) = fragment.onDialogButtonClicked(p1, p2)
}

/*
 * Passes the dialog's answer callback, a flag and a process state, unchanged to the fragment's
 * handleAnswerClick.
 */
package com.ks.belvabex.course.ui.fragment

import course.ui.dialog.ProcessState

class DialogButtonHandler(private val fragment: CourseMiddleBelbeVanFragment) : (Boolean, ProcessState) -> Unit {
    override fun invoke(p1: Boolean, p2: ProcessState) = fragment.handleAnswerClick(p1, p2)
}

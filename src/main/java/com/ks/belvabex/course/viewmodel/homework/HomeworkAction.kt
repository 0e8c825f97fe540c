/*
 * Lists every homework action as a sealed hierarchy: submitting, previewing pictures, fetching
 * homework data and resetting.
 */
package com.ks.belvabex.course.viewmodel.homework

import android.app.Activity
import app.homework.Homework

sealed class HomeworkAction {
    data class ActionSubmit(val homework: Homework) : HomeworkAction()

    object ActionDefault : HomeworkAction()

    /**
     * Defaulting refreshKey to the current millisecond makes two Submits of the same homework
     * unequal unless created in that millisecond.
     */
    data class Submit(val homework: Homework, val refreshKey: String = System.currentTimeMillis().toString()) : HomeworkAction()

    data class PreviewPics(
        val activity: Activity, val positon: Int, val isTitleImage: Boolean, val isEditable: Boolean? = true,
    ) :
        HomeworkAction()

    data class FetchHomeWorkData(val courseId: String, val workId: String, val stageId: String) : HomeworkAction()

    object ActionReset : HomeworkAction()
}

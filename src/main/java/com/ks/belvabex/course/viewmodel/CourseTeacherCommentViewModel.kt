package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class CourseTeacherCommentViewModel : BaseViewModel() {
    /**
     * Path and duration may be null, but a list position is always required.
     */
    abstract fun playVoiceComment(
        voicePath: String?,
        voiceDuration: Int?,
        playingItemPosition: Int,
    )

    /**
     * @param courseId 课程id
     * @param stageId 关卡id
     * @param workId 学员评测id
     */
    abstract fun loadTeacherComment(
        courseId: String,
        stageId: String,
        workId: String
    )
}

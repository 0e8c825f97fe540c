package com.ks.belvabex.course.model.bean

/**
 * 批改信息
 *
 */
data class CourseTeacherCommentBean(

    /**
     * 语音评论地址信息
     */
    //课程评论语音实体类
    var commentAudioUrls: List<CommentAudioUrl>? = null,


    /**
     * 批改内容
     */
    val commentInfo: String? = null,
    val commitFlag: Boolean? = null,
    val isComment: Boolean? = false,
    val isService: Boolean? = false,

    /**
     * 老师头像
     */
    val teacherHeadImgUrl: String? = null,

    /**
     * 老师id
     */
    val teacherId: Int? = 0,

    /**
     * 老师名字
     */
    val teacherName: String? = null,

    /**
     * 批改过的作业作品图
     */
    val annotateCommentPicUrl: String? = null
)

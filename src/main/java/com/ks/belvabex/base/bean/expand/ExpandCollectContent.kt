/*
 * Holds one video item of a course collection, plus an episode number, list position and owning
 * collection that callers set after construction. courseInfoTip turns the period name and episode
 * number into a label, and the lock and trial flags decide whether the item can play; a trial item
 * plays even when it is locked.
 */
package com.ks.belvabex.base.bean.expand

/**
 * describe：课程集合中的单个内容-视频内容（扩展实体）
 *
 * -Local标志字段说明
 *      collectLocal    课程集合对象
 *      positionOfList  当前内容所在在课程集合中的位置
 *
 */
data class ExpandCollectContent(
    val courseId        : Long?,
    val stageId         : String?,
    val imageUrl        : String?,
    val imageName       : String?,
    val videoUrl        : String?,
    val videoName       : String?,
    val courseName      : String?,
    val collectId       : String?,
    val contentId       : String?,
    val periodId        : String?,
    val periodName      : String?,
    val contentName     : String?,
    val labelId         : String?,
    val labelName       : String?,
    val sort            : Int?,
    val lockStatus      : Int?,
    val auditionStatus  : Int?,
    val contentType     : Int?,
    val relationType    : Int?,

    //集数，由外部设置
    var courseNo        : Int?,

    //对指定课程内容在列表中的位置进行标记
    var positionOfListLocal : Int?,

    //所属课程集合对象
    var collectLocal    : ExpandCollect?,

    ){

    /**
     * Builds the label; for example, periodName "P1" with courseNo 3 gives "P1-第3集", and an empty
     * or null periodName with courseNo 3 gives "第3集".
     */
    fun courseInfoTip() : String {
        //课程期数
        val courseChapter = if (!periodName.isNullOrEmpty()) periodName else ""
        // With no episode number, the result is just the period name, or an empty string if that
        // is null or empty.
        if (null==courseNo) return courseChapter
        // Only the combined form is trimmed, so a period name's own surrounding spaces are
        // dropped.
        return if (courseChapter.isEmpty())
            StringBuilder("第").append(courseNo).append('集').toString()
        else StringBuilder(courseChapter).append("-第").append(courseNo).append('集').toString().trim()
    }

    //是否被锁定
    fun hasLock() = lockStatus==0x1
    //是否是试用内容
    fun isTryContent() = auditionStatus==0x1
    //是否可以播放
    fun checkContentCanPlay() = isTryContent() || !hasLock()

}

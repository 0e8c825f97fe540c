/*
 * Holds one content entry of an audio collection, builds its display tip from the period name and
 * episode number, and decides playability from the audition and lock flags.
 */
package com.ks.component.audioplayer.bean

data class ExpandCollectContent(
    val courseId: Long?, val stageId: String?, val imageUrl: String?, val imageName: String?,
    val videoUrl: String?, val videoName: String?, val courseName: String?,
    val collectId: String?, val contentId: String?, val periodId: String?, val periodName: String?,
    val contentName: String?, val labelId: String?, val labelName: String?, val sort: Int?,
    val lockStatus: Int?, val auditionStatus: Int?, val contentType: Int?,
    val relationType: Int?,
    var courseNo: Int?,
    var positionOfListLocal: Int?,
    var collectLocal: ExpandCollect?
) {


    /**
     * Example: periodName "A" and courseNo 3 give "A-第3集", periodName null and courseNo 3 give
     * "第3集", and courseNo null gives "A" or "".
     */
    fun courseInfoTip(): String {
        // Maps null to "" so that builder is a non-null String.
        val builder = if (periodName.isNullOrEmpty()) "" else periodName
        if (courseNo == null) {
            //无集号，只返回合集名（可能为空）
            return builder
        }
        return if (builder.isEmpty()) {
            //有集号，无合集名
            "第${courseNo}集"
        } else {
            //有合集名，有集号
            "$builder-第${courseNo}集".trim()
        }
    }


    /**
     * 校验音频文件是否可以播放
     */
    fun checkContentCanPlay(): Boolean {
        //是否是试听课 配合 isTryContent 方法
        return isTryContent() || !hasLock()
    }

    /**
     * Only the value 1 counts, so a null auditionStatus means not a trial.
     */
    fun isTryContent() = auditionStatus == 1
    /**
     * A null or non-1 lockStatus counts as unlocked, which lets checkContentCanPlay return true.
     */
    fun hasLock(): Boolean {
        return lockStatus == 1
    }

}

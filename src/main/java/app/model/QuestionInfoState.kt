/*
 * Mutable flags selected, record and isStoryModePlayed can change in place, while videoId,
 * isRecordMode and indexOfRecord stay fixed after construction.
 */
package app.model

data class QuestionInfoState(
    /**
     * 答案是否是选中的
     */
    var selected: Boolean,

    /**
     * 是否需要允许跟读录音
     */
    var record: Boolean,
    /**
     * 视频的id
     */
    val videoId: String,

    /**
     * 当前是否是跟读模式
     */
    val isRecordMode: Boolean,

    /**
     * 当前录音在整个录音列表当中的index
     */
    val indexOfRecord: Int,

    /***
     * 故事模式视频是否已播放
     */
    var isStoryModePlayed: Boolean = false,
)

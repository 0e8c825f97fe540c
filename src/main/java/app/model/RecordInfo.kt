package app.model

/**
 * 录音信息
 *
 * @property videoId 视频id
 * @property audioFilePath 音频路径
 * @property startTime 录音开始时间
 * @property score 评测分数
 */
data class RecordInfo(
    val videoId: String,
    val audioFilePath: String?,
    val startTime: Int?,
    val score: Double?
)

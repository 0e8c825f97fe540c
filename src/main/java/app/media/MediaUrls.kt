/*
 * Groups four media address strings into one immutable value: lesson voice, picture, encouragement
 * voice and video.
 */
package app.media

class MediaUrls(
    /**
     * 获取语音地址
     */
    val lessonVoiceUrl: String,

    val picUrl: String,

    /**
     * 获取鼓励语音地址
     */
    val inspireUrl: String,

    /**
     * 获取视频地址
     */
    val videoUrl: String
)

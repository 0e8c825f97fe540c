/*
 * Holds one answer option of a question: its text, remote URLs and local cached paths for images,
 * audio, feedback, lyrics and video, plus timing and status numbers. Each instance gets a random
 * opId, so equal content still compares unequal unless opId is passed.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable
import java.util.UUID

/**
 * 题目选项对象
 */
data class QuestionOption(
    val option: String? = null,//选项文字内容
    val optionImgUrl: String? = null,//图片地址
    val optionImgLocalPath: String? = null,//本地图片地址
    val optionAudioLocalPath: String? = null,//选项音频本地缓存地址
    val feedbackImgLocalPath: String? = null,//反馈图片本地缓存地址
    val optionAudioUrl: String? = null,//选项音频地址
    val optionStatus: Int? = null,
    val feedbackImgUrl: String? = null,//反馈图片地址
    val feedbackAudioUrl: String? = null,//反馈音频地址
    val feedbackAudioLocalPath: String? = null,//反馈音频本地缓存地址
    val lrcUrl: String? = null,//lrc文件地址
    val lrcLocalPath: String? = null,//lrc文件本地缓存地址
    val optionVideoUrl: String? = null,
    val optionSegmentVideoUrl: String? = null,
    val startTime: Int? = null,
    val roleCartoonUrl: String? = null,
    val time: Int? = null,
    val plotStatus: Int? = null,
    val opId: String = UUID.randomUUID().toString()
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and it can be set
     * later.
     */
    var imgLocalCover: String? = null
}

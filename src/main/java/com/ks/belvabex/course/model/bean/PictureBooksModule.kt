/*
 * Holds one picture-book module: its cover image and cover audio (remote URLs, display names and
 * local paths), a digest, a format code and the list of page infos. It is Serializable so a whole
 * module, including its info list, can be passed as one value. The only logic is isNewModel, which
 * reads highVersion, and a toString that prints every field.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments. isNewModel returns
 * false when highVersion is null or 0.
 */
data class PictureBooksModule(
    /**
     * 封面
     */
    val coverUrl: String? = null,

    /**
     * 是否有封面
     */
    val hasCover: Int = 0,

    /**
     * 封面名称
     */
    val coverUrlName: String? = null,

    /**
     * 封面语音
     */
    val coverVoiceUrl: String? = null,

    /**
     * 封面语音名称
     */
    val coverVoiceUrlName: String? = null,

    /**
     * 摘要
     */
    val digest: String? = null,

    /**
     * 格式规范
     */
    val formatSpecification: Int = 1,

    /**
     * 绘本信息列表
     */
    val pictureBooksInfos: List<PictureBooksInfo>? = null,

    /**
     * 封面本地路径
     */
    val coverLocalPath: String? = null,

    /**
     * 封面语音本地路径
     */
    val coverVoiceLocalPath: String? = null,

    /**
     * 是否高版本，1 为高版本
     */
    val highVersion: Int? = 0,
) : Serializable {

    /**
     * 判断绘本是否是新模型
     */
    fun isNewModel(): Boolean = highVersion == 1

    /**
     * Lists all eleven constructor properties in declaration order, and a null prints as the text
     * "null".
     */
    override fun toString(): String {
        return buildString {
            append("PictureBooksModule(coverUrl=")
            append(coverUrl)
            append(", hasCover=")
            append(hasCover)
            append(", coverUrlName=")
            append(coverUrlName)
            append(", coverVoiceUrl=")
            append(coverVoiceUrl)
            append(", coverVoiceUrlName=")
            append(coverVoiceUrlName)
            append(", digest=")
            append(digest)
            append(", formatSpecification=")
            append(formatSpecification)
            // Nested infos are printed through the list's own toString, which calls each
            // PictureBooksInfo's toString.
            append(", pictureBooksInfos=")
            append(pictureBooksInfos)
            append(", coverLocalPath=")
            append(coverLocalPath)
            append(", coverVoiceLocalPath=")
            append(coverVoiceLocalPath)
            append(", highVersion=")
            append(highVersion)
            append(')')
        }
    }
}
